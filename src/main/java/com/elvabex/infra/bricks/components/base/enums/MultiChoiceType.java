/*
 * Display modes for a form field that accepts several choices, either a multi-selection list or
 * separate checkboxes, modelled as stateless instances that callers compare by reference.
 */
package com.elvabex.infra.bricks.components.base.enums;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlEnumeration;

@XmlEnumeration
@XmlDoc("This enumeration allows to set the type of display for a Form MultiChoiceField.")
public class MultiChoiceType {
	
	@XmlDoc("Choices are displayed in a list (with multiple selection).")
	public static MultiChoiceType List = new MultiChoiceType();
	
	@XmlDoc("Choices are displayed as separate selectable checkboxes.")
	public static MultiChoiceType CheckBoxes = new MultiChoiceType();
}
