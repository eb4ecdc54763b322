/*
 * Signals a failure while loading TLV settings; constructors only delegate, so the date comes from
 * TLVException's field initializer.
 */
package com.obmevia.bridetix.eseal.util;

public class TLVSettingLoadingException extends TLVException {
	private static final long serialVersionUID = -5118826026062248212L;


	public TLVSettingLoadingException() {
		super();
	}
	
	
	
	public TLVSettingLoadingException(String message) {
		super(message);
	}

	
	public TLVSettingLoadingException(Throwable cause) {
		super(cause);
	}

	
	public TLVSettingLoadingException(String message, Throwable cause) {
		super(message, cause);
	}

	

}
