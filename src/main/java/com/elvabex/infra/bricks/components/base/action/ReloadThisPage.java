/*
 * Reloads the current page by rebuilding its own URL from the request, with optional parameter
 * overrides. initialize only validates placement: outside a page it adds a validation message.
 * getURL copies the request URL and sets each declared parameter on top of it; invoke redirects
 * there only for POST requests.
 */
package com.elvabex.infra.bricks.components.base.action;

import com.elvabex.infra.bricks.components.base.page.IPage;
import com.elvabex.infra.bricks.components.base.param.IUrlParameter;
import com.elvabex.infra.bricks.util.BricksUrlBuilder;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc(
	"This action component causes the client's browser to reload the page.<br/>" + 
	"This is a pure navigation action, it does not trigger any application code."
)
@XmlElement
public class ReloadThisPage implements IAction, IInitializable {

	/**
	 * Read only by initialize, to reject use outside a page.
	 */
	@XmlAncestor private IPage iPage;
	
	@XmlDoc(
		"Overridden parameters to pass to the page when it is invoked." +
		"Note that mandatory Process parameters are always kept while navigating within the Process." +
		"There is no need to push them here."
	) 
	@XmlChildren(name="Parameters", minOccurs=0)
	private IUrlParameter[] parameters;

	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		if (iPage == null)
			initSupport.addValidationMessage(this, null, 1, "ReloadThisPage action may only be declared within a page.");
	}

	public String getURL(HttpServletRequest iRequest, boolean iEncodeHtml) throws Exception {
		BricksUrlBuilder url = BricksUrlBuilder.copyFromRequest(iRequest, true);
		// Parameters are evaluated per request and set on the copied URL in declaration order.
		if (parameters!=null) {
			for (int i=0; i<parameters.length; i++) {
				url.setParameter(parameters[i].getName(), parameters[i].getValue(iRequest));
			}
		}
		return url.toUrl(iRequest.getCharacterEncoding(), iEncodeHtml);
	}

	public void invoke(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// For any method other than POST, nothing is written to the response here.
		if ("POST".equals(request.getMethod())) {
			response.sendRedirect( getURL(request, false) );
		}
	}

}
