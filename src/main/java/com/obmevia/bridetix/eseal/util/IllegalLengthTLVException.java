/*
 * A TLVException subtype with no state of its own; each constructor forwards its message and cause
 * unchanged, letting catch blocks handle it separately from sibling subtypes.
 */
package com.obmevia.bridetix.eseal.util;

public class IllegalLengthTLVException extends TLVException {
	private static final long serialVersionUID = 3071536696767071796L;

	public IllegalLengthTLVException()
	{
		super();
	}
	
	public IllegalLengthTLVException(String message)
	{
		super(message);
	}
	
	public IllegalLengthTLVException(Throwable cause)
	{
		super(cause);
	}
	
	public IllegalLengthTLVException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
