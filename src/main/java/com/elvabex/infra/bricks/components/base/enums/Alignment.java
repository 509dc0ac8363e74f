/*
 * Horizontal alignment values for the XML mapping, each a separate stateless instance that callers
 * tell apart only by reference identity.
 */
package com.elvabex.infra.bricks.components.base.enums;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlEnumeration;

@XmlEnumeration
@XmlDoc("This enumeration allows to set an horizontal alignment (left, center or right).")
public class Alignment {
	/**
	 * The class holds no fields, so nothing but the object itself distinguishes Left, Center and
	 * Right.
	 */
	@XmlDoc("Left alignment.")
	public static Alignment Left = new Alignment();
	
	@XmlDoc("Center alignment.")
	public static Alignment Center = new Alignment();
	
	@XmlDoc("Right alignment.")
	public static Alignment Right = new Alignment();
}
