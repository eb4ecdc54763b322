/*
 * Stateless IPDXException subtype whose four constructors only forward message and cause upward,
 * where the source is tagged IPDX.
 */
package com.obmevia.bridetix.eseal.exception;

public class IPDXIllegalPacketException extends IPDXException {
	private static final long serialVersionUID = 407854577488122719L;

	public IPDXIllegalPacketException() {
		super();
	}

	public IPDXIllegalPacketException(Throwable t) {
		super(t);
	}

	public IPDXIllegalPacketException(String message) {
		super(message);
	}

	public IPDXIllegalPacketException(String message, Throwable t) {
		super(message, t);
	}
}
