package com.obmevia.bridetix.eseal.util;

/**
 * This exception class stands for the TLV packing problem of eSeal system.
 */
public class TLVPackingException extends TLVException {

	/**
	 * A distinct subtype for TLV packing failures; category, code and date come from TLVException.
	 */
	private static final long serialVersionUID = 4019052812828922274L;
	
	
	public TLVPackingException() {
		super();
	}
	
	
	public TLVPackingException(String message) {
		super(message);
	}

	
	public TLVPackingException(Throwable cause) {
		super(cause);
	}

	
	public TLVPackingException(String message, Throwable cause) {
		super(message, cause);
	}

}
