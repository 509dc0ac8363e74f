package com.elvabex.infra.bricks.impl.multiparts;

import java.io.InputStream;

/**
 * A part holding an uploaded file. Its stream can be read until the processor moves to the next
 * part.
 */
public interface IFileUploadPart extends IPart
{
	/**
	 * @return true if the file is empty (or no file was chosen).
	 */
	boolean isEmptyStream();

	/**
	 * @return the name of the file on the client, without its folders.
	 */
	String getFileName();

	String getContentType();

	InputStream getInputStream();
}
