/*
 * Starts the sample web app at most once and gives tests a small HTTP client for it. start is
 * synchronized and returns early once server is set, so every Browser, in any test, shares one
 * server and one base URL. Each Browser has its own cookie store, so separate instances act as
 * separate sessions.
 */
package com.elvabex.infra.bricks;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Base64;

import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Test helper: the sample site of examples/site in an embedded Jetty on a free port of this
 * machine, and a browser-like client with its own cookies.
 */
public class SampleSite {
	static Server server;
	static String base;

	public static synchronized void start() throws Exception {
		if (server != null)
			return;
		// Port 0 lets the operating system pick a free port; the real port is read back from the
		// connector once the server has started.
		server = new Server(0);
		WebAppContext webapp = new WebAppContext("examples/site", "/site");
		// Classes are looked up in the test classpath before the webapp's own, so both sides see
		// the same framework classes.
		webapp.setParentLoaderPriority(true);
		HashLoginService users = new HashLoginService("Sample", "examples/site-users.properties");
		webapp.getSecurityHandler().setLoginService(users);
		server.setHandler(webapp);
		server.start();
		// Read only after start, once the connector is bound; base has no trailing slash, so paths
		// passed to get and post must begin with one.
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/site";
	}

	/** A browser: keeps its session cookie, does not follow redirects. */
	public static class Browser {
		HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
				.followRedirects(HttpClient.Redirect.NEVER).build();
		String user;

		public Browser() throws Exception {
			start();
		}

		public Browser as(String iUser) {
			user = iUser;
			return this;
		}

		public HttpResponse<String> get(String iPath, String... iHeaders) throws Exception {
			HttpRequest.Builder req = HttpRequest.newBuilder(URI.create(base + iPath));
			// Headers come as name, value pairs; an odd count throws
			// ArrayIndexOutOfBoundsException on the last name.
			for (int i = 0; i < iHeaders.length; i += 2)
				req.header(iHeaders[i], iHeaders[i + 1]);
			if (user != null)
				req.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + user).getBytes("UTF-8")));
			return client.send(req.build(), HttpResponse.BodyHandlers.ofString());
		}

		/**
		 * post sends no Authorization header, even after as(...).
		 */
		public HttpResponse<String> post(String iPath, String iForm) throws Exception {
			return client.send(HttpRequest.newBuilder(URI.create(base + iPath)).header("Content-Type", "application/x-www-form-urlencoded")
					.POST(HttpRequest.BodyPublishers.ofString(iForm)).build(), HttpResponse.BodyHandlers.ofString());
		}

		public String page(String iPath) throws Exception {
			HttpResponse<String> res = get(iPath);
			// Any status but 200, including a 302 that is not followed, fails the test and reports
			// the path and body.
			if (res.statusCode() != 200)
				throw new AssertionError(iPath + " answered " + res.statusCode() + ": " + res.body());
			return res.body();
		}
	}
}
