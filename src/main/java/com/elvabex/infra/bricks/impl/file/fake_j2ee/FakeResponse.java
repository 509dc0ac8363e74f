package com.elvabex.infra.bricks.impl.file.fake_j2ee;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * This is a no-op implementation of HttpServletResponse. It emulates the interface of the HttpServletResponse
 * required by web site model nodes, in order to produce a file.
 * 
 */
public class FakeResponse implements HttpServletResponse {
	/**
	 * _writer wraps _file, and _output's prints go to _writer; _output's write methods flush _writer
	 * before they write their bytes, so text and bytes reach the file in the order they are written.
	 */
	private ServletOutputStream _output;
	private PrintWriter _writer;
	/**
	 * The file that receives the bytes of the page.
	 */
	private FileOutputStream _file;
	private Locale _locale;
	private String _encoding;

	/**
	 * Constructor.
	 */
	public FakeResponse(FileOutputStream iOutput, String iEncoding, Locale iLocale) {
		_encoding = iEncoding;
		_locale = iLocale;
		_file = iOutput;
		_output = new FakeServletOutputStream();
		// If the encoding is unsupported, the trace is printed and _writer stays null, so
		// getWriter returns null and the stream's methods throw NullPointerException. A null
		// encoding is not caught here and fails with NullPointerException.
		try {
			_writer = new PrintWriter(new OutputStreamWriter(_file, iEncoding));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void addCookie(Cookie cookie) {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void addDateHeader(String name, long date) {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void addHeader(String name, String value) {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void addIntHeader(String name, int value) {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public boolean containsHeader(String name) {
		// Headers are never stored, so no header is ever reported as present.
		return false;
	}

	/**
	 * Returns the url unchanged, as a file keeps no session id in its links.
	 */
	@Override
	public String encodeRedirectUrl(String url) {
		return url;
	}

	/**
	 * Returns the url unchanged, as a file keeps no session id in its links.
	 */
	@Override
	public String encodeRedirectURL(String url) {
		return url;
	}

	/**
	 * Returns the url unchanged, as a file keeps no session id in its links.
	 */
	@Override
	public String encodeUrl(String url) {
		return url;
	}

	/**
	 * Returns the url unchanged, as a file keeps no session id in its links.
	 */
	@Override
	public String encodeURL(String url) {
		return url;
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void sendError(int statusCode, String message) throws IOException {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void sendError(int statusCode) throws IOException {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void sendRedirect(String location) throws IOException {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void setDateHeader(String name, long date) {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void setHeader(String name, String value) {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void setIntHeader(String name, int value) {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void setStatus(int statusCode, String message) {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void setStatus(int statusCode) {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void flushBuffer() throws IOException {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public int getBufferSize() {
		return 0;
	}

	/**
	 * Gets the encoding given at construction time.
	 */
	@Override
	public String getCharacterEncoding() {
		return _encoding;
	}

	/**
	 * Gets the locale given at construction time.
	 */
	@Override
	public Locale getLocale() {
		return _locale;
	}

	/**
	 * Gets the fake output stream, which writes to the file.
	 */
	@Override
	public ServletOutputStream getOutputStream() throws IOException {
		return _output;
	}

	/**
	 * Gets the writer over the fake output stream.
	 */
	@Override
	public PrintWriter getWriter() throws IOException {
		return _writer;
	}

	/**
	 * Not implemented.
	 */
	@Override
	public boolean isCommitted() {
		return false;
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void reset() {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void resetBuffer() {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void setBufferSize(int size) {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void setContentLength(int length) {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void setContentType(String type) {
	}

	/**
	 * Not implemented.
	 */
	@Override
	public void setLocale(Locale locale) {
	}

	/**
	 * Prints are forwarded to _writer so that text is encoded with the response encoding before it
	 * reaches the file; the write methods pass their bytes to the file as they are.
	 */
	private class FakeServletOutputStream extends ServletOutputStream {
		/**
		 * Writes the byte to the file after the text still buffered in _writer.
		 */
		@Override
		public void write(int b) throws IOException {
			_writer.flush();
			_file.write(b);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			_writer.flush();
			_file.write(b, off, len);
		}

		@Override
		public void write(byte[] b) throws IOException {
			_writer.flush();
			_file.write(b);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#print(java.lang.String)
		 */
		@Override
		public void print(String s) throws IOException {
			_writer.print(s);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#print(boolean)
		 */
		@Override
		public void print(boolean b) throws IOException {
			_writer.print(b);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#print(char)
		 */
		@Override
		public void print(char c) throws IOException {
			_writer.print(c);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#print(int)
		 */
		@Override
		public void print(int i) throws IOException {
			_writer.print(i);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#print(long)
		 */
		@Override
		public void print(long l) throws IOException {
			_writer.print(l);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#print(float)
		 */
		@Override
		public void print(float f) throws IOException {
			_writer.print(f);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#print(double)
		 */
		@Override
		public void print(double d) throws IOException {
			_writer.print(d);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#println()
		 */
		@Override
		public void println() throws IOException {
			_writer.println();
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#println(java.lang.String)
		 */
		@Override
		public void println(String s) throws IOException {
			_writer.println(s);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#println(boolean)
		 */
		@Override
		public void println(boolean b) throws IOException {
			_writer.println(b);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#println(char)
		 */
		@Override
		public void println(char c) throws IOException {
			_writer.println(c);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#println(int)
		 */
		@Override
		public void println(int i) throws IOException {
			_writer.println(i);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#println(long)
		 */
		@Override
		public void println(long l) throws IOException {
			_writer.println(l);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#println(float)
		 */
		@Override
		public void println(float f) throws IOException {
			_writer.println(f);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#println(double)
		 */
		@Override
		public void println(double d) throws IOException {
			_writer.println(d);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#close()
		 */
		@Override
		public void close() throws IOException {
			// The text still buffered in _writer reaches the file before it closes.
			_writer.flush();
			_file.close();
		}

		/**
		 * {@inheritDoc}
		 * @see javax.servlet.ServletOutputStream#flush()
		 */
		@Override
		public void flush() throws IOException {
			// _writer flushes its text into the file, then the file.
			_writer.flush();
		}
	}

}
