package com.elvabex.infra.bricks.impl.multiparts;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.util.Streams;

/**
 * Reads a multipart request body forward, one part at a time, without storing the files: the
 * current part is either data, whose value is read when it becomes current, or a file, whose
 * stream is valid until the next part.
 */
public class MultiPartsProcessor
{
	private HttpServletRequest _request;
	private String _charset;
	private int _bufferSize;
	private FileItemIterator _items;
	private IPart _currentPart;

	/**
	 * @param iRequest the multipart request
	 * @param iCharset the charset of the data values
	 * @param iBufferSize the size of the buffer of the file streams
	 */
	public MultiPartsProcessor(HttpServletRequest iRequest, String iCharset, int iBufferSize)
	{
		_request = iRequest;
		_charset = iCharset;
		_bufferSize = iBufferSize;
	}

	/**
	 * Starts reading the body: the first part becomes current.
	 */
	public void init() throws IOException
	{
		try
		{
			_items = new ServletFileUpload().getItemIterator(_request);
		}
		catch (FileUploadException e)
		{
			throw new IOException("Cannot read the multipart request: " + e.getMessage(), e);
		}
		getNextPart();
	}

	/**
	 * @return the current part, null after the last one.
	 */
	public IPart getCurrentPart()
	{
		return _currentPart;
	}

	/**
	 * Leaves the current part, unread bytes included, and makes the next one current.
	 * 
	 * @return the new current part, null after the last one.
	 */
	public IPart getNextPart() throws IOException
	{
		try
		{
			if (_items == null || !_items.hasNext())
			{
				_currentPart = null;
				return null;
			}
			FileItemStream item = _items.next();
			if (item.isFormField())
				_currentPart = new DataPart(item.getFieldName(), Streams.asString(item.openStream(), _charset));
			else
				_currentPart = new FileUploadPart(item, _bufferSize);
			return _currentPart;
		}
		catch (FileUploadException e)
		{
			throw new IOException("Cannot read the multipart request: " + e.getMessage(), e);
		}
	}

	private static class DataPart implements IDataPart
	{
		private String _name;
		private String _value;

		DataPart(String iName, String iValue)
		{
			_name = iName;
			_value = iValue;
		}

		public String getInputName()
		{
			return _name;
		}

		public String getValue()
		{
			return _value;
		}

		@Override
		public String toString()
		{
			return "data '" + _name + "'";
		}
	}

	private static class FileUploadPart implements IFileUploadPart
	{
		private FileItemStream _item;
		private PushbackInputStream _input;
		private boolean _empty;

		FileUploadPart(FileItemStream iItem, int iBufferSize) throws IOException
		{
			_item = iItem;
			// One byte of look-ahead tells an empty file without consuming it.
			_input = new PushbackInputStream(new BufferedInputStream(iItem.openStream(), iBufferSize), 1);
			int first = _input.read();
			_empty = first < 0;
			if (!_empty)
				_input.unread(first);
		}

		public String getInputName()
		{
			return _item.getFieldName();
		}

		public boolean isEmptyStream()
		{
			return _empty;
		}

		public String getFileName()
		{
			String name = _item.getName();
			if (name == null)
				return null;
			int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
			return name.substring(idx + 1);
		}

		public String getContentType()
		{
			return _item.getContentType();
		}

		public InputStream getInputStream()
		{
			return _input;
		}

		@Override
		public String toString()
		{
			return "file '" + getInputName() + "' (" + getFileName() + ")";
		}
	}
}
