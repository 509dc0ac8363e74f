/*
 * Lets a page reuse the context manager of another page, named by the Page attribute, instead of
 * defining its own. The name is resolved during initialization, and a validation message is
 * recorded if no page is found. getManager retries the lookup while it is unresolved and returns
 * that page's manager, or null.
 */
package com.elvabex.infra.bricks.components.base.page.ctx;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.components.base.page.IPage;
import com.elvabex.infra.bricks.session.PageContextManager;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

@XmlDoc("Page context definition reference.<br/>This component allows to declare that some page shares the same execution context"+
		"than another one. As long as the user stays in the same context, beans and url parameters"+
		"are maintained.") 
@XmlElement
public class Shared implements IPageContextDef, IInitializable {

	@XmlRoot
	private Application		application;
	
	@XmlDoc("The page name to share context with.") 
	@XmlAttribute(name="Page")
	private String			page;
	/**
	 * Page resolved from the Page name; null until found.
	 */
	private IPage			refPage;
	
	@Override
	public void initialize(IInitializationSupport errors,
			Object additionalSupport) {
		if (page != null) {
			refPage = application.getPage(page);
			if (refPage==null) {
				// Reports the missing page without throwing, so initialization continues and
				// getManager can retry.
				errors.addValidationMessage(this, "Page", 1, "Page '"+page+"' not found.");
			}
		}
	}
	

	@Override
	public PageContextManager getManager() {
		if (refPage==null && page!=null) {
			refPage = application.getPage(page);
		}
		// Null when the page name is absent or still cannot be resolved.
		return (refPage==null ? null : refPage.getContextManager());
	}


	@Override
	public String toString() {
		return "Shared["+page+"]";
	}

}
