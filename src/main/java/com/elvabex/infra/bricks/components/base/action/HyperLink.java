/*
 * Navigates to a fixed URL given in the Url attribute, without running any application code.
 */
package com.elvabex.infra.bricks.components.base.action;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc(
	"A simple (external) hyperlink.<br/>" +
	"This action does not trigger any application code, but simply navigates to the given url."
)
@XmlElement
public class HyperLink implements IAction, IInitializable {

	/**
	 * Used as given for both the rendered link and the redirect; it is not checked or rewritten.
	 */
	@XmlDoc("The hyperlink url.")
	@XmlAttribute(name="Url")
	private String url;

	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
	}

	/**
	 * Returns the configured URL unchanged whatever the request, and ignores iEncodeHtml, so no
	 * HTML encoding is applied.
	 */
	public String getURL(HttpServletRequest iRequest, boolean iEncodeHtml) {
		return url;
	}

	public void invoke(HttpServletRequest request, HttpServletResponse response) throws Exception {
		response.sendRedirect(getURL(request, false));
	}

}
