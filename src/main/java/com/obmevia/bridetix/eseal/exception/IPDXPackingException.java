/*
 * Thrown by PacketImpl.pack when size is not positive or does not match the data length;
 * constructors forward to IPDXException.
 */
package com.obmevia.bridetix.eseal.exception;

public class IPDXPackingException extends IPDXException {
	private static final long serialVersionUID = 5329916465512987617L;

	public IPDXPackingException() {
		super();
	}

	public IPDXPackingException(String message, Throwable t) {
		super(message, t);
	}

	public IPDXPackingException(String message) {
		super(message);
	}

	public IPDXPackingException(Throwable t) {
		super(t);
	}
}
