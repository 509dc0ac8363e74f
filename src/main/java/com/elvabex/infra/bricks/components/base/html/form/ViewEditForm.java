package com.elvabex.infra.bricks.components.base.html.form;

import com.elvabex.infra.bricks.util.BricksMessages;
import com.elvabex.infra.bricks.util.BricksUrlBuilder;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.validation.ValidationError;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A form shown read-only, or in edit mode when the request parameter "&lt;ID&gt;.mode" is "edit"
 * (see ViewEditFormModeParam). A submit writes each field's value to its binding before the
 * field's validators run, so an invalid submit writes them too; a valid one goes back to view mode,
 * an invalid one shows the form again with its errors and what was typed.
 */
@XmlDoc("A form displayed in view mode, or in edit mode with the url parameter '&lt;ID&gt;.mode=edit' (see ViewEditFormModeParam). "
		+ "A submit writes the bound values before they are validated, so an invalid one writes them too; a valid submit returns to view mode, an invalid one displays the errors.")
@XmlElement
public class ViewEditForm extends BaseForm implements IInitializable {

	private String getModeParamName() {
		return this.getId() + ".mode";
	}

	public boolean isEditable(HttpServletRequest iRequest) {
		return true;
	}

	public boolean isEditing(HttpServletRequest iRequest) {
		return "edit".equals(iRequest.getParameter(getModeParamName()));
	}

	public void renderGlobalErrors(HttpServletRequest iRequest, HttpServletResponse iResponse, FormRenderingContext renderingContext)
		throws Exception {
		FormSubmitContext submitContext = renderingContext.getSubmitContext();
		if (submitContext == null || !submitContext.getValidationErrors().hasGlobalErrors())
			return;
		PrintWriter iWriter = iResponse.getWriter();
		iWriter.println("<ul class=errors>");
		for (ValidationError error : submitContext.getValidationErrors().getGlobalErrors())
			iWriter.println("<li>" + HtmlUtils.encode2HTML(error.getMessage(iRequest)) + "</li>");
		iWriter.println("</ul>");
	}

	/**
	 * Edit mode: save and cancel; view mode: a link to edit mode.
	 */
	public void renderButtons(HttpServletRequest iRequest, HttpServletResponse iResponse, FormRenderingContext renderingContext)
		throws Exception {
		PrintWriter iWriter = iResponse.getWriter();
		BricksUrlBuilder url = BricksUrlBuilder.copyFromRequest(iRequest, true);
		iWriter.print("<div class=Buttons><ul>");
		if (renderingContext.isEditMode()) {
			iWriter.print("<li><input type='submit' class='submit' value='");
			iWriter.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "form.save")));
			iWriter.print("'/></li>");
			url.setParameter(getModeParamName(), "view");
			iWriter.print("<li><a href='" + url.toUrl(iRequest.getCharacterEncoding(), true) + "'>");
			iWriter.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "form.cancel")));
			iWriter.print("</a></li>");
		} else {
			url.setParameter(getModeParamName(), "edit");
			iWriter.print("<li><a href='" + url.toUrl(iRequest.getCharacterEncoding(), true) + "'>");
			iWriter.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "form.edit")));
			iWriter.print("</a></li>");
		}
		iWriter.println("</ul></div>");
	}

	/**
	 * The handler of the form's posts (the "submit" action, or a "change:" one).
	 */
	public void submit(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		FormSubmitContext submitContext = new FormSubmitContext(iRequest);
		setSubmitContext(iRequest, submitContext);
		for (int i = 0; i < this.items.length; i++)
			this.items[i].submit(iRequest, submitContext);
		submitContext.readAllParts();
		if (submitContext.isSubmitAction() && !submitContext.getValidationErrors().hasErrors()) {
			BricksUrlBuilder url = BricksUrlBuilder.copyFromRequest(iRequest, true);
			url.setParameter(getModeParamName(), "view");
			iResponse.sendRedirect(url.toUrl(iRequest.getCharacterEncoding(), false));
		}
	}
}
