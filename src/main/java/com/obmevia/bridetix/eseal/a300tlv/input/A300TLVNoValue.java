/*
 * Represents a TLV record with an empty value: the length is preset to 0, unpack and pack defer to
 * the base class and wrap any failure in a TLVException, and validate accepts only a zero length.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVNoValue extends A300TLVBase {
	private static final long serialVersionUID = -678393633122338323L;
	public static final byte LENGTH = 0;
	
	public A300TLVNoValue() {
		super();
		// Preset so validate passes on a fresh instance.
		this.msgLength = 0;
	}

	@Override
	public void unpack(byte[] bytes) throws TLVException {
		try {
			super.unpack(bytes);
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName()
					+ " Unpacking exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			/**
			 * There is no value here, so there is no need to assign any
			 * variable in this method.
			 */
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName()
					+ " Pcking exception: " + e.getMessage());
		}
	}


	@Override
	public void validate() throws TLVException {		
		// Replaces the inherited check rather than calling it, so a zero msgLength is the only
		// condition enforced here.
		if (this.msgLength != LENGTH) {
			throw new IllegalFormatTLVException(
					"You length setting is 0, but your input is "
							+ this.msgLength);
		}
	}

}
