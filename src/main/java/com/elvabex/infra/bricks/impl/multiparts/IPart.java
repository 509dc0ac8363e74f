package com.elvabex.infra.bricks.impl.multiparts;

/**
 * A part of a multipart request body: one form input.
 */
public interface IPart
{
	/**
	 * @return the name of the form input that sent the part.
	 */
	String getInputName();
}
