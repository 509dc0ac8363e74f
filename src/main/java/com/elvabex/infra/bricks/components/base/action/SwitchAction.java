/*
 * Chooses one of several Case actions by evaluating the Switch binding and delegating to the case
 * whose name it returns. getURL and invoke each evaluate the binding afresh, so the choice
 * reflects the request at that moment, and the two may differ if the binding's result changes
 * between rendering and clicking. A null result or an unknown name gives no URL and no navigation,
 * and unknown names are logged at info level.
 */
package com.elvabex.infra.bricks.components.base.action;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@XmlDoc(
	"Defines a component able to choose an action among several.<br>" +
	"Instead of the <code>DoAndForward</code> component, this choice is made when the page is rendered.<br>" +
	"Note that if the Switch condition evaluates to an unknown case, no action will be available (no hyperlink)."
)
@XmlElement
public class SwitchAction implements IAction, IInitializable {

	private static Log logger = LogFactory.getLog(SwitchAction.class);
	
	@XmlDoc(
		"Defines a binding that evaluates the switch condition." +
		"This component evaluates the condition, then return the name of the corresponding case to follow (or null to disable the action)."
	)
	@XmlChild(name="Switch")
	private IBinding switchBinding;

	@XmlDoc("All possible cases.")
	@XmlChildren(name="Cases")
	private Case[] cases;

	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// Only with more than one case is the binding initialized and required to return a String.
		if (cases!=null && cases.length>1) {
			if (initSupport.initialize(switchBinding))
			if (!String.class.equals(switchBinding.getType()))
				initSupport.addValidationMessage(this, "Switch", 1, "The 'Switch' expression must return a String value (corresponding to the selected forward to follow).");
		}
	}
	
	public String getURL(HttpServletRequest iRequest, boolean iEncodeHtml) throws Exception {
		Object ret = switchBinding.invoke(iRequest);
		if (ret==null) {
			return null;
		} else {
			String fwdName = (String)ret;
			// Exact name match, and the first declared Case wins; with cases save and cancel, a
			// result of cancel returns the cancel action's URL, encoded as asked.
			for (int i=0; i<cases.length; i++) {
				if (fwdName.equals(cases[i].getName())) {
					return cases[i].action.getURL(iRequest, iEncodeHtml);
				}
			}
			logger.info("Action Handler "+switchBinding+" returned and unknown forward name: "+fwdName);
			return null;
		}
	}

	public void invoke(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		Object ret = switchBinding.invoke(iRequest);
		// Null means the action is disabled, so nothing is invoked and no response is written
		// here.
		if (ret==null) {
			return;
		} else {
			String fwdName = (String)ret;
			for (int i=0; i<cases.length; i++) {
				if (fwdName.equals(cases[i].getName())) {
					cases[i].action.invoke(iRequest, iResponse);
					return;
				}
			}
			logger.info("Action Handler "+switchBinding+" returned and unknown forward name: "+fwdName);
			return;
		}
	}
}
