package com.obmevia.bridetix.eseal.exception;

/**
 * This is the root exception class of all the exceptions that relate
 * to the IPDX handling.
 */

public class IPDXException extends BaseException {
	private static final long serialVersionUID = 20070502101L;

	/**
	 * Every constructor sets the source to "IPDX", so each subclass carries that source without
	 * setting it itself.
	 */
	public IPDXException() {
		super();
		super.setSource("IPDX");
	}

	public IPDXException(Throwable t) {
		super(t);
		super.setSource("IPDX");
	}

	public IPDXException(String message) {
		super(message);
		super.setSource("IPDX");
	}

	public IPDXException(String message, Throwable t) {
		super(message, t);
		super.setSource("IPDX");
	}
}
