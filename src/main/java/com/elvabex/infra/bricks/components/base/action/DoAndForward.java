/*
 * Registers a request handler for a page or frame, renders a link to it, and on request runs the
 * Do binding and follows the forward whose name it returned. initialize must run before any
 * request, since it puts this handler under the path from getPathID; getURL then builds a handler
 * URL that targets invoke. invoke picks the first forward for a null result, and otherwise the
 * first Case whose name equals the returned string. On any exception it records where the error
 * page's continue button should lead, then rethrows.
 */
package com.elvabex.infra.bricks.components.base.action;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.error.ErrorHandler;
import com.elvabex.infra.bricks.components.base.html.IFrame;
import com.elvabex.infra.bricks.components.base.page.IPage;
import com.elvabex.infra.bricks.components.base.param.IUrlParameter;
import com.elvabex.infra.bricks.util.UrlBuilder;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@XmlDoc(
	"Defines a code action handler with associated forwards. " +
	"This component is in charge of reacting to a user or GUI event, then navigating to one of the declared forwards." +
	"<br>Note that evaluating the forward name is done only when then user triggers the action." +
	"This is useful only if information to decide which forward to follow are only available when the user triggers this action." +
	"This component is typically used to react to <strong>form submissions</strong>." +
	"<br>If information to decide the link to follow are known before (when rendering the page), then use the <code>SwitchAction</code> instead."
)
@XmlElement
public class DoAndForward implements IAction, IInitializable {

	private static Log logger = LogFactory.getLog(DoAndForward.class);
	
	@XmlRoot 
	private Application application;
	
	@XmlDoc("The action ID (for url callbacking).") 
	@XmlAttribute(name="ID", required=false)
	private String id = "";

	@XmlDoc("Additional parameters to pass to the action handler when it is invoked.") 
	@XmlChildren(name="AddParameters", minOccurs=0)
	private IUrlParameter[] addParameters;
	
	@XmlDoc(
		"Defines the action handler. This component is in charge of: " +
		"<ol>" +
		"<li>doing something,</li>" +
		"<li>then return the name of the forward to follow (possibly depending on how the action turned out).</li>" +
		"</ol>"
	)
	@XmlChild(name="Do")
	private IBinding doBinding;

	@XmlDoc("The list of forwards than can be followed by the action handler. At least one is expected.")
	@XmlChildren(name="Forwards")
	private Case[] forwards;

	@XmlDoc(
		"If the DoAndForward produces an error, it will be displayed by the Bricks error handler." + 
		"This allows to override the action to process after the user clicks the \"continue\" button.")
	@XmlChild(name="OnContinueAfterError", required=false)
	private IAction onContinueAfterError;
	
	@XmlAncestor private IPage page; 
	@XmlAncestor private IFrame frame;
	
	/**
	 * Builds the handler path from the enclosing page, or from the frame when there is no page;
	 * for page Orders and the default empty id the result is /Orders/Do_, so two actions in one
	 * page with the same ID get the same path.
	 */
	public String getPathID() {
		if (page!=null) {
			return "/"+page.getName()+"/Do_"+id;
		} else {
			return "/"+frame.getName()+"/Do_"+id;
		}
	}
	
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		application.registerRequestHandler(getPathID(), this);
		
		// The Do result is only type-checked when there is a choice to make; with zero or one
		// forward it is neither initialized nor checked here.
		if (forwards!=null && forwards.length>1) {
			if (initSupport.initialize(doBinding)
			&&!String.class.equals(doBinding.getType()))
			{
				initSupport.addValidationMessage(this, "Do", 1, "The 'Do' expression must return a String value (corresponding to the selected forward to follow).");
			}
		}
	}

	public String getURL(HttpServletRequest iRequest, boolean iEncodeHtml) throws Exception {
		UrlBuilder url = application.createHandlerUrl(iRequest, this, "invoke");
		if (addParameters != null) {
			for (int i=0; i<addParameters.length; i++) {
				// Each extra parameter is evaluated against the current request and stored as text
				// through String.valueOf.
				url.setParameter(addParameters[i].getName(), String.valueOf(addParameters[i].getValue(iRequest)));
			}
		}
		return url.toUrl(iRequest.getCharacterEncoding(), iEncodeHtml);
	}

	public void invoke(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		try {
			Object ret = doBinding.invoke(iRequest);
			// A null result selects the first declared forward, so a Do binding with no return
			// value still navigates.
			if (ret==null) {
				forwards[0].action.invoke(iRequest, iResponse);
			} else {
				String fwdName = (String)ret;
				// Names are compared exactly and the first matching Case wins; a name that matches
				// none is only logged, no action runs, and so no redirect is written.
				for (int i=0; i<forwards.length; i++) {
					if (fwdName.equals(forwards[i].getName())) {
						forwards[i].action.invoke(iRequest, iResponse);
						return;
					}
				}
				logger.error("Action Handler "+doBinding+" returned and unknown forward name: "+fwdName);
			}
		}
		catch (Exception e) {
			// The continue URL is built unencoded because it is stored for navigation rather than
			// written into HTML; the original exception is rethrown either way.
			if (onContinueAfterError!=null)
				ErrorHandler.setNextUrl(iRequest, onContinueAfterError.getURL(iRequest, false));
			throw e;
		}
	}

}
