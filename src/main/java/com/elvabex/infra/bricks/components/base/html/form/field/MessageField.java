/*
 * Read-only form row that shows a label and a value from message bindings, followed by optional
 * field buttons. render writes a div whose odd/even class comes from the form rendering context,
 * and outputs nothing when Visible evaluates false. submit and preRender do nothing, so the field
 * never contributes submitted data. In edit mode the buttons get a link renderer that reports them
 * disabled; in view mode a null renderer is passed.
 */
package com.elvabex.infra.bricks.components.base.html.form.field;

import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.bricks.components.base.html.form.BaseForm;
import com.elvabex.infra.bricks.components.base.html.form.FormRenderingContext;
import com.elvabex.infra.bricks.components.base.html.form.FormSubmitContext;
import com.elvabex.infra.bricks.components.base.html.form.IFormItem;
import com.elvabex.infra.bricks.components.base.html.menu.IMenuItem;
import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.components.interfaces.ILinkHrefRenderer;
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
 * A form field that gives access to view-only data (or message)
 */
@XmlDoc("A form field that gives access to view-only data (or message).")
@XmlElement
public class MessageField implements IFormItem, IInitializable {
	/**
	 * Enclosing form; its rendering context supplies the odd/even state and the edit mode.
	 */
	@XmlAncestor
	private BaseForm baseForm;
	@XmlDoc("The displayed field label.")
	@XmlChild(name = "Label")
	protected IMessage label;
	@XmlDoc("The displayed value.")
	@XmlChild(name = "Value")
	protected IMessage value;
	/**
	 * A null expression means visible, as isVisible shows.
	 */
	@XmlDoc("Determines whether this field is visible. Default: true.")
	@XmlChild(name = "Visible", required = false)
	private IBoolExpr visible;
	@XmlDoc("Buttons displayed right next to the form field.")
	@XmlChildren(name = "FieldButtons", minOccurs = 0)
	private IMenuItem[] fieldButtons;

	public void initialize(IInitializationSupport errors,
			Object additionalSupport) {
		// No postload necessary
	}

	protected BaseForm getForm() {
		return this.baseForm;
	}

	public boolean isVisible(HttpServletRequest iRequest) {
		return (visible == null || visible.eval(iRequest));
	}

	public void submit(HttpServletRequest request,
			FormSubmitContext submitContext) throws Exception {
		// Not editable
	}

	public void preRender(HttpServletRequest request) throws Exception {
	}

	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse)
			throws Exception {
		// An invisible field writes no markup at all, not even the wrapping div.
		if (!isVisible(iRequest))
			return;
		FormRenderingContext renderingCtx = getForm().getRenderingContext(
				iRequest);
		PrintWriter iWriter = iResponse.getWriter();
		iWriter.println("<div class='field " + (renderingCtx.isOddField() ? "odd" : "even") + "'>");
		// Label:
		{
			iWriter.print("<label class=field");
			iWriter.print(">");
			// Label and value are both HTML-encoded.
			iWriter.print(HtmlUtils
					.encode2HTML(this.label.getMessage(iRequest)));
			iWriter.println("</label>");
		}

		// Field input:
		{
			iWriter.print("<div class=input>");
			iWriter.print(HtmlUtils
					.encode2HTML(this.value.getMessage(iRequest)));
			iWriter.println("</div>");
		}
		// Field buttons:
		if (this.fieldButtons != null && this.fieldButtons.length > 0) {
			ILinkHrefRenderer linkRenderer = null;
			// Buttons cannot act while the form is being edited, so this renderer always returns
			// false; its renderHref is never reached.
			if (renderingCtx.isEditMode()) { // in edit mode, buttons are always disabled
				linkRenderer = new ILinkHrefRenderer() {
					public boolean isEnabled(HttpServletRequest request) {
						return false;
					}

					public void renderHref(HttpServletRequest request,
							HttpServletResponse response, String href)
							throws Exception {
						// Unused, since never enabled
					}
				};
			}
			iWriter.println("<ul class=fieldbuttons>");
			for (int i = 0; i < this.fieldButtons.length; i++) {
				// In view mode linkRenderer is null, and each button item decides how to render
				// its own link.
				this.fieldButtons[i].render(iRequest, iResponse, linkRenderer);
			}
			iWriter.println("</ul>");
		}
		iWriter.println("</div>");
	}
}
