/*
 * Form item that groups child items in an HTML fieldset with a title legend, and can be hidden by
 * an optional boolean expression. Submit, preRender and render each evaluate visibility
 * separately. When it holds, they pass the call to every child in order; a hidden section does
 * none of these for its children.
 */
package com.elvabex.infra.bricks.components.base.html.form;

import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.util.HeadingUtils;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A form item that presents a structured sub-section of the form.
 * 
 * 
 */
@XmlDoc("A form item that presents a structured sub-section of the form.")
@XmlElement
public class Section implements IFormItem, IInitializable {
	@XmlAncestor private BaseForm baseForm;
	@XmlDoc("The displayed section title.")
	@XmlChild(name="Title") private IMessage title;
	@XmlDoc("Visible details (TODO).")
	@XmlChild(name="Visible", required=false) private IBoolExpr visible;
	@XmlDoc("Children section items.")
	@XmlChildren(direct=true, name="Items") private IFormItem[] items;
	
	public boolean isVisible(HttpServletRequest iRequest) {
		// With no Visible expression the section is always visible; the expression is evaluated
		// again on each call rather than cached.
		return this.visible==null || this.visible.eval(iRequest);
	}
	
	protected BaseForm getForm() {
		return this.baseForm;
	}

	@Override
	public void submit(HttpServletRequest iRequest, FormSubmitContext iSubmitContext) throws Exception {
		if(this.isVisible(iRequest)) {
			for(int i=0;i<this.items.length;i++) {
				this.items[i].submit(iRequest, iSubmitContext);
			}
		} 
	}

	@Override
	public void preRender(HttpServletRequest iRequest) throws Exception {
		if(this.isVisible(iRequest)) {
			for(int i=0;i<this.items.length;i++) {
				this.items[i].preRender(iRequest);
			}
		} 
	}

	@Override
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		if(this.isVisible(iRequest)) {
			FormRenderingContext iContext = this.getForm().getRenderingContext(iRequest);
			PrintWriter iWriter = iResponse.getWriter();
			iWriter.println("<fieldset>");
			iWriter.print("<legend>"); 
			iWriter.print(HtmlUtils.encode2HTML(this.title.getMessage(iRequest))); 
			iWriter.println("</legend>");
			// The heading level is raised only around the children and restored right after them.
			HeadingUtils.incrLevel(iRequest);
			for(int i=0;i<this.items.length;i++) {
				// Parity restarts at odd for the first child of each section, regardless of the
				// section's own position; the parent loop sets parity again before its next item.
				iContext.oddField = i%2==0;
				this.items[i].render(iRequest, iResponse);
			}
			HeadingUtils.decrLevel(iRequest);
			iWriter.println("</fieldset>");
		}
	}

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// Nothing to do
	}
}
