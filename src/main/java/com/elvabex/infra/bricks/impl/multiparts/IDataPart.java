package com.elvabex.infra.bricks.impl.multiparts;

/**
 * A part holding the value of a plain form input.
 */
public interface IDataPart extends IPart
{
	/**
	 * @return the value, decoded with the charset of the processor.
	 */
	String getValue();
}
