/*
 * Converts a fixed-size TLV record to and from 25 unsigned 16-bit identifiers. The constructor
 * fixes the record's type constant and a 50-byte value length in the base class. pack writes each
 * field as two bytes, in ID order, into the shared msgValue buffer and then calls the base pack.
 * unpack works the other way: it runs the base unpack, checks the declared length, and reads 25
 * byte pairs back into the fields. Both methods share msgLength and msgValue with the base class
 * and turn any failure into a TLVException.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVBlackList extends A300TLVBase {

	private static final long serialVersionUID = 4861273365401978506L;

	/**
	 * Value length in bytes: 25 identifiers at two bytes each is 50. It goes to the base
	 * constructor and is compared on unpack. Because it is a byte it cannot go above 127, and a
	 * change to the field count must also be made here and in both pack and unpack.
	 */
	public static final byte LENGTH = (byte)50; 

	/**
	 * Field N comes from value bytes 2(N-1) and 2(N-1)+1, so blacklistID13 is read from bytes 24
	 * and 25. After a successful unpack each field lies in 0 to 65535.
	 */
	private int blacklistID01;
	private int blacklistID02;
	private int blacklistID03;
	private int blacklistID04;
	private int blacklistID05;
	private int blacklistID06;
	private int blacklistID07;
	private int blacklistID08;
	private int blacklistID09;
	private int blacklistID10;
	private int blacklistID11;
	private int blacklistID12;
	private int blacklistID13;
	private int blacklistID14;
	private int blacklistID15;
	private int blacklistID16;
	private int blacklistID17;
	private int blacklistID18;
	private int blacklistID19;
	private int blacklistID20;
	private int blacklistID21;
	private int blacklistID22;
	private int blacklistID23;
	private int blacklistID24;
	private int blacklistID25;
	
	/**
	 * The accessors do no range checks, so a setter can store any int. pack keeps only the low 16
	 * bits of it.
	 */
	public int getBlacklistID01() {
		return blacklistID01;
	}

	public void setBlacklistID01(int blacklistID01) {
		this.blacklistID01 = blacklistID01;
	}

	public int getBlacklistID02() {
		return blacklistID02;
	}

	public void setBlacklistID02(int blacklistID02) {
		this.blacklistID02 = blacklistID02;
	}

	public int getBlacklistID03() {
		return blacklistID03;
	}

	public void setBlacklistID03(int blacklistID03) {
		this.blacklistID03 = blacklistID03;
	}

	public int getBlacklistID04() {
		return blacklistID04;
	}

	public void setBlacklistID04(int blacklistID04) {
		this.blacklistID04 = blacklistID04;
	}

	public int getBlacklistID05() {
		return blacklistID05;
	}

	public void setBlacklistID05(int blacklistID05) {
		this.blacklistID05 = blacklistID05;
	}

	public int getBlacklistID06() {
		return blacklistID06;
	}

	public void setBlacklistID06(int blacklistID06) {
		this.blacklistID06 = blacklistID06;
	}

	public int getBlacklistID07() {
		return blacklistID07;
	}

	public void setBlacklistID07(int blacklistID07) {
		this.blacklistID07 = blacklistID07;
	}

	public int getBlacklistID08() {
		return blacklistID08;
	}

	public void setBlacklistID08(int blacklistID08) {
		this.blacklistID08 = blacklistID08;
	}

	public int getBlacklistID09() {
		return blacklistID09;
	}

	public void setBlacklistID09(int blacklistID09) {
		this.blacklistID09 = blacklistID09;
	}

	public int getBlacklistID10() {
		return blacklistID10;
	}

	public void setBlacklistID10(int blacklistID10) {
		this.blacklistID10 = blacklistID10;
	}

	public int getBlacklistID11() {
		return blacklistID11;
	}

	public void setBlacklistID11(int blacklistID11) {
		this.blacklistID11 = blacklistID11;
	}

	public int getBlacklistID12() {
		return blacklistID12;
	}

	public void setBlacklistID12(int blacklistID12) {
		this.blacklistID12 = blacklistID12;
	}

	public int getBlacklistID13() {
		return blacklistID13;
	}

	public void setBlacklistID13(int blacklistID13) {
		this.blacklistID13 = blacklistID13;
	}

	public int getBlacklistID14() {
		return blacklistID14;
	}

	public void setBlacklistID14(int blacklistID14) {
		this.blacklistID14 = blacklistID14;
	}

	public int getBlacklistID15() {
		return blacklistID15;
	}

	public void setBlacklistID15(int blacklistID15) {
		this.blacklistID15 = blacklistID15;
	}

	public int getBlacklistID16() {
		return blacklistID16;
	}

	public void setBlacklistID16(int blacklistID16) {
		this.blacklistID16 = blacklistID16;
	}

	public int getBlacklistID17() {
		return blacklistID17;
	}

	public void setBlacklistID17(int blacklistID17) {
		this.blacklistID17 = blacklistID17;
	}

	public int getBlacklistID18() {
		return blacklistID18;
	}

	public void setBlacklistID18(int blacklistID18) {
		this.blacklistID18 = blacklistID18;
	}

	public int getBlacklistID19() {
		return blacklistID19;
	}

	public void setBlacklistID19(int blacklistID19) {
		this.blacklistID19 = blacklistID19;
	}

	public int getBlacklistID20() {
		return blacklistID20;
	}

	public void setBlacklistID20(int blacklistID20) {
		this.blacklistID20 = blacklistID20;
	}

	public int getBlacklistID21() {
		return blacklistID21;
	}

	public void setBlacklistID21(int blacklistID21) {
		this.blacklistID21 = blacklistID21;
	}

	public int getBlacklistID22() {
		return blacklistID22;
	}

	public void setBlacklistID22(int blacklistID22) {
		this.blacklistID22 = blacklistID22;
	}

	public int getBlacklistID23() {
		return blacklistID23;
	}

	public void setBlacklistID23(int blacklistID23) {
		this.blacklistID23 = blacklistID23;
	}

	public int getBlacklistID24() {
		return blacklistID24;
	}

	public void setBlacklistID24(int blacklistID24) {
		this.blacklistID24 = blacklistID24;
	}

	/**
	 * Last of the 25 slots, held in bytes 48 and 49, the final two bytes of the 50-byte value.
	 */
	public int getBlacklistID25() {
		return blacklistID25;
	}

	public void setBlacklistID25(int blacklistID25) {
		this.blacklistID25 = blacklistID25;
	}
	
	/**
	 * Every instance starts with the type constant and LENGTH, so pack can allocate its buffer
	 * without any other setup.
	 */
	public A300TLVBlackList() {
		// msgType and msgLength are fixed
		super(A300TLVConstants.TYPE_A300TLVBlackList, LENGTH);
	}

	/**
	 * Decodes a received record into the 25 fields. The record's declared length must be exactly
	 * 50.
	 */
	@Override
	public void unpack(byte[] input) throws TLVException {
		try{
			// The base unpack has to run first, because the length check and byte reads below use
			// msgLength and msgValue as it leaves them.
			super.unpack(input);

			// Any declared length other than 50 is rejected before msgValue is indexed. The
			// exception thrown here is caught below and rewrapped, and only its message is kept.
			if(msgLength != LENGTH) {
				throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + msgLength);
			}
		
			// bytesToShort combines each pair into a signed short, and the & 0xFFFF mask undoes
			// sign extension. For example, a pair that decodes to short -1 is stored as 65535, not
			// -1. Fields are assigned one at a time in order, so if a read fails partway, the
			// earlier fields already hold new values and the later ones keep their old values.
			blacklistID01 = (ConvertCodecExt.bytesToShort(msgValue[0], msgValue[1]) & 0xFFFF);
			blacklistID02 = (ConvertCodecExt.bytesToShort(msgValue[2], msgValue[3]) & 0xFFFF); 
			blacklistID03 = (ConvertCodecExt.bytesToShort(msgValue[4], msgValue[5]) & 0xFFFF); 
			blacklistID04 = (ConvertCodecExt.bytesToShort(msgValue[6], msgValue[7]) & 0xFFFF);
			blacklistID05 = (ConvertCodecExt.bytesToShort(msgValue[8], msgValue[9]) & 0xFFFF);
			blacklistID06 = (ConvertCodecExt.bytesToShort(msgValue[10], msgValue[11]) & 0xFFFF); 
			blacklistID07 = (ConvertCodecExt.bytesToShort(msgValue[12], msgValue[13]) & 0xFFFF);
			blacklistID08 = (ConvertCodecExt.bytesToShort(msgValue[14], msgValue[15]) & 0xFFFF); 
			blacklistID09 = (ConvertCodecExt.bytesToShort(msgValue[16], msgValue[17]) & 0xFFFF); 
			blacklistID10 = (ConvertCodecExt.bytesToShort(msgValue[18], msgValue[19]) & 0xFFFF); 
			blacklistID11 = (ConvertCodecExt.bytesToShort(msgValue[20], msgValue[21]) & 0xFFFF); 
			blacklistID12 = (ConvertCodecExt.bytesToShort(msgValue[22], msgValue[23]) & 0xFFFF); 
			blacklistID13 = (ConvertCodecExt.bytesToShort(msgValue[24], msgValue[25]) & 0xFFFF);
			blacklistID14 = (ConvertCodecExt.bytesToShort(msgValue[26], msgValue[27]) & 0xFFFF); 
			blacklistID15 = (ConvertCodecExt.bytesToShort(msgValue[28], msgValue[29]) & 0xFFFF); 
			blacklistID16 = (ConvertCodecExt.bytesToShort(msgValue[30], msgValue[31]) & 0xFFFF);
			blacklistID17 = (ConvertCodecExt.bytesToShort(msgValue[32], msgValue[33]) & 0xFFFF);
			blacklistID18 = (ConvertCodecExt.bytesToShort(msgValue[34], msgValue[35]) & 0xFFFF);
			blacklistID19 = (ConvertCodecExt.bytesToShort(msgValue[36], msgValue[37]) & 0xFFFF); 
			blacklistID20 = (ConvertCodecExt.bytesToShort(msgValue[38], msgValue[39]) & 0xFFFF); 
			blacklistID21 = (ConvertCodecExt.bytesToShort(msgValue[40], msgValue[41]) & 0xFFFF); 
			blacklistID22 = (ConvertCodecExt.bytesToShort(msgValue[42], msgValue[43]) & 0xFFFF); 
			blacklistID23 = (ConvertCodecExt.bytesToShort(msgValue[44], msgValue[45]) & 0xFFFF);
			blacklistID24 = (ConvertCodecExt.bytesToShort(msgValue[46], msgValue[47]) & 0xFFFF); 
			// Bytes 48 and 49 are the last two of the 50-byte value, so every value byte has now
			// been consumed.
			blacklistID25 = (ConvertCodecExt.bytesToShort(msgValue[48], msgValue[49]) & 0xFFFF); 
			
		}catch(Exception ex){
			// Every exception ends up here, including the length check's IllegalFormatTLVException
			// and any index error. The new TLVException carries only the simple class name and the
			// original message, not the original exception object.
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + ex.getMessage());
		}
		
	}

	/**
	 * Encodes the 25 fields into a new msgValue, two bytes per field in ID order, and then returns
	 * what the base pack produces.
	 */
	@Override
	public byte[] pack() throws TLVException {
		try {
			// The buffer is sized from msgLength, which the constructor sets to 50. Any byte not
			// written below stays zero.
			msgValue = new byte[msgLength];
			
			// The (short) cast keeps only the low 16 bits, so 70000 is packed as 4464. A value of
			// 40000 becomes short -25536 with the same bit pattern, and unpack's mask turns that
			// back into 40000.
			byte[] blackListBy01 = ConvertCodecExt.shortToBytes((short)blacklistID01);
			// idx is the running write position shared by all 25 copy loops. Each loop advances it
			// by the length of the array shortToBytes returns, so field N starts where field N-1
			// ended. This matches the offsets unpack reads only while each result is two bytes
			// long.
			int idx = 0;
			for(int i = 0; i < blackListBy01.length; i++){
				msgValue[idx] = blackListBy01[i];
				idx++;
			}
			
			byte[] blackListBy02 = ConvertCodecExt.shortToBytes((short)blacklistID02);
			for(int i = 0; i < blackListBy02.length; i++){
				msgValue[idx] = blackListBy02[i];
				idx++;
			}
			
			byte[] blackListBy03 = ConvertCodecExt.shortToBytes((short)blacklistID03);
			for(int i = 0; i < blackListBy03.length; i++){
				msgValue[idx] = blackListBy03[i];
				idx++;
			}
			
			byte[] blackListBy04 = ConvertCodecExt.shortToBytes((short)blacklistID04);
			for(int i = 0; i < blackListBy04.length; i++){
				msgValue[idx] = blackListBy04[i];
				idx++;
			}
			
			byte[] blackListBy05 = ConvertCodecExt.shortToBytes((short)blacklistID05);
			for(int i = 0; i < blackListBy05.length; i++){
				msgValue[idx] = blackListBy05[i];
				idx++;
			}
			
			byte[] blackListBy06 = ConvertCodecExt.shortToBytes((short)blacklistID06);
			for(int i = 0; i < blackListBy06.length; i++){
				msgValue[idx] = blackListBy06[i];
				idx++;
			}
			
			byte[] blackListBy07 = ConvertCodecExt.shortToBytes((short)blacklistID07);
			for(int i = 0; i < blackListBy07.length; i++){
				msgValue[idx] = blackListBy07[i];
				idx++;
			}
			
			byte[] blackListBy08 = ConvertCodecExt.shortToBytes((short)blacklistID08);
			for(int i = 0; i < blackListBy08.length; i++){
				msgValue[idx] = blackListBy08[i];
				idx++;
			}
			
			byte[] blackListBy09 = ConvertCodecExt.shortToBytes((short)blacklistID09);
			for(int i = 0; i < blackListBy09.length; i++){
				msgValue[idx] = blackListBy09[i];
				idx++;
			}
			
			byte[] blackListBy10 = ConvertCodecExt.shortToBytes((short)blacklistID10);
			for(int i = 0; i < blackListBy10.length; i++){
				msgValue[idx] = blackListBy10[i];
				idx++;
			}
			
			byte[] blackListBy11 = ConvertCodecExt.shortToBytes((short)blacklistID11);
			for(int i = 0; i < blackListBy11.length; i++){
				msgValue[idx] = blackListBy11[i];
				idx++;
			}
			
			// With two-byte results idx is 22 here, so field 12 fills bytes 22 and 23, the same
			// pair unpack reads for it.
			byte[] blackListBy12 = ConvertCodecExt.shortToBytes((short)blacklistID12);
			for(int i = 0; i < blackListBy12.length; i++){
				msgValue[idx] = blackListBy12[i];
				idx++;
			}
			
			byte[] blackListBy13 = ConvertCodecExt.shortToBytes((short)blacklistID13);
			for(int i = 0; i < blackListBy13.length; i++){
				msgValue[idx] = blackListBy13[i];
				idx++;
			}
			
			byte[] blackListBy14 = ConvertCodecExt.shortToBytes((short)blacklistID14);
			for(int i = 0; i < blackListBy14.length; i++){
				msgValue[idx] = blackListBy14[i];
				idx++;
			}
			
			byte[] blackListBy15 = ConvertCodecExt.shortToBytes((short)blacklistID15);
			for(int i = 0; i < blackListBy15.length; i++){
				msgValue[idx] = blackListBy15[i];
				idx++;
			}
			
			byte[] blackListBy16 = ConvertCodecExt.shortToBytes((short)blacklistID16);
			for(int i = 0; i < blackListBy16.length; i++){
				msgValue[idx] = blackListBy16[i];
				idx++;
			}
			
			byte[] blackListBy17 = ConvertCodecExt.shortToBytes((short)blacklistID17);
			for(int i = 0; i < blackListBy17.length; i++){
				msgValue[idx] = blackListBy17[i];
				idx++;
			}
			
			// With two-byte results idx is 34 here, so field 18 fills bytes 34 and 35.
			byte[] blackListBy18 = ConvertCodecExt.shortToBytes((short)blacklistID18);
			for(int i = 0; i < blackListBy18.length; i++){
				msgValue[idx] = blackListBy18[i];
				idx++;
			}
			
			byte[] blackListBy19 = ConvertCodecExt.shortToBytes((short)blacklistID19);
			for(int i = 0; i < blackListBy19.length; i++){
				msgValue[idx] = blackListBy19[i];
				idx++;
			}
			
			byte[] blackListBy20 = ConvertCodecExt.shortToBytes((short)blacklistID20);
			for(int i = 0; i < blackListBy20.length; i++){
				msgValue[idx] = blackListBy20[i];
				idx++;
			}
			
			byte[] blackListBy21 = ConvertCodecExt.shortToBytes((short)blacklistID21);
			for(int i = 0; i < blackListBy21.length; i++){
				msgValue[idx] = blackListBy21[i];
				idx++;
			}
			
			byte[] blackListBy22 = ConvertCodecExt.shortToBytes((short)blacklistID22);
			for(int i = 0; i < blackListBy22.length; i++){
				msgValue[idx] = blackListBy22[i];
				idx++;
			}
			
			byte[] blackListBy23 = ConvertCodecExt.shortToBytes((short)blacklistID23);
			for(int i = 0; i < blackListBy23.length; i++){
				msgValue[idx] = blackListBy23[i];
				idx++;
			}
			
			byte[] blackListBy24 = ConvertCodecExt.shortToBytes((short)blacklistID24);
			for(int i = 0; i < blackListBy24.length; i++){
				msgValue[idx] = blackListBy24[i];
				idx++;
			}
			
			// With two-byte results idx is 48 here, so this loop writes bytes 48 and 49. It
			// indexes with i+idx and leaves idx unchanged, because no later field needs the
			// position.
			byte[] blackListBy25 = ConvertCodecExt.shortToBytes((short)blacklistID25);
			for(int i = 0; i < blackListBy25.length; i++){
				msgValue[i+idx] = blackListBy25[i];
			}

			// The base pack is called only after all 50 value bytes have been written.
			return super.pack();
		} catch (Exception ex) {
			// Any failure is rewrapped with the simple class name and the original message only.
			// One example is an index error if shortToBytes returns more than two bytes per field,
			// which pushes idx past 50.
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + ex.getMessage());

		}
	}
}
