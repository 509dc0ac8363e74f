/*
 * Rendering styles for a table, declared as two stateless instances that consumers tell apart by
 * reference.
 */
package com.elvabex.infra.bricks.components.base.enums;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlEnumeration;

@XmlEnumeration
@XmlDoc("Available table rendering styles.")
public class TableStyle {
	
	@XmlDoc("Table style.")
	public static TableStyle Table = new TableStyle();
	
	@XmlDoc("Paragraphs style.")
	public static TableStyle Paragraphs = new TableStyle();
}
