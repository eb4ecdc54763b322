/*
 * Holds thirty-five unsigned 16-bit identifiers and converts them to and from the value part of a
 * TLV message whose value must be exactly 70 bytes long. unpack lets the base class parse the
 * incoming buffer into the inherited msgLength and msgValue, checks the length, then reads one ID
 * from each consecutive byte pair in field order. pack does the reverse: it fills a fresh msgValue
 * in the same order and returns what the base class's pack builds from it. The inherited msgLength
 * and msgValue are the state shared with A300TLVBase, so the base call has to come first in unpack
 * and last in pack. Every failure in either direction reaches the caller as a TLVException.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * The IDs are separate fields rather than an array, so adding or removing one means changing the
 * field, its accessors, the offset pair in unpack, the copy block in pack and LENGTH together.
 */
public class A300TLVWhiteList extends A300TLVBase
{
  /**
   * Java serialization compares this value when reading a stored instance, so changing it makes
   * earlier serialized forms unreadable.
   */
  private static final long serialVersionUID = 8347416804898263839L;
  /**
   * 35 IDs times 2 bytes gives 70. The constant is a byte, whose maximum is 127, so at two bytes
   * per ID it can describe at most 63 IDs (126 bytes); 64 IDs would need 128, which does not fit.
   */
  public static final byte LENGTH = 70;
  /**
   * ID n sits at msgValue offsets 2(n-1) and 2(n-1)+1, so this one uses bytes 0 and 1 and ID10
   * uses bytes 18 and 19. After unpack each field holds a value from 0 to 65535.
   */
  private int whitelistID01;
  private int whitelistID02;
  private int whitelistID03;
  private int whitelistID04;
  private int whitelistID05;
  private int whitelistID06;
  private int whitelistID07;
  private int whitelistID08;
  private int whitelistID09;
  private int whitelistID10;
  private int whitelistID11;
  private int whitelistID12;
  private int whitelistID13;
  private int whitelistID14;
  private int whitelistID15;
  private int whitelistID16;
  private int whitelistID17;
  private int whitelistID18;
  private int whitelistID19;
  private int whitelistID20;
  private int whitelistID21;
  private int whitelistID22;
  private int whitelistID23;
  private int whitelistID24;
  private int whitelistID25;
  private int whitelistID26;
  private int whitelistID27;
  private int whitelistID28;
  private int whitelistID29;
  private int whitelistID30;
  private int whitelistID31;
  private int whitelistID32;
  private int whitelistID33;
  private int whitelistID34;
  /**
   * ID35 is the last one and uses bytes 68 and 69, which ends exactly at LENGTH.
   */
  private int whitelistID35;
  
  /**
   * Returns the value last stored by the setter or by unpack, and 0 on a new instance.
   */
  public int getWhitelistID01()
  {
    return this.whitelistID01;
  }
  
  /**
   * Stores any int without checking it, but pack keeps only the low 16 bits. Values 0 to 65535
   * survive pack followed by unpack, provided shortToBytes and bytesToShort are inverses: 65535 is
   * cast to short -1, and the & 0xFFFF in unpack turns -1 back into 65535. Values outside that
   * range change: 70000 becomes 4464 (70000 - 65536), and -1 comes back as 65535.
   */
  public void setWhitelistID01(int whitelistID01)
  {
    this.whitelistID01 = whitelistID01;
  }
  
  public int getWhitelistID02()
  {
    return this.whitelistID02;
  }
  
  public void setWhitelistID02(int whitelistID02)
  {
    this.whitelistID02 = whitelistID02;
  }
  
  public int getWhitelistID03()
  {
    return this.whitelistID03;
  }
  
  public void setWhitelistID03(int whitelistID03)
  {
    this.whitelistID03 = whitelistID03;
  }
  
  public int getWhitelistID04()
  {
    return this.whitelistID04;
  }
  
  public void setWhitelistID04(int whitelistID04)
  {
    this.whitelistID04 = whitelistID04;
  }
  
  public int getWhitelistID05()
  {
    return this.whitelistID05;
  }
  
  public void setWhitelistID05(int whitelistID05)
  {
    this.whitelistID05 = whitelistID05;
  }
  
  public int getWhitelistID06()
  {
    return this.whitelistID06;
  }
  
  public void setWhitelistID06(int whitelistID06)
  {
    this.whitelistID06 = whitelistID06;
  }
  
  public int getWhitelistID07()
  {
    return this.whitelistID07;
  }
  
  public void setWhitelistID07(int whitelistID07)
  {
    this.whitelistID07 = whitelistID07;
  }
  
  public int getWhitelistID08()
  {
    return this.whitelistID08;
  }
  
  public void setWhitelistID08(int whitelistID08)
  {
    this.whitelistID08 = whitelistID08;
  }
  
  public int getWhitelistID09()
  {
    return this.whitelistID09;
  }
  
  public void setWhitelistID09(int whitelistID09)
  {
    this.whitelistID09 = whitelistID09;
  }
  
  public int getWhitelistID10()
  {
    return this.whitelistID10;
  }
  
  public void setWhitelistID10(int whitelistID10)
  {
    this.whitelistID10 = whitelistID10;
  }
  
  public int getWhitelistID11()
  {
    return this.whitelistID11;
  }
  
  public void setWhitelistID11(int whitelistID11)
  {
    this.whitelistID11 = whitelistID11;
  }
  
  public int getWhitelistID12()
  {
    return this.whitelistID12;
  }
  
  public void setWhitelistID12(int whitelistID12)
  {
    this.whitelistID12 = whitelistID12;
  }
  
  public int getWhitelistID13()
  {
    return this.whitelistID13;
  }
  
  public void setWhitelistID13(int whitelistID13)
  {
    this.whitelistID13 = whitelistID13;
  }
  
  public int getWhitelistID14()
  {
    return this.whitelistID14;
  }
  
  public void setWhitelistID14(int whitelistID14)
  {
    this.whitelistID14 = whitelistID14;
  }
  
  public int getWhitelistID15()
  {
    return this.whitelistID15;
  }
  
  public void setWhitelistID15(int whitelistID15)
  {
    this.whitelistID15 = whitelistID15;
  }
  
  public int getWhitelistID16()
  {
    return this.whitelistID16;
  }
  
  public void setWhitelistID16(int whitelistID16)
  {
    this.whitelistID16 = whitelistID16;
  }
  
  public int getWhitelistID17()
  {
    return this.whitelistID17;
  }
  
  public void setWhitelistID17(int whitelistID17)
  {
    this.whitelistID17 = whitelistID17;
  }
  
  public int getWhitelistID18()
  {
    return this.whitelistID18;
  }
  
  public void setWhitelistID18(int whitelistID18)
  {
    this.whitelistID18 = whitelistID18;
  }
  
  public int getWhitelistID19()
  {
    return this.whitelistID19;
  }
  
  public void setWhitelistID19(int whitelistID19)
  {
    this.whitelistID19 = whitelistID19;
  }
  
  public int getWhitelistID20()
  {
    return this.whitelistID20;
  }
  
  public void setWhitelistID20(int whitelistID20)
  {
    this.whitelistID20 = whitelistID20;
  }
  
  public int getWhitelistID21()
  {
    return this.whitelistID21;
  }
  
  public void setWhitelistID21(int whitelistID21)
  {
    this.whitelistID21 = whitelistID21;
  }
  
  public int getWhitelistID22()
  {
    return this.whitelistID22;
  }
  
  public void setWhitelistID22(int whitelistID22)
  {
    this.whitelistID22 = whitelistID22;
  }
  
  public int getWhitelistID23()
  {
    return this.whitelistID23;
  }
  
  public void setWhitelistID23(int whitelistID23)
  {
    this.whitelistID23 = whitelistID23;
  }
  
  public int getWhitelistID24()
  {
    return this.whitelistID24;
  }
  
  public void setWhitelistID24(int whitelistID24)
  {
    this.whitelistID24 = whitelistID24;
  }
  
  public int getWhitelistID25()
  {
    return this.whitelistID25;
  }
  
  public void setWhitelistID25(int whitelistID25)
  {
    this.whitelistID25 = whitelistID25;
  }
  
  public int getWhitelistID26()
  {
    return this.whitelistID26;
  }
  
  public void setWhitelistID26(int whitelistID26)
  {
    this.whitelistID26 = whitelistID26;
  }
  
  public int getWhitelistID27()
  {
    return this.whitelistID27;
  }
  
  public void setWhitelistID27(int whitelistID27)
  {
    this.whitelistID27 = whitelistID27;
  }
  
  public int getWhitelistID28()
  {
    return this.whitelistID28;
  }
  
  public void setWhitelistID28(int whitelistID28)
  {
    this.whitelistID28 = whitelistID28;
  }
  
  public int getWhitelistID29()
  {
    return this.whitelistID29;
  }
  
  public void setWhitelistID29(int whitelistID29)
  {
    this.whitelistID29 = whitelistID29;
  }
  
  public int getWhitelistID30()
  {
    return this.whitelistID30;
  }
  
  public void setWhitelistID30(int whitelistID30)
  {
    this.whitelistID30 = whitelistID30;
  }
  
  public int getWhitelistID31()
  {
    return this.whitelistID31;
  }
  
  public void setWhitelistID31(int whitelistID31)
  {
    this.whitelistID31 = whitelistID31;
  }
  
  public int getWhitelistID32()
  {
    return this.whitelistID32;
  }
  
  public void setWhitelistID32(int whitelistID32)
  {
    this.whitelistID32 = whitelistID32;
  }
  
  public int getWhitelistID33()
  {
    return this.whitelistID33;
  }
  
  public void setWhitelistID33(int whitelistID33)
  {
    this.whitelistID33 = whitelistID33;
  }
  
  public int getWhitelistID34()
  {
    return this.whitelistID34;
  }
  
  public void setWhitelistID34(int whitelistID34)
  {
    this.whitelistID34 = whitelistID34;
  }
  
  /**
   * Follows the same rules as the other getters.
   */
  public int getWhitelistID35()
  {
    return this.whitelistID35;
  }
  
  /**
   * Follows the same range rules as setWhitelistID01. The value lands in the last two value bytes.
   */
  public void setWhitelistID35(int whitelistID35)
  {
    this.whitelistID35 = whitelistID35;
  }
  
  /**
   * Type 98 is 0x62, TYPE_A300TLVWhiteList. The second argument matches LENGTH. pack sizes its
   * output buffer from msgLength, so that buffer is 70 bytes unless msgLength is changed afterwards.
   */
  public A300TLVWhiteList()
  {
    // The ID fields are not set here, so all 35 start at 0 until a setter or unpack changes them.
    super(A300TLVConstants.TYPE_A300TLVWhiteList, LENGTH);
  }
  
  public void unpack(byte[] buf)
    throws TLVException
  {
    try
    {
      // The base unpack must run first, because it sets the msgLength and msgValue that everything
      // below reads. The ID fields keep their previous values until the length check has passed.
      super.unpack(buf);
      // msgLength is compared with the byte 70 after widening to int. A 68-byte value holding only
      // 34 IDs is rejected here, before any field is touched. The exception thrown here is caught
      // below and rewrapped as a TLVException.
      if (this.msgLength != LENGTH) {
        throw new IllegalFormatTLVException("You length setting is 70, but your input is " + this.msgLength);
      }
      // bytesToShort yields a signed short, which Java sign-extends when widening it to int. The
      // mask keeps only the low 16 bits, so -1 becomes 65535 while non-negative shorts are
      // unchanged. Byte order is whatever bytesToShort uses, so pack has to use the matching
      // shortToBytes.
      this.whitelistID01 = (ConvertCodecExt.bytesToShort(this.msgValue[0], this.msgValue[1]) & 0xFFFF);
      this.whitelistID02 = (ConvertCodecExt.bytesToShort(this.msgValue[2], this.msgValue[3]) & 0xFFFF);
      this.whitelistID03 = (ConvertCodecExt.bytesToShort(this.msgValue[4], this.msgValue[5]) & 0xFFFF);
      this.whitelistID04 = (ConvertCodecExt.bytesToShort(this.msgValue[6], this.msgValue[7]) & 0xFFFF);
      this.whitelistID05 = (ConvertCodecExt.bytesToShort(this.msgValue[8], this.msgValue[9]) & 0xFFFF);
      this.whitelistID06 = (ConvertCodecExt.bytesToShort(this.msgValue[10], this.msgValue[11]) & 0xFFFF);
      this.whitelistID07 = (ConvertCodecExt.bytesToShort(this.msgValue[12], this.msgValue[13]) & 0xFFFF);
      this.whitelistID08 = (ConvertCodecExt.bytesToShort(this.msgValue[14], this.msgValue[15]) & 0xFFFF);
      this.whitelistID09 = (ConvertCodecExt.bytesToShort(this.msgValue[16], this.msgValue[17]) & 0xFFFF);
      this.whitelistID10 = (ConvertCodecExt.bytesToShort(this.msgValue[18], this.msgValue[19]) & 0xFFFF);
      this.whitelistID11 = (ConvertCodecExt.bytesToShort(this.msgValue[20], this.msgValue[21]) & 0xFFFF);
      this.whitelistID12 = (ConvertCodecExt.bytesToShort(this.msgValue[22], this.msgValue[23]) & 0xFFFF);
      this.whitelistID13 = (ConvertCodecExt.bytesToShort(this.msgValue[24], this.msgValue[25]) & 0xFFFF);
      this.whitelistID14 = (ConvertCodecExt.bytesToShort(this.msgValue[26], this.msgValue[27]) & 0xFFFF);
      this.whitelistID15 = (ConvertCodecExt.bytesToShort(this.msgValue[28], this.msgValue[29]) & 0xFFFF);
      this.whitelistID16 = (ConvertCodecExt.bytesToShort(this.msgValue[30], this.msgValue[31]) & 0xFFFF);
      this.whitelistID17 = (ConvertCodecExt.bytesToShort(this.msgValue[32], this.msgValue[33]) & 0xFFFF);
      this.whitelistID18 = (ConvertCodecExt.bytesToShort(this.msgValue[34], this.msgValue[35]) & 0xFFFF);
      this.whitelistID19 = (ConvertCodecExt.bytesToShort(this.msgValue[36], this.msgValue[37]) & 0xFFFF);
      this.whitelistID20 = (ConvertCodecExt.bytesToShort(this.msgValue[38], this.msgValue[39]) & 0xFFFF);
      this.whitelistID21 = (ConvertCodecExt.bytesToShort(this.msgValue[40], this.msgValue[41]) & 0xFFFF);
      this.whitelistID22 = (ConvertCodecExt.bytesToShort(this.msgValue[42], this.msgValue[43]) & 0xFFFF);
      this.whitelistID23 = (ConvertCodecExt.bytesToShort(this.msgValue[44], this.msgValue[45]) & 0xFFFF);
      this.whitelistID24 = (ConvertCodecExt.bytesToShort(this.msgValue[46], this.msgValue[47]) & 0xFFFF);
      this.whitelistID25 = (ConvertCodecExt.bytesToShort(this.msgValue[48], this.msgValue[49]) & 0xFFFF);
      this.whitelistID26 = (ConvertCodecExt.bytesToShort(this.msgValue[50], this.msgValue[51]) & 0xFFFF);
      this.whitelistID27 = (ConvertCodecExt.bytesToShort(this.msgValue[52], this.msgValue[53]) & 0xFFFF);
      this.whitelistID28 = (ConvertCodecExt.bytesToShort(this.msgValue[54], this.msgValue[55]) & 0xFFFF);
      this.whitelistID29 = (ConvertCodecExt.bytesToShort(this.msgValue[56], this.msgValue[57]) & 0xFFFF);
      this.whitelistID30 = (ConvertCodecExt.bytesToShort(this.msgValue[58], this.msgValue[59]) & 0xFFFF);
      this.whitelistID31 = (ConvertCodecExt.bytesToShort(this.msgValue[60], this.msgValue[61]) & 0xFFFF);
      this.whitelistID32 = (ConvertCodecExt.bytesToShort(this.msgValue[62], this.msgValue[63]) & 0xFFFF);
      this.whitelistID33 = (ConvertCodecExt.bytesToShort(this.msgValue[64], this.msgValue[65]) & 0xFFFF);
      this.whitelistID34 = (ConvertCodecExt.bytesToShort(this.msgValue[66], this.msgValue[67]) & 0xFFFF);
      // The final pair is read from indices 68 and 69. If msgValue were shorter than 70 bytes
      // despite the length check, the resulting index error would be wrapped by the catch below.
      this.whitelistID35 = (ConvertCodecExt.bytesToShort(this.msgValue[68], this.msgValue[69]) & 0xFFFF);
    }
    catch (Exception ex)
    {
      // Any exception, including the length-check error, becomes a TLVException named after the
      // runtime class. For example: "A300TLVWhiteList Unpacking Exception: You length setting is
      // 70, but your input is 68". Only the message text is carried over, not the original
      // exception object. IDs assigned before a failing line keep their new values.
      throw new TLVException(getClass().getSimpleName() + " Unpacking Exception: " + ex.getMessage());
    }
  }
  
  public byte[] pack()
    throws TLVException
  {
    try
    {
      // The buffer is sized from msgLength, not LENGTH, and a new zero-filled array replaces any
      // earlier msgValue on every call. If msgLength is below 70, writing the last IDs goes out of
      // bounds and ends as a TLVException. If it is above 70, the trailing bytes stay 0.
      this.msgValue = new byte[this.msgLength];
      
      // idx is the running write offset shared by all 35 copy blocks. Each block continues where
      // the previous one stopped, so the order of the blocks fixes the byte layout and must match
      // the offsets unpack reads.
      int idx = 0;
      // The cast keeps the low 16 bits, so 70000 is written as 4464. The loop copies however many
      // bytes shortToBytes returns, and the layout matches unpack only when that is two.
      byte[] b_whitelistID01 = ConvertCodecExt.shortToBytes((short)this.whitelistID01);
      for (int i = 0; i < b_whitelistID01.length; i++)
      {
        this.msgValue[idx] = b_whitelistID01[i];
        idx++;
      }
      byte[] b_whitelistID02 = ConvertCodecExt.shortToBytes((short)this.whitelistID02);
      for (int i = 0; i < b_whitelistID02.length; i++)
      {
        this.msgValue[idx] = b_whitelistID02[i];
        idx++;
      }
      byte[] b_whitelistID03 = ConvertCodecExt.shortToBytes((short)this.whitelistID03);
      for (int i = 0; i < b_whitelistID03.length; i++)
      {
        this.msgValue[idx] = b_whitelistID03[i];
        idx++;
      }
      byte[] b_whitelistID04 = ConvertCodecExt.shortToBytes((short)this.whitelistID04);
      for (int i = 0; i < b_whitelistID04.length; i++)
      {
        this.msgValue[idx] = b_whitelistID04[i];
        idx++;
      }
      byte[] b_whitelistID05 = ConvertCodecExt.shortToBytes((short)this.whitelistID05);
      for (int i = 0; i < b_whitelistID05.length; i++)
      {
        this.msgValue[idx] = b_whitelistID05[i];
        idx++;
      }
      byte[] b_whitelistID06 = ConvertCodecExt.shortToBytes((short)this.whitelistID06);
      for (int i = 0; i < b_whitelistID06.length; i++)
      {
        this.msgValue[idx] = b_whitelistID06[i];
        idx++;
      }
      byte[] b_whitelistID07 = ConvertCodecExt.shortToBytes((short)this.whitelistID07);
      for (int i = 0; i < b_whitelistID07.length; i++)
      {
        this.msgValue[idx] = b_whitelistID07[i];
        idx++;
      }
      byte[] b_whitelistID08 = ConvertCodecExt.shortToBytes((short)this.whitelistID08);
      for (int i = 0; i < b_whitelistID08.length; i++)
      {
        this.msgValue[idx] = b_whitelistID08[i];
        idx++;
      }
      byte[] b_whitelistID09 = ConvertCodecExt.shortToBytes((short)this.whitelistID09);
      for (int i = 0; i < b_whitelistID09.length; i++)
      {
        this.msgValue[idx] = b_whitelistID09[i];
        idx++;
      }
      byte[] b_whitelistID10 = ConvertCodecExt.shortToBytes((short)this.whitelistID10);
      for (int i = 0; i < b_whitelistID10.length; i++)
      {
        this.msgValue[idx] = b_whitelistID10[i];
        idx++;
      }
      byte[] b_whitelistID11 = ConvertCodecExt.shortToBytes((short)this.whitelistID11);
      for (int i = 0; i < b_whitelistID11.length; i++)
      {
        this.msgValue[idx] = b_whitelistID11[i];
        idx++;
      }
      byte[] b_whitelistID12 = ConvertCodecExt.shortToBytes((short)this.whitelistID12);
      for (int i = 0; i < b_whitelistID12.length; i++)
      {
        this.msgValue[idx] = b_whitelistID12[i];
        idx++;
      }
      byte[] b_whitelistID13 = ConvertCodecExt.shortToBytes((short)this.whitelistID13);
      for (int i = 0; i < b_whitelistID13.length; i++)
      {
        this.msgValue[idx] = b_whitelistID13[i];
        idx++;
      }
      byte[] b_whitelistID14 = ConvertCodecExt.shortToBytes((short)this.whitelistID14);
      for (int i = 0; i < b_whitelistID14.length; i++)
      {
        this.msgValue[idx] = b_whitelistID14[i];
        idx++;
      }
      byte[] b_whitelistID15 = ConvertCodecExt.shortToBytes((short)this.whitelistID15);
      for (int i = 0; i < b_whitelistID15.length; i++)
      {
        this.msgValue[idx] = b_whitelistID15[i];
        idx++;
      }
      byte[] b_whitelistID16 = ConvertCodecExt.shortToBytes((short)this.whitelistID16);
      for (int i = 0; i < b_whitelistID16.length; i++)
      {
        this.msgValue[idx] = b_whitelistID16[i];
        idx++;
      }
      byte[] b_whitelistID17 = ConvertCodecExt.shortToBytes((short)this.whitelistID17);
      for (int i = 0; i < b_whitelistID17.length; i++)
      {
        this.msgValue[idx] = b_whitelistID17[i];
        idx++;
      }
      byte[] b_whitelistID18 = ConvertCodecExt.shortToBytes((short)this.whitelistID18);
      for (int i = 0; i < b_whitelistID18.length; i++)
      {
        this.msgValue[idx] = b_whitelistID18[i];
        idx++;
      }
      byte[] b_whitelistID19 = ConvertCodecExt.shortToBytes((short)this.whitelistID19);
      for (int i = 0; i < b_whitelistID19.length; i++)
      {
        this.msgValue[idx] = b_whitelistID19[i];
        idx++;
      }
      byte[] b_whitelistID20 = ConvertCodecExt.shortToBytes((short)this.whitelistID20);
      for (int i = 0; i < b_whitelistID20.length; i++)
      {
        this.msgValue[idx] = b_whitelistID20[i];
        idx++;
      }
      byte[] b_whitelistID21 = ConvertCodecExt.shortToBytes((short)this.whitelistID21);
      for (int i = 0; i < b_whitelistID21.length; i++)
      {
        this.msgValue[idx] = b_whitelistID21[i];
        idx++;
      }
      byte[] b_whitelistID22 = ConvertCodecExt.shortToBytes((short)this.whitelistID22);
      for (int i = 0; i < b_whitelistID22.length; i++)
      {
        this.msgValue[idx] = b_whitelistID22[i];
        idx++;
      }
      byte[] b_whitelistID23 = ConvertCodecExt.shortToBytes((short)this.whitelistID23);
      for (int i = 0; i < b_whitelistID23.length; i++)
      {
        this.msgValue[idx] = b_whitelistID23[i];
        idx++;
      }
      byte[] b_whitelistID24 = ConvertCodecExt.shortToBytes((short)this.whitelistID24);
      for (int i = 0; i < b_whitelistID24.length; i++)
      {
        this.msgValue[idx] = b_whitelistID24[i];
        idx++;
      }
      byte[] b_whitelistID25 = ConvertCodecExt.shortToBytes((short)this.whitelistID25);
      for (int i = 0; i < b_whitelistID25.length; i++)
      {
        this.msgValue[idx] = b_whitelistID25[i];
        idx++;
      }
      byte[] b_whitelistID26 = ConvertCodecExt.shortToBytes((short)this.whitelistID26);
      for (int i = 0; i < b_whitelistID26.length; i++)
      {
        this.msgValue[idx] = b_whitelistID26[i];
        idx++;
      }
      byte[] b_whitelistID27 = ConvertCodecExt.shortToBytes((short)this.whitelistID27);
      for (int i = 0; i < b_whitelistID27.length; i++)
      {
        this.msgValue[idx] = b_whitelistID27[i];
        idx++;
      }
      byte[] b_whitelistID28 = ConvertCodecExt.shortToBytes((short)this.whitelistID28);
      for (int i = 0; i < b_whitelistID28.length; i++)
      {
        this.msgValue[idx] = b_whitelistID28[i];
        idx++;
      }
      byte[] b_whitelistID29 = ConvertCodecExt.shortToBytes((short)this.whitelistID29);
      for (int i = 0; i < b_whitelistID29.length; i++)
      {
        this.msgValue[idx] = b_whitelistID29[i];
        idx++;
      }
      byte[] b_whitelistID30 = ConvertCodecExt.shortToBytes((short)this.whitelistID30);
      for (int i = 0; i < b_whitelistID30.length; i++)
      {
        this.msgValue[idx] = b_whitelistID30[i];
        idx++;
      }
      byte[] b_whitelistID31 = ConvertCodecExt.shortToBytes((short)this.whitelistID31);
      for (int i = 0; i < b_whitelistID31.length; i++)
      {
        this.msgValue[idx] = b_whitelistID31[i];
        idx++;
      }
      byte[] b_whitelistID32 = ConvertCodecExt.shortToBytes((short)this.whitelistID32);
      for (int i = 0; i < b_whitelistID32.length; i++)
      {
        this.msgValue[idx] = b_whitelistID32[i];
        idx++;
      }
      byte[] b_whitelistID33 = ConvertCodecExt.shortToBytes((short)this.whitelistID33);
      for (int i = 0; i < b_whitelistID33.length; i++)
      {
        this.msgValue[idx] = b_whitelistID33[i];
        idx++;
      }
      byte[] b_whitelistID34 = ConvertCodecExt.shortToBytes((short)this.whitelistID34);
      for (int i = 0; i < b_whitelistID34.length; i++)
      {
        this.msgValue[idx] = b_whitelistID34[i];
        idx++;
      }
      // This is the last block. With two bytes per ID, idx reaches 70 (35 times 2) after this
      // loop.
      byte[] b_whitelistID35 = ConvertCodecExt.shortToBytes((short)this.whitelistID35);
      for (int i = 0; i < b_whitelistID35.length; i++)
      {
        this.msgValue[idx] = b_whitelistID35[i];
        idx++;
      }
      // The base pack is called only after msgValue is completely filled, and its result is
      // returned unchanged.
      return super.pack();
    }
    catch (Exception ex)
    {
      // Same wrapping as in unpack, with "Packing Exception" in the message. Because msgValue was
      // already replaced at the start, a failure part-way leaves it partly filled.
      throw new TLVException(getClass().getSimpleName() + " Packing Exception: " + ex.getMessage());
    }
  }
}
