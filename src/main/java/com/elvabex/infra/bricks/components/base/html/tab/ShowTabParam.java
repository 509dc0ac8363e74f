/*
 * Supplies a URL parameter that selects a fixed tab of a named TabPage, so a link built with it
 * opens that page on the given tab. The name and value come only from the two attributes.
 */
package com.elvabex.infra.bricks.components.base.html.tab;

import com.elvabex.infra.bricks.components.base.param.IUrlParameter;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("A component that adds url parameters to select a given tab from a TabPage.")
@XmlElement
public class ShowTabParam implements IUrlParameter, IInitializable {

	@XmlDoc("The ID of the targeted TabPage.")
	@XmlAttribute(name="TabPageID")
	private String tabPageID;
	@XmlDoc("The Id of the tab to select. Must exist in the targeted TabPage.")
	@XmlAttribute(name="TabID")
	private String tabID;

	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
	
	}

	/**
	 * Matches the parameter name that TabPage reads when it has an enclosing page; for TabPageID
	 * "main" this gives "tab_main".
	 */
	public String getName() {
		return "tab_"+this.tabPageID;
	}

	/**
	 * The value ignores the request; with TabID "details" the link carries tab_main=details.
	 */
	public String getValue(HttpServletRequest iRequest) throws Exception {
		return this.tabID;
	}

}
