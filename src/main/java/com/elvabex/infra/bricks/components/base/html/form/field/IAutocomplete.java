package com.elvabex.infra.bricks.components.base.html.form.field;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementations write a script defining the named callback. The page must bind that callback to
 * the text field's key events.
 */
@XmlDoc("Interface for auto-completion components.")
@XmlSubstitutionGroup
public interface IAutocomplete {
	/**
	 * Renders the Autocomplete JS code
	 * 
	 * @param iJsCallbackFnName
	 *            this function must be associated to onkeypress and onkeyup
	 *            textfield events.
	 */
	void renderJsAutocomplete(String iJsCallbackFnName,
			HttpServletRequest iRequest, HttpServletResponse iResponse)
			throws Exception;
}
