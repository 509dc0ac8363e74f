/*
 * Renders a page as an ordered array of view components mapped from XML. preRender first runs the
 * base page's own pre-rendering and then each view's, in array order. render writes each view to
 * the response in the same order.
 */
package com.elvabex.infra.bricks.components.base.page;

import com.elvabex.infra.bricks.components.base.html.IView;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("A page made of composite view components.")
@XmlElement
public class Composite extends BasePage implements IInitializable {
	
	@XmlDoc("The page view components.")
	@XmlChildren(direct=true, name="Views")
	private IView[] views;
	
	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// Only forwards to the base page, so the views get no extra setup here.
		super.initialize(initSupport, additionalSupport);
	}
	
	@Override
	public void preRender(HttpServletRequest iRequest) throws Exception {
		// Base-page pre-rendering runs before any view's, so the views see its effects.
		super.preRender(iRequest);
		for (int i=0; i<views.length; i++) {
			views[i].preRender(iRequest);
		}
	}
	
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		// Output order follows the array order of the mapped views.
		for (int i=0; i<views.length; i++) {
			views[i].render(iRequest, iResponse);
		}
	}
}
