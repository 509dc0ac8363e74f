/*
 * Display modes for a form field that accepts one choice: a single-selection list, radio buttons
 * or a combo box. Each mode is a stateless instance recognised by reference identity.
 */
package com.elvabex.infra.bricks.components.base.enums;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlEnumeration;

@XmlEnumeration
@XmlDoc("This enumeration allows to set the type of display for a Form SingleChoiceField.")
public class SingleChoiceType {
	
	@XmlDoc("Choices are displayed in a list (with single selection).")
	public static SingleChoiceType List = new SingleChoiceType();
	
	@XmlDoc("Choices are displayed as separate selectable radio buttons.")
	public static SingleChoiceType RadioButtons = new SingleChoiceType();

	@XmlDoc("The SingleChoiceField is rendered ad a combobox, each choice being a combo box item.")
	public static SingleChoiceType ComboBox = new SingleChoiceType();
}
