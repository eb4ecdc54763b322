/*
 * Signals a failure while composing a TLV command; each constructor only forwards its message and
 * cause to TLVException.
 */
package com.obmevia.bridetix.eseal.util;

public class TLVCommandComposingException extends TLVException {
	private static final long serialVersionUID = -5055533626855851295L;

	
	
	
	/**
	 * Category and code stay zero until their setters are called.
	 */
	public TLVCommandComposingException() {
		super();
	}
	
	
	
	public TLVCommandComposingException(String message) {
		super(message);
	}
	
	
	
	public TLVCommandComposingException(Throwable cause) {
		super(cause);
	}
	
	
	
	public TLVCommandComposingException(String message, Throwable cause) {
		super(message, cause);
	}
	
	
	
}
