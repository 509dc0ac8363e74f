/*
 * Parses the URL once in the constructor into path info, raw query and a map of parameter names to
 * values, which the parameter getters read. Most other methods answer with fixed values of a local
 * HTTP/1.1 GET that has no body, headers, cookies or user. Attribute storage comes from
 * AttributeHolder, and both getSession methods return the session given to the constructor.
 */
package com.elvabex.infra.bricks.impl.file.fake_j2ee;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This is a minimal implementation of HttpServletRequest. It emulates the GET request of one page
 * URL, such as "bricks.do/page/Detail?book=Dune", for web site model nodes, in order to produce a
 * file: no context path, the servlet path "bricks.do", the path info and the query of the URL.
 * Attributes belong to the request; the session is shared by the pages of a generation.
 */
public class FakeRequest extends AttributeHolder implements HttpServletRequest {
	/**
	 * The constructor cuts this many characters off the path without comparing them, so every URL
	 * must start with it.
	 */
	private static final String SERVLET_PATH = "bricks.do";

	private String _url;
	private String _pathInfo;
	private String _query;
	private Locale _locale;
	private FakeSession _session;
	private String _encoding;
	private Map<String, List<String>> _parameters = new LinkedHashMap<String, List<String>>();

	/**
	 * Constructor.
	 */
	public FakeRequest(String iUrl, Locale iLocale, AttributeHolder iAppState, FakeSession iSession, String iEncoding) {
		_url = iUrl;
		_locale = iLocale;
		_session = iSession;
		_encoding = iEncoding;
		// For "bricks.do/page/Detail?book=Dune" the path is "bricks.do/page/Detail" and the query
		// "book=Dune"; a URL without '?' leaves _query null.
		String path = iUrl;
		int idx = iUrl.indexOf('?');
		if (idx >= 0) {
			path = iUrl.substring(0, idx);
			_query = iUrl.substring(idx + 1);
		}
		// Path info is what follows "bricks.do", here "/page/Detail"; a bare "bricks.do" leaves it
		// null.
		if (path.length() > SERVLET_PATH.length()) {
			_pathInfo = path.substring(SERVLET_PATH.length());
		}
		if (_query != null) {
			for (String pair : _query.split("&")) {
				// Empty pairs, as in "a=1&&b=2", are skipped.
				if (pair.length() == 0) {
					continue;
				}
				int eq = pair.indexOf('=');
				String name = decode(eq < 0 ? pair : pair.substring(0, eq));
				// A pair without '=' is a name with an empty value, e.g. "flag" gives flag="".
				String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
				// Repeated names collect their values in order, and the LinkedHashMap keeps names
				// in the order first seen.
				List<String> values = _parameters.get(name);
				if (values == null) {
					_parameters.put(name, values = new ArrayList<String>(1));
				}
				values.add(value);
			}
		}
	}

	private String decode(String iText) {
		try {
			// URLDecoder turns '+' into a space and %XX sequences into bytes read in _encoding; an
			// unsupported encoding name leaves the text undecoded.
			return URLDecoder.decode(iText, _encoding);
		} catch (UnsupportedEncodingException e) {
			return iText;
		}
	}

	// ServletRequest

	public String getCharacterEncoding() {
		return _encoding;
	}

	public void setCharacterEncoding(String iEncoding) {
		// The parameters were decoded in the constructor and are not decoded again with the new
		// encoding.
		_encoding = iEncoding;
	}

	public int getContentLength() {
		return -1;
	}

	public String getContentType() {
		return null;
	}

	public ServletInputStream getInputStream() throws IOException {
		return null;
	}

	public String getParameter(String iName) {
		List<String> values = _parameters.get(iName);
		// First value only: "a=1&a=2" gives "1".
		return values == null ? null : values.get(0);
	}

	public Enumeration getParameterNames() {
		return Collections.enumeration(_parameters.keySet());
	}

	public String[] getParameterValues(String iName) {
		List<String> values = _parameters.get(iName);
		return values == null ? null : values.toArray(new String[values.size()]);
	}

	public Map getParameterMap() {
		// Built anew on each call, so changes to the returned map do not reach the request.
		Map<String, String[]> map = new LinkedHashMap<String, String[]>();
		for (String name : _parameters.keySet()) {
			map.put(name, getParameterValues(name));
		}
		return map;
	}

	public String getProtocol() {
		return "HTTP/1.1";
	}

	public String getScheme() {
		return "http";
	}

	public String getServerName() {
		return "localhost";
	}

	public int getServerPort() {
		return 80;
	}

	public BufferedReader getReader() throws IOException {
		return null;
	}

	public String getRemoteAddr() {
		return "127.0.0.1";
	}

	public String getRemoteHost() {
		return "localhost";
	}

	public Locale getLocale() {
		return _locale;
	}

	public Enumeration getLocales() {
		return Collections.enumeration(Collections.singletonList(_locale));
	}

	public boolean isSecure() {
		return false;
	}

	/**
	 * Nothing can be included into a static page: the dispatcher leaves a comment naming the
	 * included resource.
	 */
	public RequestDispatcher getRequestDispatcher(final String iPath) {
		return new RequestDispatcher() {
			public void forward(ServletRequest iRequest, ServletResponse iResponse) throws IOException {
				// Forwarding writes the same comment as including, after whatever output is
				// already there.
				include(iRequest, iResponse);
			}

			public void include(ServletRequest iRequest, ServletResponse iResponse) throws IOException {
				PrintWriter writer = iResponse.getWriter();
				writer.println("<!-- include " + iPath + " -->");
			}
		};
	}

	public String getRealPath(String iPath) {
		return null;
	}

	// HttpServletRequest

	public String getAuthType() {
		return null;
	}

	public Cookie[] getCookies() {
		return null;
	}

	public long getDateHeader(String iName) {
		return -1;
	}

	public String getHeader(String iName) {
		return null;
	}

	public Enumeration getHeaders(String iName) {
		return Collections.enumeration(Collections.emptyList());
	}

	public Enumeration getHeaderNames() {
		return Collections.enumeration(Collections.emptyList());
	}

	public int getIntHeader(String iName) {
		return -1;
	}

	public String getMethod() {
		return "GET";
	}

	public String getPathInfo() {
		return _pathInfo;
	}

	public String getPathTranslated() {
		return null;
	}

	public String getContextPath() {
		return "";
	}

	public String getQueryString() {
		return _query;
	}

	public String getRemoteUser() {
		return null;
	}

	public boolean isUserInRole(String iRole) {
		return false;
	}

	public Principal getUserPrincipal() {
		return null;
	}

	public String getRequestedSessionId() {
		return null;
	}

	public String getRequestURI() {
		// E.g. "bricks.do/page/Detail", with no leading slash since the context path is empty.
		return _pathInfo == null ? SERVLET_PATH : SERVLET_PATH + _pathInfo;
	}

	public StringBuffer getRequestURL() {
		// The URL as given, query included.
		return new StringBuffer(_url);
	}

	public String getServletPath() {
		return SERVLET_PATH;
	}

	public HttpSession getSession(boolean iCreate) {
		// iCreate is ignored: the shared session comes back even when false, and null if none was
		// given.
		return _session;
	}

	public HttpSession getSession() {
		return _session;
	}

	public boolean isRequestedSessionIdValid() {
		return false;
	}

	public boolean isRequestedSessionIdFromCookie() {
		return false;
	}

	public boolean isRequestedSessionIdFromURL() {
		return false;
	}

	public boolean isRequestedSessionIdFromUrl() {
		return false;
	}
}
