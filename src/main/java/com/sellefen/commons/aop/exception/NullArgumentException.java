package com.sellefen.commons.aop.exception;

import java.io.Serializable;

/**
 * The client gets this exception when a method that does not accept null
 * arguments was called with null arguments.
 */
public class NullArgumentException extends Exception implements Serializable {
	private static final long serialVersionUID = 9099796182518415571L;

	/**
	 * Checked exception: callers must declare or catch it.
	 */
	public NullArgumentException() {
		super();
	}

	/**
	 * Keeps the given exception as the cause.
	 */
	public NullArgumentException(final Exception e) {
		super(e);
	}

	public NullArgumentException(final String message) {
		super(message);
	}
}
