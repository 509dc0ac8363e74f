/*
 * Writes a horizontal rule as a list item, so a separator takes one entry in the same list as the
 * other menu items.
 */
package com.elvabex.infra.bricks.components.base.html.menu;

import com.elvabex.infra.bricks.components.interfaces.ILinkHrefRenderer;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * There are no fields, so initialization has nothing to set up.
 */
@XmlDoc("A menu separator.")
@XmlElement
public class Separator implements IMenuItem, IInitializable {

	// ---------------------------------------------------------------------------------------------
	//  Initialization
	// ---------------------------------------------------------------------------------------------

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// nothing to do
	}

	// ---------------------------------------------------------------------------------------------
	//  Rendering
	// ---------------------------------------------------------------------------------------------

	@Override
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse, ILinkHrefRenderer iLinkRenderer) throws Exception {
		// The link renderer is ignored and no expression is evaluated, so a separator is always
		// shown and never clickable, even inside a disabled or hidden branch rendered by its
		// parent.
		PrintWriter iWriter = iResponse.getWriter();
		iWriter.print("<li>");
		iWriter.print("<hr/>");
		iWriter.println("</li>");
	}
}
