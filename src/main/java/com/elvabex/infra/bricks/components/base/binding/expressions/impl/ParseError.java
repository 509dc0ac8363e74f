package com.elvabex.infra.bricks.components.base.binding.expressions.impl;

/**
 * Error raised when an expression cannot be parsed or compiled; its message tells where and why.
 */
public class ParseError extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The expression breaks the syntax.
	 */
	public static final int RC_SYNTAX_ERROR = 1;

	public ParseError(String iMessage) {
		super(iMessage);
	}

	public ParseError(String iMessage, Throwable iCause) {
		super(iMessage, iCause);
	}
}
