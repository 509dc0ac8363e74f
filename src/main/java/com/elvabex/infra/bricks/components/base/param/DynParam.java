/*
 * Supplies a named URL parameter whose value is computed for each request by an XML-configured
 * binding. The XML mapping fills the name and value fields, and initialize has no work. getValue
 * invokes the binding and turns its result into a string.
 */
package com.elvabex.infra.bricks.components.base.param;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("DynParam details (TODO).")
@XmlElement
public class DynParam implements IUrlParameter, IInitializable {
	@XmlDoc("Name details (TODO).")
	@XmlAttribute(name="Name")
	private String name;
	@XmlChild(direct=true, name="value")
	@XmlDoc("value details (TODO).")
	private IBinding value;
	
	@Override
	public void initialize(IInitializationSupport iInitSupport, Object iAdditionalSupport) {
		// Nothing to do.
	}

	public String getName() {
		return this.name;
	}

	@Override
	public String getValue(HttpServletRequest iRequest) throws Exception {
		Object ret = this.value.invoke(iRequest);
		// A null binding result yields null rather than the text "null" that String.valueOf would
		// produce. Any other result is stringified, e.g. an Integer 42 becomes "42".
		if (ret == null)
			return null;
		return String.valueOf(ret);
	}
}
