/*
 * Declares an input parameter of a page context as a name plus an optional flag, both filled from
 * XML attributes, and exposes the flag inverted as a required check.
 */
package com.elvabex.infra.bricks.components.base.param;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;

/**
 * This component defines an input parameter in a page context.<br>
 */
@XmlDoc("This component defines an input parameter in a page context.")
@XmlElement
public class UrlParameterDef {
	@XmlDoc("The parameter name. At any time in the page context, the parameter value can be retrieved using HttpServletRequest.getParameter(name).")
	@XmlAttribute(name="Name")
	private String name;
	@XmlDoc("Defines whether this parameter is optional. Default: false.")
	@XmlAttribute(name="Optional",required=false)
	private boolean optional=false;

	public UrlParameterDef() {
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Required is the negation of the Optional attribute, so a definition that omits Optional is
	 * required.
	 */
	public boolean isRequired() {
		return !this.optional;
	}
}
