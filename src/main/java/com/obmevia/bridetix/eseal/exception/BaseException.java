package com.obmevia.bridetix.eseal.exception;

/**
 * The root of the library's checked exceptions; the source names the part that raised it.
 */
public class BaseException extends Exception {
	private static final long serialVersionUID = 1L;

	private String source;

	public BaseException() {
		super();
	}

	public BaseException(String message) {
		super(message);
	}

	public BaseException(Throwable t) {
		super(t);
	}

	public BaseException(String message, Throwable t) {
		super(message, t);
	}

	public void setSource(String source) {
		this.source = source;
	}
}
