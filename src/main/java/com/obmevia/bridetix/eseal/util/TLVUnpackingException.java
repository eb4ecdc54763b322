/*
 * Signals a failure while unpacking a TLV; as a checked TLVException subclass, callers must catch
 * or declare it.
 */
package com.obmevia.bridetix.eseal.util;

public class TLVUnpackingException extends TLVException {
	private static final long serialVersionUID = -505909003784359512L;
	
	
	
	public TLVUnpackingException() {
		super();
	}
	
	
	
	public TLVUnpackingException(String message) {
		super(message);
	}
	
	
	
	public TLVUnpackingException(Throwable cause) {
		super(cause);
	}

	
	
	public TLVUnpackingException(String message, Throwable cause) {
		super(message, cause);
	}




}
