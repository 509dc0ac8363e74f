/*
 * Form item that shows a static, HTML-encoded message inside a field block. It submits nothing and
 * prepares nothing, taking part in the form only through rendering.
 */
package com.elvabex.infra.bricks.components.base.html.form;

import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A form item that displays text (information).
 */
@XmlDoc("A form item that displays text (information).")
@XmlElement
public class InfoText implements IFormItem, IInitializable {
	/**
	 * Nearest enclosing form, used to reach its per-request rendering context.
	 */
	@XmlAncestor private BaseForm baseForm;
	@XmlDoc("The text to display.")
	@XmlChild(name="Text") private IMessage text;
	
	protected BaseForm getForm() {
		return this.baseForm;
	}

	@Override
	public void submit(HttpServletRequest iRequest, FormSubmitContext iSubmitContext) throws Exception {
		// none to do
	}

	@Override
	public void preRender(HttpServletRequest iRequest) throws Exception {
		// none to do
	}

	@Override
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		PrintWriter iWriter = iResponse.getWriter();
		FormRenderingContext renderingCtx = this.getForm().getRenderingContext(iRequest);
		// Uses the parity that the form or section set just before calling render, so the block's
		// 'odd' or 'even' class matches its position.
		iWriter.println("<div class='field "+(renderingCtx.oddField?"odd":"even")+"'>");
		iWriter.print("<p class=info>");
		// The message is resolved for each request and HTML-encoded before it is written.
		iWriter.print(HtmlUtils.encode2HTML(this.text.getMessage(iRequest)));
		iWriter.print("</p>");
		
		iWriter.println("</div>");
	}

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// None to do
	}
}
