package com.elvabex.infra.bricks.impl.file.fake_j2ee;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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
	 * _writer wraps _output, so text printed through either one ends up in the array write methods
	 * of FakeServletOutputStream.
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
		// getWriter returns null and the stream's print methods throw NullPointerException. A null
		// encoding is not caught here and fails with NullPointerException.
		try {
			_writer = new PrintWriter(new OutputStreamWriter(_output, iEncoding));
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
	 * URL-encodes the given url with the response encoding.
	 */
	@Override
	public String encodeRedirectUrl(String url) {
		try {
			// The whole string is encoded, separators included: with UTF-8, "a b/c" becomes
			// "a+b%2Fc". If the encoding is unknown, the fallback uses the platform default
			// encoding.
			return URLEncoder.encode(url, _encoding);
		} catch (UnsupportedEncodingException e) {
			return URLEncoder.encode(url);
		}
	}

	/**
	 * URL-encodes the given url with the response encoding.
	 */
	@Override
	public String encodeRedirectURL(String url) {
		try {
			// Same encoding and fallback as encodeRedirectUrl.
			return URLEncoder.encode(url, _encoding);
		} catch (UnsupportedEncodingException e) {
			return URLEncoder.encode(url);
		}
	}

	/**
	 * URL-encodes the given url with the response encoding.
	 */
	@Override
	public String encodeUrl(String url) {
		try {
			// Same encoding and fallback as encodeRedirectUrl.
			return URLEncoder.encode(url, _encoding);
		} catch (UnsupportedEncodingException e) {
			return URLEncoder.encode(url);
		}
	}

	/**
	 * URL-encodes the given url with the response encoding.
	 */
	@Override
	public String encodeURL(String url) {
		try {
			// Same encoding and fallback as encodeRedirectUrl.
			return URLEncoder.encode(url, _encoding);
		} catch (UnsupportedEncodingException e) {
			return URLEncoder.encode(url);
		}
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
	 * reaches this stream's array write methods, which write the bytes to the file.
	 */
	private class FakeServletOutputStream extends ServletOutputStream {
		/**
		 * Won't work cause write operations are not implemented.
		 */
		@Override
		public void write(int b) throws IOException {
			// The int goes to _writer as the char with that code, so it is re-encoded rather than
			// passed on as a raw byte.
			_writer.write(b);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			_file.write(b, off, len);
		}

		@Override
		public void write(byte[] b) throws IOException {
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
			// _writer flushes into this stream, so this flushes only the file.
			_file.flush();
		}
	}

}
