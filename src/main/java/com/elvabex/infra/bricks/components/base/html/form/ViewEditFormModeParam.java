/*
 * URL parameter component that adds a view/edit mode switch for a given form to links. The
 * parameter name is derived from the form ID, and the value from the fixed EditMode attribute.
 */
package com.elvabex.infra.bricks.components.base.html.form;

import com.elvabex.infra.bricks.components.base.param.IUrlParameter;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

/**
 * A component that adds url parameters to enter the specified form
 * in <b>edit mode</b> or <b>view mode</b>.
 * <br>See ViewEditForm component. 
 * 
 */
@XmlDoc("A component that adds url parameters to enter the specified form in edit mode or view mode."
		+ "See ViewEditForm component.")
@XmlElement
public class ViewEditFormModeParam implements IUrlParameter, IInitializable {
	@XmlDoc("The ID of the ViewEditForm.")
	@XmlAttribute(name="FormID") private String formID;
	@XmlDoc("Determines whether the form has to display edit mode or view mode.")
	@XmlAttribute(name="EditMode") private boolean editMode; 
	
	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// Nothing to do
	}

	@Override
	public String getName() {
		// Example: FormID 'profile' gives the name 'profile.mode'.
		return this.formID+".mode";
	}

	@Override
	public String getValue(HttpServletRequest iRequest) throws Exception {
		// Fixed for each component instance; the request is not consulted.
		return this.editMode?"edit":"view";
	}
}
