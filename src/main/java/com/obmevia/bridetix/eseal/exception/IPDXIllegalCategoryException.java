/*
 * Subtype of IPDXException that adds no state; each of its four constructors passes straight
 * through, so the exception's source ends up as IPDX.
 */
package com.obmevia.bridetix.eseal.exception;

public class IPDXIllegalCategoryException extends IPDXException {
	private static final long serialVersionUID = 407854577488132719L;

	public IPDXIllegalCategoryException() {
		super();
	}

	public IPDXIllegalCategoryException(Throwable t) {
		super(t);
	}

	public IPDXIllegalCategoryException(String message) {
		super(message);
	}

	public IPDXIllegalCategoryException(String message, Throwable t) {
		super(message, t);
	}
}
