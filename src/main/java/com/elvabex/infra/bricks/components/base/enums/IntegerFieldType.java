/*
 * Ways an integer field can be shown, declared for the XML mapping as two stateless instances that
 * are distinguished only by reference.
 */
package com.elvabex.infra.bricks.components.base.enums;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlEnumeration;

@XmlEnumeration
@XmlDoc("IntegerFieldType details (TODO).")
public class IntegerFieldType {
	
	@XmlDoc("InputField details (TODO).")
	public static IntegerFieldType InputField = new IntegerFieldType();
	
	@XmlDoc("PercentageBar details (TODO).")
	public static IntegerFieldType PercentageBar = new IntegerFieldType();

}
