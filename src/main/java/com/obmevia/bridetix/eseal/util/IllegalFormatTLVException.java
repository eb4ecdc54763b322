/*
 * A TLVException subtype whose four constructors pass message and cause straight to the
 * superclass, so callers can catch it apart from other TLVException subtypes.
 */
package com.obmevia.bridetix.eseal.util;

public class IllegalFormatTLVException extends TLVException{

	private static final long serialVersionUID = 5233493909716703377L;
	
	public IllegalFormatTLVException()
	{
		super();
	}
	
	public IllegalFormatTLVException(String message)
	{
		super(message);
	}
	
	public IllegalFormatTLVException(Throwable cause)
	{
		super(cause);
	}

	public IllegalFormatTLVException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
