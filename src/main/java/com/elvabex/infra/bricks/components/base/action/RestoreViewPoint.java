/*
 * Navigates back to a URL carried in a request parameter, but only if that URL stays on the same
 * server. getURL reads the parameter, filters it through isLocalUrl and HTML-encodes it when
 * asked; invoke redirects to it, or answers 400 Bad Request when the check fails.
 */
package com.elvabex.infra.bricks.components.base.action;

import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc(
	"This action restores a viewpoint that has been passed as" +
	"a navigation parameter (see component param.ViewPointParam)."
)
@XmlElement
public class RestoreViewPoint implements IAction, IInitializable {

	@XmlDoc("The parameter name containing the viewpoint to restore.")
	@XmlAttribute(name="ParamName")
	private String paramName;

	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
	}

	public String getURL(HttpServletRequest iRequest, boolean iEncodeHtml) {
		String url = iRequest.getParameter(paramName);
		// A missing or non-local value yields null, which invoke turns into an error status.
		if (!isLocalUrl(iRequest, url)) return null;
		if (iEncodeHtml) url = HtmlUtils.encode2HTML(url);
		return url;
	}

	/**
	 * Accepts relative URLs with no scheme and no authority, such as /page/Home?x=1, and absolute
	 * http or https URLs whose host equals the request's server name ignoring case;
	 * //other.example/x fails because it has an authority, and any backslash or unparsable URI
	 * fails too.
	 */
	private static boolean isLocalUrl(HttpServletRequest iRequest, String url) {
		if (url == null || url.indexOf('\\') >= 0) return false;
		try {
			URI uri = new URI(url);
			if (uri.getScheme() == null) return uri.getRawAuthority() == null;
			String scheme = uri.getScheme().toLowerCase();
			return ("http".equals(scheme) || "https".equals(scheme))
				&& uri.getHost() != null
				&& uri.getHost().equalsIgnoreCase(iRequest.getServerName());
		} catch (URISyntaxException e) {
			return false;
		}
	}

	public void invoke(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String url = getURL(request, false);
		if (url == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		response.sendRedirect(url);
	}

}
