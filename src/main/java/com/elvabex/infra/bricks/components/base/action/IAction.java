package com.elvabex.infra.bricks.components.base.action;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementations may return null from getURL when no navigation is available, as SwitchAction and
 * RestoreViewPoint do.
 */
@XmlDoc(
	"This component interface allows to declare how the application reacts to an event (OnClick, OnError, ...).<br/>" +
	"An Action <b>may</b> trigger application code, and in any cases it <b>must</b> cause a navigation to occur (to a defined view point)."
)
@XmlSubstitutionGroup()
public interface IAction {

	/**
	 * Retrieves the url for this action. This url may be computed according to the request, the viewpoint only.
	 * @param iRequest The current request, to retrieve some context variables (viewpoint, url callbacking info)
	 * @param iEncodeHtml Indicates if the resulting string must be html encoded.
	 * @return The url to navigate to.
	 */
	String getURL(HttpServletRequest iRequest, boolean iEncodeHtml) throws Exception;

	/**
	 * Invokes the action then destroy the current viewpoint (opens the viewpoint corresponding to the
	 * given url).
	 * @param iRequest The current request (to retrieve some context variables)
	 * @param iResponse The current response, to write the "navigate to" response with {@link HttpServletResponse#sendRedirect(String)}.
	 */
	void invoke(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception;

}
