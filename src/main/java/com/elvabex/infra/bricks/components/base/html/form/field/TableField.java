/*
 * Places a table inside a form as a field that carries no value: submit does nothing, preRender
 * forwards to the table, and render wraps the table's own output in a field container. The
 * enclosing form supplies the per-request rendering context, whose odd/even state sets the
 * container class.
 */
package com.elvabex.infra.bricks.components.base.html.form.field;

import com.elvabex.infra.bricks.components.base.html.form.BaseForm;
import com.elvabex.infra.bricks.components.base.html.form.FormRenderingContext;
import com.elvabex.infra.bricks.components.base.html.form.FormSubmitContext;
import com.elvabex.infra.bricks.components.base.html.form.IFormItem;
import com.elvabex.infra.bricks.components.base.html.table.Table;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("A non-editable form field that presents a table.")
@XmlElement
public class TableField implements IFormItem, IInitializable {

	/**
	 * Enclosing form, used by render to fetch the rendering context for the current request.
	 */
	@XmlAncestor
	private BaseForm baseForm;

	@XmlDoc("The field name. Must be unique in the Form.")
	@XmlAttribute(name = "Name")
	protected String name;

	@XmlDoc("The table component.")
	@XmlChild(direct = true, name = "Table")
	protected Table table;

	/**
	 * Empty, because this field has no binding or items to validate.
	 */
	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
	}

	protected BaseForm getForm() {
		return baseForm;
	}

	public String getFieldName() {
		return name;
	}

	@Override
	public void submit(HttpServletRequest iRequest, FormSubmitContext iSubmitContext) throws Exception {
		// Nothing to do
	}

	@Override
	public void preRender(HttpServletRequest iRequest) throws Exception {
		// The table must run its own preRender before it is rendered, and this method is the hook
		// that passes the call on.
		table.preRender(iRequest);
	}

	@Override
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {

		PrintWriter iWriter = iResponse.getWriter();
		// The rendering context comes from the form for each request; isOddField picks the class,
		// e.g. producing <div class='field odd'>.
		FormRenderingContext iContext = getForm().getRenderingContext(iRequest);

		// Render field container with the table
		iWriter.println("<div class='field " + (iContext.isOddField() ? "odd" : "even") + "'>");
		table.render(iRequest, iResponse);
		iWriter.println("</div>");
	}

}
