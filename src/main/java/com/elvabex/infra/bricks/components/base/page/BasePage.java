/*
 * A page of the XML application model, which serves itself as a complete HTML document and
 * resolves bean names through a PageContextManager. initialize sets up the optional context before
 * the base provider, and getContextManager returns that context's manager or the page's own
 * DefaultManager. serveInFrame stores the content in a request attribute, which getCurrentContent
 * reads back while the frame renders, and writes the head and body around frame.render. Each bean
 * lookup asks the context manager first and falls back to the parent provider when the answer is
 * null.
 */
package com.elvabex.infra.bricks.components.base.page;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.components.base.html.CssStyleSheet;
import com.elvabex.infra.bricks.components.base.html.IFrame;
import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.components.base.page.ctx.IPageContextDef;
import com.elvabex.infra.bricks.components.interfaces.BaseBeanProvider;
import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.components.interfaces.IFrameContent;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.bricks.session.PageContext;
import com.elvabex.infra.bricks.session.PageContextManager;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.util.UrlBuilder;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base of the pages: a name, the frame it is displayed in, a title and an optional execution
 * context. Beans are looked up in the page context first, then in the application.
 */
@XmlDoc("Base of the application pages.")
@XmlElement
public abstract class BasePage extends BaseBeanProvider implements IPage {

	/**
	 * Request attribute holding the content that the PageContainer of the frame renders.
	 */
	private static final String CONTENT_ATTR = "_bricks_page_";

	@XmlRoot
	private Application application;

	/**
	 * Also the title when no Title child is given, and the label in the toString of the default
	 * context.
	 */
	@XmlDoc("The page name. Must be unique in the Application.")
	@XmlAttribute(name="Name")
	private String name;

	/**
	 * Passed to Application.getFrame by serveInFrame; a name that matches no frame makes
	 * serveInFrame throw before any output.
	 */
	@XmlDoc("The name of the frame the page is displayed in. Default: the first frame of the application.")
	@XmlAttribute(name="Frame", required=false)
	private String frameName;

	/**
	 * Null when the Title child is absent; getTitle then returns the page name.
	 */
	@XmlDoc("The page title.")
	@XmlChild(name="Title", required=false)
	private IMessage title;

	/**
	 * When null, or when its getManager returns null, getContextManager uses _defaultManager
	 * instead.
	 */
	@XmlDoc("The execution context of the page. Default: a context of its own, with no parameter.")
	@XmlChild(name="Context", required=false)
	private IPageContextDef context;

	/**
	 * One per page instance, so pages without a declared context never share a manager or its
	 * contexts.
	 */
	private PageContextManager _defaultManager = new DefaultManager();

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// The context first, so that its local beans exist when the page's expressions compile.
		if (context != null)
			initSupport.initialize(context);
		super.initialize(initSupport, additionalSupport);
	}

	public Application getApplication() {
		return application;
	}

	public String getName() {
		return name;
	}

	public String getFrameName() {
		return frameName;
	}

	/**
	 * Example: a page named Detail with no Title child gets the title "Detail".
	 */
	public String getTitle(HttpServletRequest iRequest) throws Exception {
		return title == null ? name : title.getMessage(iRequest);
	}

	public PageContextManager getContextManager() {
		PageContextManager manager = context == null ? null : context.getManager();
		return manager == null ? _defaultManager : manager;
	}

	public void preRender(HttpServletRequest iRequest) throws Exception {
	}

	/**
	 * A page is its own frame content, so it goes through the same path as any other
	 * IFrameContent.
	 */
	public void servePage(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		serveInFrame(this, iRequest, iResponse);
	}

	/**
	 * Writes a whole html page: the head, with the style sheets of the content's frame, and the
	 * frame, whose PageContainer renders the content.
	 */
	public static void serveInFrame(IFrameContent iContent, HttpServletRequest iRequest, HttpServletResponse iResponse)
		throws Exception {
		BricksSession session = BricksSession.getSession(iRequest);
		String charset = session.getLocaleConfig().getCharSet();
		IFrame frame = session.getApplication().getFrame(iContent.getFrameName());
		if (frame == null)
			throw new Exception("Frame '" + iContent.getFrameName() + "' not found.");
		// Stored before the frame renders, so the PageContainer inside it can reach the content
		// through getCurrentContent.
		iRequest.setAttribute(CONTENT_ATTR, iContent);
		// Set before getWriter is called, so the writer encodes with the session charset.
		iResponse.setContentType("text/html;charset=" + charset);
		// Runs before any output is written and before the title is read.
		frame.preRender(iRequest);
		String title = iContent.getTitle(iRequest);

		PrintWriter writer = iResponse.getWriter();
		writer.println(HtmlUtils.getHTML401TransitionalDoctype());
		writer.println("<html lang='" + session.getLocale().getLanguage() + "'>");
		writer.println("<head>");
		// The title is HTML-encoded because it may come from a message or from the page name.
		writer.println("<title>" + HtmlUtils.encode2HTML(title) + "</title>");
		// Repeats in the document the charset already sent in the Content-Type header.
		writer.println("<meta http-equiv='content-type' content='text/html;charset=" + charset + "'>");
		CssStyleSheet[] styleSheets = frame.getStyleSheets();
		// A frame whose getStyleSheets returns null gets no link elements.
		for (int i = 0; styleSheets != null && i < styleSheets.length; i++)
			writer.println("<link rel='stylesheet' type='text/css' href='" + HtmlUtils.encode2HTML(styleSheets[i].getHref(iRequest)) + "'>");
		// Menu.js is included in the head of every page, whatever the frame.
		HtmlUtils.includeBricksJavaScript(iRequest, iResponse, "Menu.js");
		writer.println("</head>");
		writer.println("<body>");
		// The frame writes the body content, including the content stored under CONTENT_ATTR.
		frame.render(iRequest, iResponse);
		writer.println("</body>");
		writer.println("</html>");
		writer.flush();
	}

	/**
	 * @return the content served in the frame for this request (a page or an error handler).
	 */
	public static IFrameContent getCurrentContent(HttpServletRequest iRequest) {
		// Null when serveInFrame has not run for this request.
		return (IFrameContent) iRequest.getAttribute(CONTENT_ATTR);
	}

	// Beans: the page context first, then the parent provider (the application).

	public Type getBeanGenericType(String iName) throws IBeanProvider.UnresolvedBeanError {
		Type t = getContextManager().getBeanGenericType(iName);
		// A non-null answer from the context wins, so a context bean hides an application bean of
		// the same name.
		return t != null ? t : getParentBeanGenericType(iName);
	}

	public Class getBeanType(String iName) throws IBeanProvider.UnresolvedBeanError {
		Class c = getContextManager().getBeanType(iName);
		return c != null ? c : getParentBeanType(iName);
	}

	public Object getBeanValue(HttpServletRequest iRequest, String iName) throws Exception {
		Object o = getContextManager().getBeanValue(iRequest, iName);
		// A context bean whose value is null at this request falls through to the parent's bean of
		// the same name, if any.
		return o != null ? o : getParentBeanValue(iRequest, iName);
	}

	/**
	 * The context of a page that declares none: no parameter, no bean, always authorized.
	 */
	private class DefaultManager extends PageContextManager implements IPageContextDef {
		/**
		 * The manager is its own context definition.
		 */
		public PageContextManager getManager() {
			return this;
		}

		/**
		 * No parent: the default context is not nested in another one.
		 */
		protected PageContextManager getParent() {
			return null;
		}

		protected void selfTransferParameters(HttpServletRequest iRequest, UrlBuilder iUrl) {
		}

		/**
		 * A context matches only if this same manager created it; a null context never matches.
		 */
		protected boolean selfContextMatchesRequest(HttpServletRequest iRequest, PageContext iContext) {
			return iContext != null && iContext.getContextManager() == this;
		}

		protected PageContext selfCreateContext(HttpServletRequest iRequest, PageContext iParent) {
			// A context with nothing to load or release, whose toString names the page, e.g.
			// "PageCtx(Detail)".
			return new PageContext(this, iParent) {
				protected void doLoad(HttpServletRequest iRequest) {
				}

				protected void doQuit(HttpServletRequest iRequest) {
				}

				public String toString() {
					return "PageCtx(" + name + ")";
				}
			};
		}

		protected boolean selfIsAuthorized(HttpServletRequest iRequest) {
			return true;
		}

		/**
		 * Null from every self lookup makes each bean lookup of BasePage fall through to the
		 * parent provider.
		 */
		protected Type selfGetBeanGenericType(String iName) {
			return null;
		}

		protected Class<?> selfGetBeanType(String iName) {
			return null;
		}

		protected Object selfGetBeanValue(HttpServletRequest iRequest, String iName) {
			return null;
		}

		protected List<UrlParameter> selfGetInputParameters() {
			return null;
		}
	}
}
