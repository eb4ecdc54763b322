/*
 * Carries a 70-byte value holding 35 whitelist IDs of 16 bits each, since 35 × 2 = 70. unpack lets
 * the base class parse the message, checks the declared length and reads each ID as an unsigned
 * short, while pack writes them back in the same order into a fresh msgValue and passes it to the
 * base pack. Failures in either method come out as a TLVException prefixed with the class name.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVAllExtended1 extends A300TLVBase {
	
	public static final byte LENGTH = 70;
	private static final long serialVersionUID = 8046988679584718359L;
	/**
	 * The array is returned and replaced as is; both loops run over its length, so an array longer
	 * than 35 overruns the 70-byte value and fails, while a shorter one leaves trailing bytes zero
	 * on pack.
	 */
	private int[] whitelistID = new int[35];

	public int[] getWhitelistID() {
		return whitelistID;
	}
	public void setWhitelistID(int[] whitelistID) {
		this.whitelistID = whitelistID;
	}
	
	
	public A300TLVAllExtended1() {
		super(A300TLVConstants.TYPE_A300TLVAllExtended1, LENGTH);		
	}
	
	public void unpack(final byte[] data) throws TLVException {
		try {
			super.unpack(data);
			
			/* Length check */
			if (A300TLVAllExtended1.LENGTH == this.msgLength) {
				int pos = 0;
				/* White List ID                  70 */					
				for (int i = 0; i < this.whitelistID.length; i++) {				
					// ID i sits at bytes 2i and 2i + 1, and the mask keeps it in the range 0 to
					// 65535, which the short cast in pack writes back as the same two bytes.
					whitelistID[i] = ConvertCodecExt.bytesToShort(msgValue[pos], 
							msgValue[pos + 1]) & 0xFFFF;					
					pos += 2;										
				}
			} else {
				String msg = "You length setting is " + LENGTH
						+ ", but your input is " + this.msgLength;
				throw new IllegalFormatTLVException(msg);			
			}
		} catch (Exception e) {
			String msg = this.getClass().getSimpleName()
					+ " Unpacking Exception: " + e.getMessage();				
			throw new TLVException(msg);			
		}
		
	}

	public byte[] pack() throws TLVException {
		try {
			msgValue = new byte[this.msgLength];
			
			int pos = 0;
			int i, j;
			
			/* White List Id */
			for (i = 0; i < this.whitelistID.length; i++) {
				byte[] temp = ConvertCodecExt.shortToBytes((short) this.whitelistID[i]);
				for ( j = 0; j < temp.length; j++) {
					msgValue[j + pos] = temp[j];
				}
				pos += temp.length;
			}
			
			return super.pack();
			
		} catch (Exception e) {
			String msg = this.getClass().getSimpleName()
					+ " Packing Exception: " + e.getMessage();				
			throw new TLVException(msg);			
		}
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n" + this.getClass().getName());
		buffer.append(super.toString());
		
		buffer.append("\nwhitelistID:\t\t");
		for (int i = 0; i < whitelistID.length; i++) {
			buffer.append("\n\t" + i + " ID: \t\t0x" 
					+ Integer.toHexString(whitelistID[i]));
		}
		
		return buffer.toString();
	}

}
