package com.sellefen.addressing.descriptor;

/**
 * Checked exception thrown when an endpoint cannot be built, written or read.
 */
public class AddressingException extends Exception {

	private static final long serialVersionUID = 1L;

	public AddressingException(String message) {
		super(message);
	}

	public AddressingException(Throwable cause) {
		super(cause);
	}

	public AddressingException(String message, Throwable cause) {
		super(message, cause);
	}

}
