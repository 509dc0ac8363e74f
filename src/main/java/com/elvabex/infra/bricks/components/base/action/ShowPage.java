/*
 * Navigates to a named page of the application, carrying context parameters over from the origin
 * page and adding declared ones. initialize resolves the target page once and checks the declared
 * Parameters against the target's input parameters as seen from the origin page's context. getURL
 * rebuilds the request URL with path /page/<name>, lets the target's context manager transfer
 * parameters from the origin, then sets the declared parameters; invoke redirects to that URL.
 */
package com.elvabex.infra.bricks.components.base.action;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.components.base.page.IPage;
import com.elvabex.infra.bricks.components.base.param.IUrlParameter;
import com.elvabex.infra.bricks.session.PageContextManager;
import com.elvabex.infra.bricks.util.BricksUrlBuilder;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc(
	"This action component causes the client's browser to navigate to the defined Page.<br/>" + 
	"This page could be either in the same context than the origin page, or in an other context.<br>" +
	"In the second case, all required url parameters have to be valuated to enter the target page.<br>" + 
	"This is a pure navigation action, it does not trigger any application code."
)
@XmlElement
public class ShowPage implements IAction, IInitializable {

	@XmlAncestor private Application application;
	@XmlAncestor private IPage originPage;
	
	@XmlDoc("The target page name.")
	@XmlAttribute(name="Page")
	private String pageName;
	
	/**
	 * Resolved in initialize; it stays null when the page name is unknown, and getURL then skips
	 * the context transfer.
	 */
	private IPage targetPage;
	
	@XmlDoc(
		"Parameters to pass to the page when it is invoked." +
		"Note that if the target page belongs to the same context than the origin page, " +
		"mandatory parameters are automatically reinjected into the url."
	) 
	@XmlChildren(name="Parameters", minOccurs=0)
	private IUrlParameter[] parameters;
	
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		targetPage = application.getPage(pageName);
		if (targetPage==null) {
			initSupport.addValidationMessage(this, "Page", 1, "Page '"+pageName+"' not found.");
		} else {
			// Assert each required target page's arguments have a definition
			List<PageContextManager.UrlParameter> inputParams = 
				targetPage.getContextManager().getInputParameters(originPage==null? null : originPage.getContextManager());
			// The list is copied so that the matching below can remove entries without touching
			// the list the context manager returned.
			if (inputParams==null) {
				inputParams = new ArrayList<PageContextManager.UrlParameter>(); //empty list
			} else {
				inputParams = new ArrayList<PageContextManager.UrlParameter>(inputParams);
			}
			if (parameters!=null&&inputParams!=null) {
				for (int i=0; i<parameters.length; i++) {
					String argName = parameters[i].getName();
					int j=0;
					// Linear search by exact name; each match is removed so it can be matched only
					// once and is not reported as missing later.
					while(j<inputParams.size() && !argName.equals(inputParams.get(j).getName())) {
						j++;
					}
					if (j<inputParams.size()) {
						if (inputParams.get(j).isImplicit()) {
							initSupport.addValidationMessage(this, "Parameters", 5, "Parameter '"+argName+"' overloads implicit value from context "+inputParams.get(j).getManager()+".");
						}
						inputParams.remove(j);
					}
					else {
						initSupport.addValidationMessage(this, "Parameters", 5, "Parameter '"+argName+"' does not match to any input page argument.");
					}
				}
			}
			// What remains was not supplied: for example, if the target needs an explicit required
			// orderId and an implicit userId and Parameters declares neither, only orderId is
			// reported, since implicit entries are skipped.
			if (inputParams!=null) {
				for (int i=0; i<inputParams.size(); i++) {
					PageContextManager.UrlParameter param = inputParams.get(i);
					if (param.isRequired() && !param.isImplicit()) {
						initSupport.addValidationMessage(this, "Parameters", 1, "Required parameter '"+param.getName()+"' from context '"+param.getManager()+"' is not sent.");
					}
				}
			}
		}
	}

	public String getURL(HttpServletRequest iRequest, boolean iEncodeHtml) throws Exception {
		BricksUrlBuilder url = BricksUrlBuilder.copyFromRequest(iRequest, false);
		url.setPathInfo("/page/"+pageName);
		// Transfer needs both pages; outside a page, or with an unresolved target, only the
		// declared parameters are set.
		if (originPage!=null && targetPage!=null)
			targetPage.getContextManager().transferParameters(iRequest, originPage.getContextManager(), url);
		if (parameters!=null) {
			// Declared parameters are set after the transferred ones, each evaluated against the
			// current request.
			for (int i=0; i<parameters.length; i++) {
				url.setParameter(parameters[i].getName(), parameters[i].getValue(iRequest));
			}
		}
		return url.toUrl(iRequest.getCharacterEncoding(), iEncodeHtml);
	}

	public void invoke(HttpServletRequest request, HttpServletResponse response) throws Exception {
		response.sendRedirect(getURL(request, false));
	}

}
