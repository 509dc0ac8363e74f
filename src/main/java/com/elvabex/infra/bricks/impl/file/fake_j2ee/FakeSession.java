package com.elvabex.infra.bricks.impl.file.fake_j2ee;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * This is a no-op implementation of HttpSession. It emulates the interface of the HttpSession required by web site
 * model nodes, in order to produce a file.
 * 
 */
public class FakeSession extends AttributeHolder implements HttpSession {
	/**
	 * Only handed back by getServletContext; it is null if the caller passed null.
	 */
	private ServletContext _servletCtx;

	/**
	 * Constructor.
	 */
	public FakeSession(ServletContext iServletContext) {
		_servletCtx = iServletContext;
	}

	@Override
	public long getCreationTime() {
		// No lifecycle is tracked: the times, timeout and id are fixed values, and invalidate and
		// setMaxInactiveInterval do nothing.
		return 0;
	}

	@Override
	public String getId() {
		return null;
	}

	@Override
	public long getLastAccessedTime() {
		return 0;
	}

	@Override
	public int getMaxInactiveInterval() {
		return 0;
	}

	@Override
	public ServletContext getServletContext() {
		return _servletCtx;
	}

	@Override
	public HttpSessionContext getSessionContext() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 * @see javax.servlet.http.HttpSession#putValue(java.lang.String, java.lang.Object)
	 */
	@Override
	public void putValue(String iName, Object iValue) {
		setAttribute(iName, iValue);
	}

	/**
	 * {@inheritDoc}
	 * @see javax.servlet.http.HttpSession#removeValue(java.lang.String)
	 */
	@Override
	public void removeValue(String iName) {
		removeAttribute(iName);
	}

	/**
	 * {@inheritDoc}
	 * @see javax.servlet.http.HttpSession#getValue(java.lang.String)
	 */
	@Override
	public Object getValue(String iName) {
		return getAttribute(iName);
	}

	/**
	 * Zero-length, so one shared instance can be returned for an empty session and also serve as
	 * the array type for toArray.
	 */
	private static String[] STR_ARRAY_TYPE = new String[0];

	@Override
	public String[] getValueNames() {
		if (_attributes == null) {
			return STR_ARRAY_TYPE;
		}
		// toArray allocates a new String[] when keys exist; the cast holds because the runtime
		// type comes from the given array.
		return (String[]) _attributes.keySet().toArray(STR_ARRAY_TYPE);
	}

	@Override
	public void invalidate() {
	}

	@Override
	public boolean isNew() {
		return false;
	}

	@Override
	public void setMaxInactiveInterval(int interval) {
	}

}
