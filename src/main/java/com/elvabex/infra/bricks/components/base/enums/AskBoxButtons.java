/*
 * Button styles for an AskBox, exposed to the XML mapping as stateless instances that callers
 * compare by reference.
 */
package com.elvabex.infra.bricks.components.base.enums;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlEnumeration;

@XmlEnumeration
@XmlDoc("This enumeration allows to set the AskBox buttons style.")
public class AskBoxButtons {
	
	/**
	 * OkCancel and YesNo carry no data, so only their identity distinguishes them.
	 */
	@XmlDoc("To display an AsbBox with Ok and Cancel styled buttons.")
	public static AskBoxButtons OkCancel = new AskBoxButtons();
	
	@XmlDoc("To display an AsbBox with Yes and No styled buttons.")
	public static AskBoxButtons YesNo = new AskBoxButtons();
}
