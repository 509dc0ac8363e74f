/*
 * Produces a navigation parameter whose value is a URL rebuilt from the current request, so a
 * target page receives the viewpoint it was reached from. The parameter name comes from the XML
 * Name attribute, and initialize has no work. Each getValue call copies the request into a
 * BricksUrlBuilder and renders it as a string.
 */
package com.elvabex.infra.bricks.components.base.param;

import com.elvabex.infra.bricks.util.BricksUrlBuilder;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

/**
 * Passes the current viewpoint (page and arguments) as a navigation parameter.<br>
 */
@XmlDoc("Passes the current viewpoint (page and arguments) as a navigation parameter.")
@XmlElement
public class ViewPointParam implements IUrlParameter, IInitializable {
	@XmlDoc("The name of the navigation parameter that will contain the viewpoint.")
	@XmlAttribute(name="Name")
	private String name;

	public ViewPointParam() {
	}

	@Override
	public void initialize(IInitializationSupport iInitSupport, Object iAdditionalSupport) {
		// Nothing to do.
	}
	
	public String getName() {
		return this.name;
	}

	@Override
	public String getValue(HttpServletRequest iRequest) throws Exception {
		// The URL is rebuilt on every call, so the value reflects the request being served, not
		// the one present at configuration time.
		BricksUrlBuilder url = BricksUrlBuilder.copyFromRequest(iRequest, true);
		// Rendering uses the request's own character encoding, so the value is encoded
		// consistently with how the incoming request was read.
		return url.toUrl(iRequest.getCharacterEncoding(), false);
	}
}
