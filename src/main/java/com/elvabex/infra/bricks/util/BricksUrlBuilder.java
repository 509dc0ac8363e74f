/*
 * Builds relative URLs from a servlet request, keeping its context path, servlet path and path
 * info and optionally copying its parameters, except those whose names start with an underscore.
 * getRequestUri joins the three paths, and createResourceUrl points the path info at a resource
 * under the resource selector with an optional mime-type parameter.
 */
package com.elvabex.infra.bricks.util;

import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Construction d'URL relatives
 * 
 * 
 */
public class BricksUrlBuilder extends UrlBuilder {
	public static BricksUrlBuilder copyFromRequest(HttpServletRequest iRequest, boolean iCopyParameters) {
		return new BricksUrlBuilder(iRequest, iCopyParameters);
	}

	public static BricksUrlBuilder createResourceUrl(HttpServletRequest iRequest, String iResourcePath, String iMimeType) {
		BricksUrlBuilder url = new BricksUrlBuilder(iRequest, false);
		// E.g. resource path css/a.css gives path info /res/css/a.css, so the URI becomes
		// contextPath + servletPath + /res/css/a.css.
		url.setPathInfo(RESOURCE_SELECTOR + '/' + iResourcePath);
		if (iMimeType != null) {
			url.setParameter("mime-type", iMimeType);
		}
		return url;

	}

	private BricksUrlBuilder() {
		super(null);
	}

	private BricksUrlBuilder(HttpServletRequest iRequest, boolean iCopyParameters) {
		super(null);
		contextPath = iRequest.getContextPath();
		servletPath = iRequest.getServletPath();
		pathInfo = iRequest.getPathInfo();

		if (!iCopyParameters)
			return;

		// For a POST only names present in the query string are copied; other methods copy every
		// parameter name the request reports.
		boolean ispost = "post".equalsIgnoreCase(iRequest.getMethod());

		if (ispost) {
			String query = iRequest.getQueryString();
			if (query == null)
				return;

			if (query.startsWith("?"))
				query = query.substring(1);

			StringTokenizer st = new StringTokenizer(query, "&");
			while (st.hasMoreTokens()) {
				String name = st.nextToken();
				// Token "a=1" gives name "a"; a token without "=" such as "flag" is taken whole.
				// Names are then URL-decoded; an undecodable name is kept as is.
				int idxEq = name.indexOf('=');
				if (idxEq >= 0)
					name = name.substring(0, idxEq);
				try {
					name = URLDecoder.decode(name, "UTF-8");
				} catch (Exception e) {
					// keep the raw name
				}

				if (name.startsWith("_"))
					continue;
				// getParameter returns a single value, so only the first value of a multi-valued
				// parameter is kept.
				setParameter(name, iRequest.getParameter(name));
			}
		} else {
			Enumeration params = iRequest.getParameterNames();
			if (params != null) {
				while (params.hasMoreElements()) {
					String name = (String) params.nextElement();

					if (name.startsWith("_"))
						continue;
					setParameter(name, iRequest.getParameter(name));
				}
			}
		}
	}

	private String contextPath;
	private String servletPath;
	private String pathInfo;

	public String getContextPath() {
		return contextPath;
	}

	public String getServletPath() {
		return servletPath;
	}

	public String getPathInfo() {
		return pathInfo;
	}

	public void setPathInfo(String pathInfo) {
		this.pathInfo = pathInfo;
	}

	@Override
	public String getRequestUri() {
		StringBuffer sb = new StringBuffer();
		sb.append(contextPath);
		sb.append(servletPath);
		// Null path info is left out, e.g. /app and /page give /app/page.
		if (pathInfo != null)
			sb.append(pathInfo);
		return sb.toString();
	}

	public static final String PAGE_SELECTOR = "/page";

	public static final String SERVICE_SELECTOR = "/srv";

	public static final String RESOURCE_SELECTOR = "/res";
}
