package com.elvabex.infra.bricks.components.base.error;

import com.elvabex.infra.bricks.error.IError;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.bricks.util.BricksMessages;
import com.elvabex.infra.bricks.util.BricksUrlBuilder;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlElement
@XmlDoc("This is a default error handler that displays error, stacks in a generic maner.<br/>"
		+ "It provides a richer behavior if the error is a <code>com.elvabex.infra.bricks.components.base.error.IError</code> "
		+ "(ex: <code>com.elvabex.infra.bricks.components.base.error.LocalizedError</code> or <code>com.elvabex.infra.bricks.components.base.error.NonLocalizedError</code>)."
		)
public class DefaultErrorHandler extends ErrorHandler implements IInitializable {

	/**
	 * The title uses the session locale, while render uses the response locale for its messages.
	 */
	@Override
	public String getTitle(HttpServletRequest iRequest) throws Exception {
		BricksSession session = BricksSession.getSession(iRequest);
		return getLocalizedErrorTitle(getError(iRequest), session.getLocale(), iRequest);
	}
	
	/**
	 * Returns the type of provided error.
	 * @param iError the error
	 * @return the type of provided error
	 */
	public short getErrorType(Throwable iError, HttpServletRequest iRequest) {
		// Any throwable that is not an IError, including null, counts as type 1. render treats
		// type 0 as a plain message, and preRender logs only type 1.
		if (iError instanceof IError) {
			return ((IError) iError).getType();
		}
		return 1;
	}
	
	/**
	 * Returns the (user-friendly) error title, localized according to the provided Locale.
	 * @param iError the error
	 * @param iLocale the Locale
	 * @return the (user-friendly) error title, localized according to the provided Locale
	 */
	public String getLocalizedErrorTitle(Throwable iError, Locale iLocale, HttpServletRequest iRequest) {
		if (iError instanceof IError) {
			IError de = (IError) iError;
			return de.getTitle(iRequest);
		} else {
			// Errors that are not IError get a generic localized title, so raw exception text
			// never becomes the title.
			ResourceBundle msgs = BricksMessages.getBundle(iLocale);
			return msgs.getString("error.generic.title");
		}
	}
	
	/**
	 * Returns the (user-friendly) error message, localized according to the provided Locale.
	 * @param iError the error
	 * @param iLocale the Locale
	 * @return the (user-friendly) error message, localized according to the provided Locale
	 */
	public String getLocalizedErrorMessage(Throwable iError, Locale iLocale, HttpServletRequest iRequest) {
		if (iError instanceof IError) {
			IError de = (IError) iError;
			return de.getMessage(iRequest);
		} else {
			ResourceBundle msgs = BricksMessages.getBundle(iLocale);
			return msgs.getString("error.generic.message");
		}
	}
	
	/**
	 * Returns the URL to call in order to know what to do after hiding the error box.
	 * @param iError the error
	 * @param iRequest the current HttpServletRequest object
	 * @return the URL to call in order to know what to do after hiding the error box
	 */
	public String getNextUrl(Throwable iError, HttpServletRequest iRequest) {
		// The next URL is chosen in priority order: the forced URL, then the IError's own URL,
		// then the referer header, and finally the current context and servlet path.
		String forcedUrl = getNextUrl(iRequest);
		if (forcedUrl != null) {
			return forcedUrl;
		}
			
		if (iError instanceof IError) {
			IError de = (IError) iError;
			if (de.getNextUrl() != null) {
				return de.getNextUrl();
			}
		}
		
		String referrerUrl = iRequest.getHeader("referer");
		if (referrerUrl != null) {
			return referrerUrl;
		}
		
		BricksUrlBuilder url = BricksUrlBuilder.copyFromRequest(iRequest, false);
		return url.getContextPath() + url.getServletPath();
	}
	
	/**
	 * Renders the error.
	 * @param iRequest the current HttpServletRequest object
	 * @param iResponse the current HttpServletResponse object
	 * @throws Exception if some error occured
	 */
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		PrintWriter writer = iResponse.getWriter();

		Throwable error = getError(iRequest);
		String nextUrl = getNextUrl(error, iRequest);
		short type = getErrorType(error, iRequest);
		String message = getLocalizedErrorMessage(error,iResponse.getLocale(), iRequest);
		
		writer.println("<div id='errorbox'>");
		{
			writer.println("<p class='message'>");
			// Type 0 shows only the message, with no cause section and no stack link.
			if (type == 0) {
				writer.print(HtmlUtils.encode2HTML(message)); 
			} else {
				ResourceBundle msgs = BricksMessages.getBundle(iResponse.getLocale());
				// A cause that is not an IError also renders as the generic message, not its own
				// text.
				String cause = error == null || error.getCause() == null ? null : getLocalizedErrorMessage(error.getCause(),iResponse.getLocale(), iRequest);
				writer.println("<dl>");
				writer.print("<dt>");
				writer.print("<strong>");
				writer.print(msgs.getString("error.message.label"));
				writer.print("</strong>");
				writer.println("</dt>");
				writer.print("<dd>");
				writer.print(HtmlUtils.encode2HTML(message));
				writer.println("</dd>");
				if (cause != null) {
					writer.print("<dt>");
					writer.print("<strong>");
					writer.print(msgs.getString("error.cause.label"));
					writer.print("</strong>");
					writer.println("</dt>");
					writer.print("<dd>");
					writer.print(HtmlUtils.encode2HTML(cause));
					writer.println("</dd>");
				}
				writer.println("</dl>");
			}
			writer.println("</p>");
			writer.print("<div class='Buttons'>");
			writer.print("<ul>");
			if (error != null && type != 0) {
				writer.print("<li>");
				// This toggles the 'stack' div written further below. It is emitted under the same
				// condition, so the target element exists.
				writer.print("<a href=\"javascript:void(document.getElementById('stack').style.display=document.getElementById('stack').style.display == 'none' ? 'block' : 'none')\">");
				writer.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "error.show_stack")));
				writer.print("</a>");
				writer.println("</li>");
			}
			writer.print("<li>");
			writer.print("<a href='");
			// The URL is HTML-encoded because it may come straight from the request's referer
			// header.
			writer.print(HtmlUtils.encode2HTML(nextUrl));
			writer.print("'>");
			writer.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "error.ok")));
			writer.print("</a>");
			writer.println("</li>");
			writer.print("</ul>");
			writer.println("</div>");
			if (error != null && type != 0) {
				writer.println("<div id='stack' style=\"display: none\">");
				{
					writer.println("<dl>");
					// The walk stops after 10 causes, which bounds the output and ends long or
					// cyclic cause chains.
					for (int i=0; i<10 && error != null; error = error.getCause(), i++) {
						// The target is shown instead of the reflective wrapper. The next step
						// then follows the target's cause, so the wrapper itself gets no entry.
						if (error instanceof InvocationTargetException) {
							error = ((InvocationTargetException) error).getTargetException();
						}
						writer.print("<dt>");
						writer.print("<strong>");
						writer.print(error.getClass().getName());
						writer.print(": ");
						writer.print(HtmlUtils.encode2HTML(error.getMessage()));
						writer.print("</strong>");
						writer.println("</dt>");
						writer.print("<dd>");
						{
							writer.print("<pre>");
							StackTraceElement[] elements = error.getStackTrace();
							for (int j=0; j<elements.length; j++) {
								writer.println(HtmlUtils.encode2HTML(elements[j].toString()));
							}
							writer.print("</pre>");
						}
						writer.println("</dd>");
					}
					writer.println("</dl>");
				}
				writer.println("</div>");
			}
		}
		writer.println("</div>");
	}

	public void preRender(HttpServletRequest iRequest) throws Exception {
		Throwable error = getError(iRequest);

		short type = getErrorType(error, iRequest);
		// Only type 1 is logged, and that includes every throwable that is not an IError.
		if (type == 1) {
			logger.warn("Technical Error Occured", error);
		}
	}
}
