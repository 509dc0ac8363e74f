/*
 * Declares what a page exposes beyond frame content: a name, the page-context manager that scopes
 * its parameters and beans, and a pre-render step that takes the current request.
 */
package com.elvabex.infra.bricks.components.base.page;

import com.elvabex.infra.bricks.components.interfaces.IFrameContent;
import com.elvabex.infra.bricks.session.PageContextManager;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("This interface represents a page of the application.")
@XmlSubstitutionGroup(importable=true)
public interface IPage extends IFrameContent {
	
	public PageContextManager getContextManager();
	public String getName();
	public void preRender(HttpServletRequest iRequest) throws Exception;
}
