/*
 * Declares the rendering contract shared by menu entries, each writing its own list item markup to
 * the response.
 */
package com.elvabex.infra.bricks.components.base.html.menu;

import com.elvabex.infra.bricks.components.interfaces.ILinkHrefRenderer;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("IMenuItem details (TODO).")
@XmlSubstitutionGroup
public interface IMenuItem {

	/**
	 * Callers may pass null for the renderer; SubMenu and DynamicSubMenus then print the href
	 * directly.
	 */
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse, ILinkHrefRenderer iLinkRenderer) throws Exception;
}
