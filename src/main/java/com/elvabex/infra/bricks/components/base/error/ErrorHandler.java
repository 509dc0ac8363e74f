package com.elvabex.infra.bricks.components.base.error;

import com.elvabex.infra.bricks.components.base.page.BasePage;
import com.elvabex.infra.bricks.components.interfaces.IFrameContent;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the components that show an uncaught error to the user, as a page of its own. The error
 * is the request attribute "javax.servlet.error.exception".
 */
@XmlDoc("Base of the error handlers: displays the uncaught errors to the final user.")
@XmlElement
public abstract class ErrorHandler implements IFrameContent, IInitializable {
	protected static Log logger = LogFactory.getLog(ErrorHandler.class);

	private static final String NEXT_URL_ATTR = "_bricks_error_next_url_";

	@XmlDoc("The name of the frame in which errors are displayed. Default: the first frame of the application.")
	@XmlAttribute(name="Frame", required=false)
	private String frameName;

	/**
	 * Forces the URL that the user goes to after the error.
	 */
	public static void setNextUrl(HttpServletRequest iRequest, String iUrl) {
		iRequest.setAttribute(NEXT_URL_ATTR, iUrl);
	}

	/**
	 * @return the URL forced by setNextUrl, null if none.
	 */
	public static String getNextUrl(HttpServletRequest iRequest) {
		return (String) iRequest.getAttribute(NEXT_URL_ATTR);
	}

	/**
	 * @return the error to display.
	 */
	protected Throwable getError(HttpServletRequest iRequest) {
		return (Throwable) iRequest.getAttribute("javax.servlet.error.exception");
	}

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
	}

	public abstract String getTitle(HttpServletRequest iRequest) throws Exception;

	public String getFrameName() {
		return frameName;
	}

	/**
	 * Serves the error page in the frame of the handler; when the frame fails, a bare page.
	 */
	public void servePage(HttpServletRequest iRequest, HttpServletResponse iResponse) throws IOException {
		try {
			BasePage.serveInFrame(this, iRequest, iResponse);
			return;
		} catch (Exception e) {
			logger.error("Error while rendering the error page in its frame", e);
		}
		PrintWriter writer = iResponse.getWriter();
		try {
			if (!iResponse.isCommitted()) {
				iResponse.resetBuffer();
				writer.println("<html><head><title>" + HtmlUtils.encode2HTML(getTitle(iRequest)) + "</title></head><body>");
			}
			render(iRequest, iResponse);
			writer.println("</body></html>");
		} catch (Exception e) {
			logger.error("Error while rendering the error page", e);
		}
		writer.flush();
	}
}
