package com.elvabex.infra.bricks.impl;

import com.elvabex.infra.bricks.impl.file.MockupGenerator;

import java.util.HashSet;
import java.util.LinkedList;

/**
 * Watches the page URLs built while pages render, for the mock-up generator: starting from the
 * home page, each page URL is queued once. While a watcher is installed, page links point at the
 * generated files; resource, service and handler URLs are left as they are and not followed.
 */
public class UrlWatcher
{
	private static final String START_URL = "bricks.do";

	/**
	 * The watcher of the thread that generates the pages.
	 */
	private static ThreadLocal<UrlWatcher> _current = new ThreadLocal<UrlWatcher>();

	private LinkedList<String> _toVisit = new LinkedList<String>();
	private HashSet<String> _seen = new HashSet<String>();

	/**
	 * Makes this watcher the one that URL builders of this thread report to, and queues the home
	 * page.
	 */
	public void install()
	{
		_current.set(this);
		watchUrl(START_URL);
	}

	public boolean hasMoreUrls()
	{
		return !_toVisit.isEmpty();
	}

	public String nextUrl()
	{
		return _toVisit.removeFirst();
	}

	private void watchUrl(String iUrl)
	{
		if (_seen.add(iUrl))
			_toVisit.add(iUrl);
	}

	/**
	 * Called for each URL built. Without a watcher the URL is returned as is.
	 * 
	 * @param iUrl a URL whose parameters are separated by "&"
	 * @return the URL, or a link to the file generated for a page URL: its name, with the '%' and
	 *         '#' that a browser would decode or cut at escaped
	 */
	public static String map(String iUrl)
	{
		UrlWatcher watcher = _current.get();
		if (watcher == null || !iUrl.startsWith(START_URL) || iUrl.indexOf("/res/") >= 0 || iUrl.indexOf("/srv/") >= 0
			|| iUrl.indexOf("_hdl_=") >= 0)
			return iUrl;
		watcher.watchUrl(iUrl);
		return (MockupGenerator.toStaticFile(iUrl) + ".html").replace("%", "%25").replace("#", "%23");
	}
}
