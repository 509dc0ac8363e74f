package com.elvabex.infra.bricks.impl.j2ee;

import com.elvabex.infra.bricks.components.interfaces.IRequestProcessor;
import com.elvabex.infra.bricks.components.interfaces.IValidationSupport;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.xmlmapping.XmlInstantiator;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet implementation uses Bricks to produce web pages. It will load an XML file using Bricks library, and
 * construct the web site model. Then each request is delegated to the IRequestProcessor at the root of that model.
 * 
 */
public class BricksServlet extends HttpServlet {
	private static final String PROCESSOR_ATTR_NAME = "Bricks.Processor";

	private static final long serialVersionUID = 1L;
	private String _charset = "UTF-8";
	/**
	 * Set when init fails. service then renders the error page for every request instead of
	 * processing it.
	 */
	private Exception _initException;
	private XmlInstantiator _doc;
	private IRequestProcessor _reqProc;

	@Override
	public void init() throws ServletException {
		System.err.println("BricksServlet Init:");
		// All failures are caught so the servlet still deploys and can show the cause in the
		// browser.
		try {
			// By default, UTF-8 is used. This is overridable with the 'encoding' init-parameter.
			if (getInitParameter("encoding") != null) {
				try {
					// Only checked for existence: an unknown or illegal name throws, and the
					// default UTF-8 is kept.
					Charset.forName(getInitParameter("encoding"));
					_charset = getInitParameter("encoding");
				} catch (Exception e) {
					System.err.println(" --> Warning: encoding charset '" + getInitParameter("encoding")
							+ "' not found.");
				}
			}
			System.err.println(" --> encoding: " + _charset);

			String xmlfile = this.getInitParameter("xml");
			if (xmlfile == null) {
				throw new ServletException("Init Parameter 'xml' unspecified.");
			}
			// ServletContext.getResource needs a path starting with "/". Otherwise the
			// MalformedURLException ends up in _initException.
			URL url = getServletContext().getResource(xmlfile);
			if (url == null) {
				throw new ServletException("xml file '" + xmlfile + "' not found.");
			}

			IValidationSupport validSupport = new J2EEValidator(getServletContext());

			_doc = XmlInstantiator.instantiate(url, validSupport);
			System.err.println(" --> web site model '" + xmlfile + "' messages:");
			_doc.dumpMessages(3, new PrintWriter(System.err));
			// A null or wrong-typed root leaves _reqProc null without any exception; service still
			// shows the init error page in that case.
			if (_doc.getRoot() == null) {
				System.err.println(" --> web site root node instantiated from '" + xmlfile + "' is null.");
			} else if (!(_doc.getRoot() instanceof IRequestProcessor)) {
				System.err.println(" --> web site root node instantiated from '" + xmlfile
						+ "' is not a IRequestProcessor: " + _doc.getRoot().getClass().getName());
			} else {
				_reqProc = (IRequestProcessor) _doc.getRoot();
				System.err.println(" --> web site root node successfully instantiated from '" + xmlfile + "'.");
			}
			System.err.println("BricksServlet Init Done.");
		} catch (Exception e) {
			_initException = e;
			System.err.println("Error while initializing BricksServlet:");
			e.printStackTrace(System.err);
		}
	}

	private String getCharSet() {
		return _charset;
	}

	/**
	 * The servlet overrides the service method, cause the default implementation is too primitive. It provides a nice
	 * position where to put helpers, such as exception debug for example.
	 * 
	 * This implementation introduces a convention : it looks for an attribute "Bricks.Processor" in the session. If
	 * found, it's the request processor for this user. If not, it will use the _reqProc (which was created using the
	 * XML file) and store it in the session.
	 */
	@Override
	public void service(HttpServletRequest iRequest, HttpServletResponse iResponse) throws ServletException, IOException {

		if ((_initException != null) || (_reqProc == null)) {
			renderInitErrors(iRequest, iResponse);
		} else {
			// getSession creates a session if none exists. The first request of each session
			// stores the shared _reqProc, so every session starts with the same instance.
			IRequestProcessor processorForUser = (IRequestProcessor) iRequest.getSession().getAttribute(PROCESSOR_ATTR_NAME);
			if (processorForUser == null) {
				processorForUser = _reqProc;
				iRequest.getSession().setAttribute(PROCESSOR_ATTR_NAME, processorForUser);
			}
			// Every Throwable except IOException, Errors included, is rendered as a page. If the
			// response was already written to, the page is appended after that output.
			try {

				// Delegate to the RequestProcessor which will handle everything
				processorForUser.service(iRequest, iResponse);

			} catch (IOException ioe) {
				// IO errors are propagated as is.
				throw ioe;
			} catch (Throwable t) {
				// Renders the stack trace page.
				renderStackPage(iRequest, iResponse, t);
			}
		}
	}

	/**
	 * Prints a fully configured html error page to the stream, with the initialization exception if any. This
	 * method is used to report initialization errors to the user (web site model not loading, or internal servlet error).
	 */
	private void renderInitErrors(HttpServletRequest iRequest, HttpServletResponse iResponse) throws IOException {
		Writer htmlWriter = new OutputStreamWriter(iResponse.getOutputStream(), getCharSet());

		htmlWriter.write("<html>\n");
		htmlWriter.write("<head>\n");
		htmlWriter.write("<title>Initialization Errors</title>\n");
		htmlWriter.write("<meta http-equiv='content-type' content='text/html;charset=" + getCharSet() + "'>\n");
		htmlWriter.write("</head>\n");
		htmlWriter.write("<body>\n");
		// A root that is present but not an IRequestProcessor, with no messages, gets only the
		// title and any exception.
		if (_doc == null || _doc.getRoot() == null) {
			htmlWriter.write("<h1>Web Site Model not initialized.</h1>\n");
		} else if (_doc.hasMessages(1)) {
			htmlWriter.write("<h1>Web Site Model has errors.</h1>\n");
			htmlWriter.write("<pre>\n");

			_doc.dumpMessages(1, new PrintWriter(htmlWriter));
			htmlWriter.write("</pre>\n");
		}
		if (_initException != null) {
			HtmlUtils.writeStack(htmlWriter, _initException);
		}
		htmlWriter.write("</body>");
		htmlWriter.write("</html>");
		htmlWriter.flush();
	}

	/**
	 * Prints a fully configured html error page to the stream, with the specified exception.
	 */
	private void renderStackPage(HttpServletRequest iRequest, HttpServletResponse iResponse, Throwable iThrowable)
			throws IOException {
		Writer htmlWriter = new OutputStreamWriter(iResponse.getOutputStream(), getCharSet());

		htmlWriter.write("<html>\n");
		htmlWriter.write("<head>\n");
		htmlWriter.write("<title>Error</title>\n");
		htmlWriter.write("<meta http-equiv='content-type' content='text/html;charset=" + getCharSet() + "'>\n");
		htmlWriter.write("</head>\n");
		htmlWriter.write("<body bgcolor='#FFFFFF' style='font-family: Verdana' text='#192c8f'>\n");

		HtmlUtils.writeStack(htmlWriter, iThrowable);

		htmlWriter.write("</body>\n");
		htmlWriter.write("</html>\n");
		htmlWriter.flush();
	}

	public class J2EEValidator implements IValidationSupport {
		private ServletContext _ctx;

		public J2EEValidator(ServletContext iImageContext) {
			_ctx = iImageContext;
		}

		public ServletContext getServletContext() {
			return _ctx;
		}

		/**
		 * {@inheritDoc}
		 * @see com.elvabex.infra.bricks.components.interfaces.IValidationSupport#checkResource(java.lang.String)
		 */
		@Override
		public boolean checkResource(String iResourcePath) {
			// Without a context or a path, the resource is treated as present.
			if (_ctx == null) {
				return true;
			}
			if (iResourcePath == null) {
				return true;
			}
			// getResource requires a leading slash: "img/a.png" is checked as "/img/a.png".
			if (!iResourcePath.startsWith("/")) {
				iResourcePath = "/" + iResourcePath;
			}
			try {
				return _ctx.getResource(iResourcePath) != null;
			} catch (MalformedURLException e) {
				return false;
			}
		}
	}
}
