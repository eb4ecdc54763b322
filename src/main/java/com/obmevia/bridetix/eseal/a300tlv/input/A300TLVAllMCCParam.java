/*
 * Holds five 16-bit values and converts them to and from the ten-byte value of a TLV record whose
 * type and length go to the shared base class. unpack lets the base parse the frame first, checks
 * that the parsed length is 10, then reads the values from consecutive byte pairs of msgValue.
 * pack writes the same pairs in the same order into a new msgValue and returns the frame the base
 * builds from it. Both wrap any failure in a TLVException that carries only the message text.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class A300TLVAllMCCParam extends A300TLVBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Five values of two bytes each make up the ten bytes this record must carry.
   */
  public static final byte LENGTH = 10;

  public A300TLVAllMCCParam()
  {
    super(A300TLVConstants.TYPE_A300TLVAllMCCParam, LENGTH);
  }
  /**
   * After unpack each field holds 0 to 65535, with mcc1 taken from value bytes 0-1 and mcc5 from
   * bytes 8-9.
   */
  private int mcc1;
  private int mcc2;
  private int mcc3;
  private int mcc4;
  private int mcc5;
  @Override
  public void unpack(byte[] data) throws TLVException {
    try {
      super.unpack(data);
      // The base has already set msgLength from the input, so a record of any other length is
      // rejected before a single byte pair is read.
      if (this.msgLength != LENGTH) {
        throw new IllegalFormatTLVException("You length setting is 10, but your input is " + this.msgLength);
      }
      // values are read as unsigned 16-bit numbers
      this.mcc1 =
        ConvertCodecExt.bytesToShort(this.msgValue[0], this.msgValue[1]) & 0xFFFF;
      this.mcc2 =
        ConvertCodecExt.bytesToShort(this.msgValue[2], this.msgValue[3]) & 0xFFFF;
      this.mcc3 =
        ConvertCodecExt.bytesToShort(this.msgValue[4], this.msgValue[5]) & 0xFFFF;
      this.mcc4 =
        ConvertCodecExt.bytesToShort(this.msgValue[6], this.msgValue[7]) & 0xFFFF;
      this.mcc5 =
        ConvertCodecExt.bytesToShort(this.msgValue[8], this.msgValue[9]) & 0xFFFF;
    } catch (Exception e) {
      throw new TLVException(getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
    }
  }

  @Override
  public byte[] pack() throws TLVException {
    try {
      this.msgValue = new byte[this.msgLength];
      byte[] value;
      // The cast keeps only the low 16 bits, so a field set above 65535 wraps; for example 70000
      // is written as 4464.
      value = ConvertCodecExt.shortToBytes((short)this.mcc1);
      int length = 0;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[i] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.mcc2);
      int offset = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.mcc3);
      int offset2 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset2 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.mcc4);
      int offset3 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset3 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.mcc5);
      int offset4 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset4 + i)] = value[i];
        length++;
      }
      // Reached only after all five fields are in msgValue; an index error in any copy skips it
      // and goes to the catch.
      return super.pack();
    }
    catch (Exception e)
    {
      throw new TLVException(getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
    }
  }
  @Override
  public String toString() {
    // The masks show a field as unsigned even if a setter stored a negative number, so -1 prints
    // as 65535.
    return new StringBuffer().append("\n" + getClass().getName()).append(super.toString()).append("\nMCC1:\t\t\t\t").append(this.mcc1 & 0xFFFF).append("\nMCC2:\t\t\t\t").append(this.mcc2 & 0xFFFF).append("\nMCC3:\t\t\t\t").append(this.mcc3 & 0xFFFF).append("\nMCC4:\t\t\t\t").append(this.mcc4 & 0xFFFF).append("\nMCC5:\t\t\t\t").append(this.mcc5 & 0xFFFF).toString();
  }
}
