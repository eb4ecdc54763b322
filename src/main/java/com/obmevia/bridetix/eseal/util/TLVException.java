package com.obmevia.bridetix.eseal.util;

import java.util.Date;

/**
 * TLV based system's root exception class.
 */
public class TLVException extends Exception {
	private static final long serialVersionUID = 4334636084052270025L;
	
	
	/**
	 * Exception category describes which the component triggers a certain exception.
	 */
	private int category;
	/**
	 * Exception code is a more detailed description of what appeared in a certain component, i.e. TLV*.
	 */
	private int code;
	
	/**
	 * 	Exception date describes when the exception appeared in the system.
	 */
	private Date date = new Date();

	
	/**
	 * Every constructor leaves category and code at 0 until they are set; the date is taken when
	 * the exception is built.
	 */
	public TLVException() {
		super();
	}
	
	public TLVException(String message) {
		super(message);
	}
	
	
	
	public TLVException(String message, Throwable cause) {
		super(message, cause);
	}
	
	
	
	public TLVException(Throwable cause) {
		super(cause);
	}



	public int getCategory() {
		return category;
	}


	public void setCategory(int category) {
		this.category = category;
	}


	public int getCode() {
		return code;
	}


	public void setCode(int code) {
		this.code = code;
	}



	/**
	 * Getting what's the date the exception was watched.
	 * 
	 * @return the date exception occurs.
	 */
	public Date getDate() {
		// Returns the stored Date itself, so changing it changes this exception's date.
		return date;
	}



	/**
	 * Setting the date the exception was occurs.
	 * 
	 * @param date the date exception occurs.
	 */
	public void setDate(Date date) {
		this.date = date;
	}



	@Override
	public String toString() {
		// Prints code, category, cause, message and date in that order; a missing cause or message
		// shows as null.
		StringBuffer tobe = new StringBuffer();
		
		tobe.append(this.getClass().getSimpleName());
		tobe.append("{ ");
		tobe.append("code[").append(code).append("]");
		tobe.append("    ");
		tobe.append("category[").append(category).append("]");
		tobe.append("    ");
		tobe.append("cause[").append(this.getCause()).append("]");
		tobe.append("    ");
		tobe.append("message[").append(this.getMessage()).append("]");
		tobe.append("    ");
		tobe.append("date[").append(date).append("]");
		tobe.append("    ");
		tobe.append(" }");
		
		
		return tobe.toString();
	}
	
	
	
}
