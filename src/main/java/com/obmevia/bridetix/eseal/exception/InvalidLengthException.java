/*
 * Carries no message or cause and derives directly from BaseException.
 */
package com.obmevia.bridetix.eseal.exception;

public class InvalidLengthException extends BaseException {

    public InvalidLengthException() {

    }
}
