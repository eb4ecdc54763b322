/*
 * Maps the 70-byte value of a TLV record of type 50 onto seven 10-byte phone entries held as
 * A300TLVPartPhone objects. unpack has the base parse the frame, rejects any length other than 70,
 * slices msgValue into rows of ten bytes and hands row k to the k-th entry. pack joins each
 * entry's getData in that same order and returns the frame the base packs. The entry order SCANo,
 * Host1 to Host4, AOVNo, CSPNo is therefore the byte order of the value, and changing it in one
 * method but not the other breaks the round trip.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartPhone;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class A300TLVAllPhone extends A300TLVBase
{
  /**
   * Seven entries of ten bytes each.
   */
  public static final byte LENGTH = 70;
  private static final long serialVersionUID = 1L;

  public A300TLVAllPhone()
  {
    super((byte)50, LENGTH);
  }

  /**
   * The entries are created with the object, so pack and toString find no null entry unless a
   * setter stores one.
   */
  A300TLVPartPhone SCANo = new A300TLVPartPhone();
  A300TLVPartPhone Host1 = new A300TLVPartPhone();
  A300TLVPartPhone Host2 = new A300TLVPartPhone();
  A300TLVPartPhone Host3 = new A300TLVPartPhone();
  A300TLVPartPhone Host4 = new A300TLVPartPhone();
  A300TLVPartPhone AOVNo = new A300TLVPartPhone();
  A300TLVPartPhone CSPNo = new A300TLVPartPhone();


  @Override
  public void unpack(byte[] data) throws TLVException
  {
    try {
      super.unpack(data);
      if (this.msgLength != LENGTH) {
        throw new IllegalFormatTLVException("You length setting is 70, but your input is " + this.msgLength);
      }

      // Row k receives value bytes 10k to 10k+9.
      byte[][] value = new byte[7][10];

      for (int i = 0; i < value.length; i++)
        value[i] = new byte[10];

      byte[] temp = new byte[10];

      // split the value into 10-byte phone entries
      int cnt = 0;
      // Byte i goes to index i % 10 of row i / 10; for example byte 23 becomes index 3 of row 2,
      // which is Host2. A row is copied out of temp only once its tenth byte arrives.
      for (int i = 0; i < this.msgValue.length; i++) {
        int idx = i % 10;
        temp[idx] = this.msgValue[i];

        if (idx == 9) {
          for (int j = 0; j < 10; j++)
            value[cnt][j] = temp[j];
          cnt++;
        }
      }

      // Each entry gets its own row array, because temp is reused for every row and is never
      // handed out.
      this.SCANo.setData(value[0]);
      this.Host1.setData(value[1]);
      this.Host2.setData(value[2]);
      this.Host3.setData(value[3]);
      this.Host4.setData(value[4]);
      this.AOVNo.setData(value[5]);
      this.CSPNo.setData(value[6]);
    }
    catch (Exception e) {
      // The length check's IllegalFormatTLVException is also caught here, so callers see only
      // TLVException.
      throw new TLVException(getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
    }
  }

  @Override
  public byte[] pack() throws TLVException {
    try {
      // Offsets come from the running length, so each entry starts where the previous getData
      // array ended. A shorter array shifts the later entries and leaves zero bytes at the end,
      // while a total above msgLength throws an index error that the catch turns into a
      // TLVException.
      this.msgValue = new byte[this.msgLength];
      byte[] value;
      value = this.SCANo.getData();
      int length = 0;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[i] = value[i];
        length++;
      }

      value = this.Host1.getData();
      int offset = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset + i)] = value[i];
        length++;
      }
      value = this.Host2.getData();
      int offset2 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset2 + i)] = value[i];
        length++;
      }
      value = this.Host3.getData();
      int offset3 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset3 + i)] = value[i];
        length++;
      }
      value = this.Host4.getData();
      int offset4 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset4 + i)] = value[i];
        length++;
      }
      value = this.AOVNo.getData();
      int offset5 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset5 + i)] = value[i];
        length++;
      }
      value = this.CSPNo.getData();
      int offset6 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset6 + i)] = value[i];
        length++;
      }
      // Runs only after all seven entries have been copied in.
      return super.pack();
    }
    catch (Exception e)
    {
      throw new TLVException(getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
    }
  }
  @Override
  public String toString() {
    return new StringBuffer().append("\n" + getClass().getName()).append(super.toString()).append("\nSCANo:\t\t\t").append(this.SCANo.toString()).append("\nHost1:\t\t\t").append(this.Host1.toString()).append("\nHost2:\t\t\t").append(this.Host2.toString()).append("\nHost3:\t\t\t").append(this.Host3.toString()).append("\nHost4:\t\t\t").append(this.Host4.toString()).append("\nAOVNo:\t\t\t").append(this.AOVNo.toString()).append("\nCSPNo:\t\t\t").append(this.CSPNo.toString()).toString();
  }
}
