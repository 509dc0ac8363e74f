package com.elvabex.infra.bricks.components.base.binding.expressions.impl;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads an expression one character at a time, with one character of look-ahead.
 */
public class ParseHelper {

	private Reader reader;

	/**
	 * The current character; -1 at the end of input, -2 before the first read.
	 */
	private int current = -2;

	/**
	 * Position of the current character in the input, for error messages.
	 */
	private int position = -1;

	public ParseHelper(Reader iReader) {
		reader = iReader;
	}

	/**
	 * Returns the current character without consuming it, negative at the end of input.
	 */
	public int curChar() {
		if (current == -2)
			next();
		return current;
	}

	private void next() {
		try {
			current = reader.read();
		} catch (IOException e) {
			current = -1;
		}
		position++;
	}

	/**
	 * Skips the given characters, then consumes the expected one if it is the current character.
	 * 
	 * @param iChar the expected character.
	 * @param iSkipBefore characters skipped first, may be null.
	 * @return true if the character was consumed.
	 */
	public boolean consumeChar(char iChar, String iSkipBefore) {
		if (iSkipBefore != null)
			skipChars(iSkipBefore);
		if (curChar() != iChar)
			return false;
		next();
		return true;
	}

	/**
	 * Reads until one of the stop characters or the end of input; the stop character stays
	 * current.
	 * 
	 * @return the characters read, possibly empty.
	 */
	public String readUntil(String iStopChars) {
		StringBuilder sb = new StringBuilder();
		while (curChar() >= 0 && iStopChars.indexOf(curChar()) < 0) {
			sb.append((char) curChar());
			next();
		}
		return sb.toString();
	}

	/**
	 * Skips any of the given characters.
	 */
	public void skipChars(String iChars) {
		while (curChar() >= 0 && iChars.indexOf(curChar()) >= 0)
			next();
	}

	/**
	 * Throws a parse error located at the current character.
	 */
	public void error(int iReturnCode, String iMessage) throws ParseError {
		throw new ParseError(iMessage + " (at character " + position + ")");
	}

	/**
	 * Throws a parse error caused by the given error.
	 */
	public void rethrow(String iMessage, Throwable iCause) throws ParseError {
		throw new ParseError(iMessage + ": " + iCause.getMessage(), iCause);
	}
}
