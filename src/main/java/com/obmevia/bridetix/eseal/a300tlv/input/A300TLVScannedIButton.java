/*
 * Wraps an eight-byte iButton number carried as the value of a TLV message created with type code
 * 56 and length 8. unpack lets the base class parse the frame, checks the length and passes the
 * value bytes to the iButton part. pack takes the part's bytes as the value and lets the base
 * class frame them.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartIButtonNumber;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/*
 * 
 * Scanned iButton Message( TLV-CMD = 0x38 || 0x0008 ) from brideTix to PC
 */
public class A300TLVScannedIButton extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	public static final byte LENGTH = (byte) (8);

	/**
	 * Created in the constructor so unpack has a target. Replacing it with setIbutton changes what
	 * pack sends.
	 */
	private A300TLVPartIButtonNumber ibutton;

	public A300TLVScannedIButton() {
		super((byte) 56, LENGTH);
		ibutton = new A300TLVPartIButtonNumber();
	}

	/**
	 * @return the iButtonNumber
	 */
	public A300TLVPartIButtonNumber getIbutton() {
		return ibutton;
	}

	/**
	 * @param ibutton
	 *            the iButtonNumber to set
	 */
	public void setIbutton(A300TLVPartIButtonNumber ibutton) {
		this.ibutton = ibutton;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmevia.bridetix.eseal.util.A300TLVBase#unpack(byte[])
	 */
	@Override
	public void unpack(byte[] data) throws TLVException {
		try {
			super.unpack(data);
			if (msgLength != LENGTH) {
				throw new IllegalFormatTLVException(
						"You length setting is 8, but your input is "
								+ msgLength);
			}
			ibutton.setData(msgValue);
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Unpacking Exception: " + e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmevia.bridetix.eseal.util.A300TLVBase#pack()
	 */
	@Override
	public byte[] pack() throws TLVException {
		try {
			// The part's byte array becomes msgValue as is, with no length check here. Any
			// exception, including one from a null part, is rethrown as TLVException.
			msgValue = ibutton.getData();
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Packing Exception: " + e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmevia.bridetix.eseal.util.A300TLVBase#toString()
	 */
	@Override
	public String toString() {
		return new StringBuffer().append("\n" + getClass().getName())
				.append(super.toString())
				.append("\nIButtonNumber:\t\t\t")
				.append(ibutton.toString()).toString();
	}
}
