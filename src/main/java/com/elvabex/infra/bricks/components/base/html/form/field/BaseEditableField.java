package com.elvabex.infra.bricks.components.base.html.form.field;

import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.bricks.components.base.html.form.BaseForm;
import com.elvabex.infra.bricks.components.base.html.form.FormRenderingContext;
import com.elvabex.infra.bricks.components.base.html.form.IFormItem;
import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.validation.ValidationError;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The base of the form fields that edit a value: a label, an input, and the errors of the last
 * submit under the input.
 */
@XmlDoc("The base class for editable form fields.")
@XmlElement
public abstract class BaseEditableField implements IFormItem {

	@XmlAncestor
	private BaseForm baseForm;

	@XmlDoc("The displayed field label.")
	@XmlChild(name = "Label")
	protected IMessage label;

	@XmlDoc("Determines whether this field is visible. Default: true.")
	@XmlChild(name = "Visible", required = false)
	protected IBoolExpr visible;

	protected BaseForm getForm() {
		return this.baseForm;
	}

	/**
	 * @return the html id of the input: the form id and the field name, e.g. "edit_catalog.owner".
	 */
	public String getFieldId() {
		return HtmlUtils.formatId(getForm().getId() + "_" + getFieldName());
	}

	/**
	 * @return the name of the input, under which its value is submitted and its errors kept.
	 */
	public abstract String getFieldName();

	protected abstract boolean isMandatory(HttpServletRequest iRequest);

	/**
	 * A field that is not visible is not editable: it submits nothing.
	 */
	public boolean isEditable(HttpServletRequest iRequest) {
		return isVisible(iRequest);
	}

	public boolean isVisible(HttpServletRequest iRequest) {
		return (visible == null || visible.eval(iRequest));
	}

	protected abstract void renderInput(HttpServletRequest iRequest, HttpServletResponse iResponse, FormRenderingContext iContext)
			throws Exception;

	public void preRender(HttpServletRequest iRequest) throws Exception {
	}

	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		if (!isVisible(iRequest))
			return;
		FormRenderingContext renderingCtx = getForm().getRenderingContext(iRequest);
		PrintWriter iWriter = iResponse.getWriter();
		iWriter.println("<div class='field " + (renderingCtx.isOddField() ? "odd" : "even") + "'>");
		// Label:
		{
			iWriter.print("<label class=field for='");
			iWriter.print(getFieldId());
			iWriter.print("'>");
			iWriter.print(HtmlUtils.encode2HTML(this.label.getMessage(iRequest)));
			if (renderingCtx.isEditMode() && isEditable(iRequest) && isMandatory(iRequest))
				iWriter.print("<span class=mandatory>*</span>");
			iWriter.println("</label>");
		}
		// Field input:
		{
			iWriter.print("<div class=input>");
			renderInput(iRequest, iResponse, renderingCtx);
			iWriter.println("</div>");
		}
		// Field errors:
		if (renderingCtx.getSubmitContext() != null) {
			List<ValidationError> errors = renderingCtx.getSubmitContext().getValidationErrors().getItemErrors(getFieldName());
			if (errors != null && !errors.isEmpty()) {
				iWriter.println("<ul class=errors>");
				for (ValidationError error : errors)
					iWriter.println("<li>" + HtmlUtils.encode2HTML(error.getMessage(iRequest)) + "</li>");
				iWriter.println("</ul>");
			}
		}
		iWriter.println("</div>");
	}
}
