/*
 * Renders a div element around its child views, writing optional id and class attributes and
 * passing both preRender and render to each child in array order. The Visible expression gates
 * both passes; when it is false neither the div nor any child is processed.
 */
package com.elvabex.infra.bricks.components.base.html.layout;

import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.bricks.components.base.html.IView;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("Renders an html DIV component. Used to implement layout.")
@XmlElement
public class Div implements IView, IInitializable {
	@XmlDoc("The DIV id attribute.<br/>In its default styles, Bricks defines 'header', 'footer', 'sidebar'.")
	@XmlAttribute(name="ID", required=false)
	private String iD;
	
	@XmlDoc("The DIV class attribute.")
	@XmlAttribute(name="CssClass", required=false)
	private String cssClass;
	
	@XmlDoc("Visible details (TODO).")
	@XmlChild(name="Visible", required=false)
	private IBoolExpr visible;
	
	@XmlDoc("Children view components.")
	@XmlChildren(name="Views", direct=true)
	private IView[] views;
	
	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
	}

	/**
	 * A missing Visible expression means always visible; otherwise the expression is evaluated
	 * again on each call, so preRender and render each evaluate it separately against the request.
	 */
	public boolean isVisible(HttpServletRequest iRequest) {
		if (visible == null) {
			return true;
		}
		else {
			return visible.eval(iRequest);
		}
	}

	@Override
	public void preRender(HttpServletRequest iRequest) throws Exception {
		if (isVisible(iRequest)) {
			for (int i=0; i<views.length; i++) {
				views[i].preRender(iRequest);
			}
		}
	}
	@Override
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		if (isVisible(iRequest)) {
			PrintWriter iWriter = iResponse.getWriter();
			
			// Attribute values are written as given inside single quotes; for example ID header
			// and CssClass box yield <div id='header' class='box'>.
			iWriter.print("<div");
			if (iD != null) {
				iWriter.print(" id='");
				iWriter.print(iD);
				iWriter.print("'");
			}
			if (cssClass != null) {
				iWriter.print(" class='");
				iWriter.print(cssClass);
				iWriter.print("'");
			}
			iWriter.println(">");
			
			// Children render between the opening and closing tags in array order.
			for (int i=0; i<views.length; i++) {
				views[i].render(iRequest, iResponse);
			}
			
			iWriter.println("</div>");
		}
	}
}
