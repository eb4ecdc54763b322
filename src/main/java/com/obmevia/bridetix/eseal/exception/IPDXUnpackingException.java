/*
 * Thrown by PacketImpl.unpack on null or malformed input, wrapping the underlying error, and by
 * HeartBeatPacket when the data is too short.
 */
package com.obmevia.bridetix.eseal.exception;

public class IPDXUnpackingException extends IPDXException {
	private static final long serialVersionUID = 8986467371446019414L;

	public IPDXUnpackingException() {
		super();
	}

	public IPDXUnpackingException(String message, Throwable t) {
		super(message, t);
	}

	public IPDXUnpackingException(String message) {
		super(message);
	}

	public IPDXUnpackingException(Throwable t) {
		super(t);
	}
}
