/*
 * Contract for a provider of tabs inside a TabPage. TabPage calls declareTabs on every provider,
 * preRender only on the owner of the selected tab, renderTabs on every provider, then
 * renderContent on the selected tab's owner.
 */
package com.elvabex.infra.bricks.components.base.html.tab;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("This interface represents a component that defines tabs for a TabPage.")
@XmlSubstitutionGroup
public interface ITabs {

	/**
	 * Adds this provider's tabs to the context; it runs before any tab is selected.
	 */
	public void declareTabs(HttpServletRequest iRequest, TabPageRenderingContext iContext) throws Exception;

	public void preRender(HttpServletRequest iRequest, TabPageRenderingContext iContext) throws Exception;

	public void renderTabs(HttpServletRequest iRequest, HttpServletResponse iResponse, TabPageRenderingContext iContext) throws Exception;

	public void renderContent(HttpServletRequest iRequest, HttpServletResponse iResponse, TabPageRenderingContext iContext) throws Exception;
}
