/*
 * Message severities for the XML mapping; unlike the sibling value classes, each instance carries
 * a display name, and the private constructor limits instances to the three declared here.
 */
package com.elvabex.infra.bricks.components.base.enums;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlEnumeration;

@XmlEnumeration
@XmlDoc("This enumeration allows to set a severity (such as in a MessageBox).")
public class Severity {
	private String _name;
	
	private Severity(String iName) {
		_name = iName;
	}
	
	public String getName() {
		return _name;
	}
	
	@XmlDoc("Information severity.")
	public static Severity Info =  new Severity("Info");
	
	@XmlDoc("Warning severity.")
	public static Severity Warning =  new Severity("Warning");
	
	@XmlDoc("Error severity.")
	public static Severity Error =  new Severity("Error");
}
