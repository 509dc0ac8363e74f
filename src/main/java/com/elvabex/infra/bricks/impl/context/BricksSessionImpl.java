/*
 * Holds the Bricks state of one user in the HTTP session, and tracks the request handled by the
 * current thread. The application, locale configuration and current page context are transient, so
 * only the named attributes survive serialization of the session; the others are null afterwards
 * until set again. enterRequest and exitRequest must bracket each request on a thread: without
 * exitRequest, a thread reused by the container would still return the previous request from
 * getCurrentRequest.
 */
package com.elvabex.infra.bricks.impl.context;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.bricks.session.ILocaleConfig;
import com.elvabex.infra.bricks.session.PageContext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Implementation de la session Bricks, rangee comme attribut de la session HTTP. La requete en
 * cours est tenue par le thread entre enterRequest et exitRequest.
 */
public class BricksSessionImpl extends BricksSession implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Key of this object in the HttpSession; getSession and setSession both depend on it.
	 */
	private static final String SESSION_ATTR_NAME = "Bricks.Session";

	private static ThreadLocal<HttpServletRequest> _currentRequest = new ThreadLocal<HttpServletRequest>();

	private transient Application _application;
	private transient ILocaleConfig _localeConfig;
	private transient PageContext _currentPageContext;
	/**
	 * Serialized with the session, unlike the three fields above.
	 */
	private HashMap<String, Object> _name2Attr = new HashMap<String, Object>();

	public BricksSessionImpl(Application iApplication)
	{
		_application = iApplication;
	}

	/**
	 * Debut du traitement d'une requete par le thread courant.
	 */
	public static void enterRequest(HttpServletRequest iRequest, HttpServletResponse iResponse)
	{
		_currentRequest.set(iRequest);
	}

	/**
	 * Fin du traitement de la requete du thread courant.
	 */
	public static void exitRequest()
	{
		_currentRequest.remove();
	}

	public static HttpServletRequest getCurrentRequest()
	{
		return _currentRequest.get();
	}

	public static BricksSessionImpl getSession(HttpServletRequest iRequest)
	{
		// getSession(false) creates no HTTP session, so a request without one yields null.
		HttpSession session = iRequest.getSession(false);
		if (session == null)
			return null;
		// Also null when the HTTP session exists but holds no Bricks session.
		return (BricksSessionImpl) session.getAttribute(SESSION_ATTR_NAME);
	}

	public static void setSession(HttpServletRequest iRequest, BricksSessionImpl iSession)
	{
		// Creates the HTTP session if the request has none yet.
		iRequest.getSession(true).setAttribute(SESSION_ATTR_NAME, iSession);
	}

	@Override
	public Application getApplication()
	{
		return _application;
	}

	@Override
	public Locale getLocale()
	{
		// Null until setLocaleConfig is called, and again after the session is deserialized.
		return _localeConfig == null ? null : _localeConfig.getLocale();
	}

	@Override
	public ILocaleConfig getLocaleConfig()
	{
		return _localeConfig;
	}

	public void setLocaleConfig(ILocaleConfig iLocaleConfig)
	{
		_localeConfig = iLocaleConfig;
	}

	@Override
	public PageContext getCurrentPageContext()
	{
		return _currentPageContext;
	}

	public void setCurrentPageContext(PageContext iPageContext)
	{
		_currentPageContext = iPageContext;
	}

	@Override
	public Object getAttribute(String iName)
	{
		return _name2Attr.get(iName);
	}

	@Override
	public void setAttribute(String iName, Object iValue)
	{
		// A null value removes the name, so getAttribute cannot tell a null value from an absent
		// one.
		if (iValue == null)
			_name2Attr.remove(iName);
		else
			_name2Attr.put(iName, iValue);
	}
}
