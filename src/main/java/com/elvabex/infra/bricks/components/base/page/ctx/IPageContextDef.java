/*
 * Abstracts how a page obtains its context manager: Definition returns itself, while Shared
 * returns another page's manager or null.
 */
package com.elvabex.infra.bricks.components.base.page.ctx;

import com.elvabex.infra.bricks.session.PageContextManager;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

@XmlDoc("This interface represents the execution context associated to a page.")
@XmlSubstitutionGroup
public interface IPageContextDef {

	public abstract PageContextManager getManager();

}
