/*
 * Signals a failure while creating a TLV, reusing TLVException's code, category and date fields
 * and its toString.
 */
package com.obmevia.bridetix.eseal.util;

public class TLVCreatingException extends TLVException {
	private static final long serialVersionUID = -7630061654779431201L;

	
	
	/**
	 * Leaves both message and cause null.
	 */
	public TLVCreatingException() {
		super();
	}
	
	
	
	public TLVCreatingException(String message) {
		super(message);
	}
	
	
	
	public TLVCreatingException(Throwable cause) {
		super(cause);
	}
	
	
	
	public TLVCreatingException(String message, Throwable cause) {
		super(message, cause);
	}
	
	
	
}
