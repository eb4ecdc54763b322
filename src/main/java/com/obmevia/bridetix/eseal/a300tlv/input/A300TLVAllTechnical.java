/*
 * Converts eighteen 16-bit settings to and from the 36-byte value of a TLV record whose type and
 * length go to the shared base class. unpack lets the base parse the frame, rejects any length
 * other than 36 and reads field n, counting from zero in declaration order, from value bytes 2n
 * and 2n+1. pack rebuilds msgValue from the fields in that same order and returns the frame the
 * base packs. The field order, the byte indexes in unpack and the write order in pack must stay
 * aligned, since nothing else ties a field to its position. Any failure is rethrown as a
 * TLVException that keeps only the message text.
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
public class A300TLVAllTechnical extends A300TLVBase
{
  private static final long serialVersionUID = 1L;
  /**
   * Eighteen two-byte fields make 36, so adding or removing a field means changing this value, the
   * error text below and both methods together.
   */
  public static final byte LENGTH = 36;

  public A300TLVAllTechnical()
  {
    super(A300TLVConstants.TYPE_A300TLVAllTechnical, LENGTH);
  }

  /**
   * After unpack each field holds 0 to 65535; NextEventTimer comes from value bytes 0-1 and
   * ExtPowLowRepInterval from bytes 34-35.
   */
  private int NextEventTimer;
  private int MinResetTimer;
  private int DriveTimeWarning;
  private int DriveTimeLimit;
  private int DayDriveWarning;
  private int DayDriveLimit;
  private int NoFixTimer;
  private int IdleTimeSpeed;
  private int MaxAltitude;
  private int MinAltitude;
  private int MaxSpeed;
  private int BoundaryTolerance;
  private int NoFixCCEDRepTime;
  private int GPSAnteDiscCCEDRepTime;
  private int IdleReportTime;
  private int PowerSupplyWarning;
  private int VbatLowRepInterval;
  private int ExtPowLowRepInterval;

  @Override
  public void unpack(byte[] data)
    throws TLVException
  {
    try {
      // The length check and every read below use msgLength and msgValue as the base's unpack
      // leaves them.
      super.unpack(data);
      // A wrong length is caught here before any index is used, so a short value gives this
      // message rather than an index error.
      if (this.msgLength != LENGTH) {
        throw new IllegalFormatTLVException("You length setting is 36, but your input is " + this.msgLength);
      }
      // values are read as unsigned 16-bit numbers
      this.NextEventTimer =
        ConvertCodecExt.bytesToShort(this.msgValue[0], this.msgValue[1]) & 0xFFFF;
      this.MinResetTimer =
        ConvertCodecExt.bytesToShort(this.msgValue[2], this.msgValue[3]) & 0xFFFF;
      this.DriveTimeWarning =
        ConvertCodecExt.bytesToShort(this.msgValue[4], this.msgValue[5]) & 0xFFFF;
      this.DriveTimeLimit =
        ConvertCodecExt.bytesToShort(this.msgValue[6], this.msgValue[7]) & 0xFFFF;
      this.DayDriveWarning =
        ConvertCodecExt.bytesToShort(this.msgValue[8], this.msgValue[9]) & 0xFFFF;
      this.DayDriveLimit =
        ConvertCodecExt.bytesToShort(this.msgValue[10], this.msgValue[11]) & 0xFFFF;
      this.NoFixTimer =
        ConvertCodecExt.bytesToShort(this.msgValue[12], this.msgValue[13]) & 0xFFFF;
      this.IdleTimeSpeed =
        ConvertCodecExt.bytesToShort(this.msgValue[14], this.msgValue[15]) & 0xFFFF;
      this.MaxAltitude =
        ConvertCodecExt.bytesToShort(this.msgValue[16], this.msgValue[17]) & 0xFFFF;
      this.MinAltitude =
        ConvertCodecExt.bytesToShort(this.msgValue[18], this.msgValue[19]) & 0xFFFF;
      // MaxSpeed is field 10 counting from zero, so it reads bytes 20 and 21.
      this.MaxSpeed =
        ConvertCodecExt.bytesToShort(this.msgValue[20], this.msgValue[21]) & 0xFFFF;
      this.BoundaryTolerance =
        ConvertCodecExt.bytesToShort(this.msgValue[22], this.msgValue[23]) & 0xFFFF;
      this.NoFixCCEDRepTime =
        ConvertCodecExt.bytesToShort(this.msgValue[24], this.msgValue[25]) & 0xFFFF;
      this.GPSAnteDiscCCEDRepTime =
        ConvertCodecExt.bytesToShort(this.msgValue[26], this.msgValue[27]) & 0xFFFF;
      this.IdleReportTime =
        ConvertCodecExt.bytesToShort(this.msgValue[28], this.msgValue[29]) & 0xFFFF;
      this.PowerSupplyWarning =
        ConvertCodecExt.bytesToShort(this.msgValue[30], this.msgValue[31]) & 0xFFFF;
      this.VbatLowRepInterval =
        ConvertCodecExt.bytesToShort(this.msgValue[32], this.msgValue[33]) & 0xFFFF;
      // The last pair, bytes 34-35, uses up the 36 bytes exactly.
      this.ExtPowLowRepInterval =
        ConvertCodecExt.bytesToShort(this.msgValue[34], this.msgValue[35]) & 0xFFFF;
    } catch (Exception e) {
      // Any exception, including the length check's IllegalFormatTLVException and index errors,
      // becomes a TLVException prefixed with the class name; only the message is passed on, not
      // the original exception.
      throw new TLVException(getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
    }
  }

  @Override
  public byte[] pack() throws TLVException {
    try {
      // msgValue is replaced, not updated, so bytes left from an earlier unpack never leak into
      // the output; its size comes from msgLength rather than LENGTH.
      this.msgValue = new byte[this.msgLength];
      byte[] value;
      // The cast keeps the low 16 bits, so a field above 65535 wraps (65536 is written as 0), and
      // a field set to -1 is written as the all-ones pattern that unpack reads back as 65535.
      value = ConvertCodecExt.shortToBytes((short)this.NextEventTimer);
      // length tracks the next free offset. Each offset snapshot is where the following value
      // starts: 2, 4 and so on up to 34.
      int length = 0;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[i] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.MinResetTimer);
      // Every later block follows the same pattern: snapshot the running length as the start, copy
      // the field's bytes there, and advance length by their count.
      int offset = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.DriveTimeWarning);
      int offset2 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset2 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.DriveTimeLimit);
      int offset3 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset3 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.DayDriveWarning);
      int offset4 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset4 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.DayDriveLimit);
      int offset5 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset5 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.NoFixTimer);
      int offset6 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset6 + i)] = value[i];
        length++;
      }
      // The writes must follow the declaration order used by unpack, so moving a block here shifts
      // every later field.
      value = ConvertCodecExt.shortToBytes((short)this.IdleTimeSpeed);
      int offset7 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset7 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.MaxAltitude);
      int offset8 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset8 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.MinAltitude);
      int offset9 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset9 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.MaxSpeed);
      int offset10 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset10 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.BoundaryTolerance);
      int offset11 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset11 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.NoFixCCEDRepTime);
      int offset12 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset12 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.GPSAnteDiscCCEDRepTime);
      int offset13 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset13 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.IdleReportTime);
      int offset14 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset14 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.PowerSupplyWarning);
      int offset15 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset15 + i)] = value[i];
        length++;
      }
      value = ConvertCodecExt.shortToBytes((short)this.VbatLowRepInterval);
      int offset16 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset16 + i)] = value[i];
        length++;
      }
      // If any field's bytes ran past msgLength, the copy throws and the catch reports it as a
      // packing error.
      value = ConvertCodecExt.shortToBytes((short)this.ExtPowLowRepInterval);
      int offset17 = length;
      for (int i = 0; i < value.length; i++) {
        this.msgValue[(offset17 + i)] = value[i];
        length++;
      }
      // Reached only after all eighteen fields are in msgValue; an exception in any earlier copy
      // skips it.
      return super.pack();
    }
    catch (Exception e)
    {
      throw new TLVException(getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
    }
  }
  @Override
  public String toString() {
    // Fields are appended as stored, with no mask, so a negative value set through a setter prints
    // as negative even though pack writes it as an unsigned 16-bit pattern.
    return new StringBuffer().append("\n" + getClass().getName()).append(super.toString()).append("\nNextEventTimer:\t\t").append(this.NextEventTimer).append("\nMinResetTimer:\t\t").append(this.MinResetTimer).append("\nDriveTimeWarning:\t\t").append(this.DriveTimeWarning).append("\nDriveTimeLimit:\t\t").append(this.DriveTimeLimit).append("\nDayDriveWarning:\t\t").append(this.DayDriveWarning).append("\nDayDriveLimit:\t\t").append(this.DayDriveLimit).append("\nNoFixTimer:\t\t\t").append(this.NoFixTimer).append("\nIdleTimeSpeed:\t\t").append(this.IdleTimeSpeed).append("\nMaxAltitude:\t\t").append(this.MaxAltitude).append("\nMinAltitude:\t\t").append(this.MinAltitude).append("\nMaxSpeed:\t\t\t").append(this.MaxSpeed).append("\nBoundaryTolerance:\t").append(this.BoundaryTolerance).append("\nNoFixCCEDRepTime:\t\t").append(this.NoFixCCEDRepTime).append("\nGPSAnteDiscCCEDRepTime:\t").append(this.GPSAnteDiscCCEDRepTime).append("\nIdleReportTime:\t\t").append(this.IdleReportTime).append("\nPowerSupplyWarning:\t").append(this.PowerSupplyWarning).append("\nVbatLowRepInterval:\t").append(this.VbatLowRepInterval).append("\nExtPowLowRepInterval:\t").append(this.ExtPowLowRepInterval).toString();
  }
}
