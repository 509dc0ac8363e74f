/*
 * Abstract base for XML-mapped HTML forms. Subclasses decide editability, edit mode, global error
 * output and buttons, while this class drives the item tree. At initialization the form registers
 * itself with the application as a request handler under its path ID. preRender builds a
 * FormRenderingContext, stores it per request under the form ID and pre-renders the items. render
 * then reads that context back and writes the wrapper, the HTML form element in edit mode, the
 * striped items and the buttons.
 */
package com.elvabex.infra.bricks.components.base.html.form;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.components.base.html.IFrame;
import com.elvabex.infra.bricks.components.base.html.IView;
import com.elvabex.infra.bricks.components.base.page.IPage;
import com.elvabex.infra.bricks.util.BricksUrlBuilder;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.util.RenderingContext;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The base form component. Each form extends this component.
 */
@XmlDoc("The base form component. Each form extends this component.")
@XmlElement
public abstract class BaseForm implements IView, IInitializable {
	/**
	 * Root application object, used to build handler URLs and parameters and to register this form
	 * as a request handler.
	 */
	@XmlRoot protected Application application;
	/**
	 * The ID keys both per-request attributes and the handler path, so two forms sharing an ID in
	 * one request would overwrite each other's contexts.
	 */
	@XmlDoc("The form ID. Must be unique in the page")
	@XmlAttribute(name="ID") protected String id;
	@XmlDoc("The CSS class to apply. Default: 'Form'.")
	@XmlAttribute(name="CssClass", required=false) protected String cssClass="Form";
	@XmlDoc("Form items (fields, sections, ...).")
	@XmlChildren(name="Items") protected IFormItem[] items;
	/**
	 * Enclosing page or frame; getPathID uses the page when present and otherwise falls back to
	 * the frame.
	 */
	@XmlAncestor private IPage page;
	@XmlAncestor private IFrame frame;
	
	/**
	 * Gets the form's ID.
	 * @return
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * Indicates if the form is editable or not.
	 * @param iRequest
	 * @return
	 */
	public abstract boolean isEditable(HttpServletRequest iRequest);
	/**
	 * Indicates if the form is displayed in edit mode or view mode.
	 * 
	 * If Form.isEditable(...) returns false, this method is not called while pre-rendering.
	 * 
	 * @param iRequest
	 * @return
	 */
	public abstract boolean isEditing(HttpServletRequest iRequest);
	/**
	 * Renders the global errors of the form.
	 * @param iRequest
	 * @param iResponse
	 * @throws Exception
	 */
	public abstract void renderGlobalErrors(HttpServletRequest iRequest, HttpServletResponse iResponse, FormRenderingContext renderingContext) throws Exception;
	/**
	 * Renders the buttons of the form.
	 * @param iRequest
	 * @param iResponse
	 * @param renderingContext The rendering context
	 * @throws Exception
	 */
	public abstract void renderButtons(HttpServletRequest iRequest, HttpServletResponse iResponse, FormRenderingContext renderingContext) throws Exception;
	/**
	 * Gets the submit context. Can be null if the form iRequest
	 * did not submit this form ID, or if the <code>submit()</code>
	 * method was not called yet.
	 * @param iRequest The HTTP request
	 * @return
	 */
	public FormSubmitContext getSubmitContext(HttpServletRequest iRequest) {
		// Returns null until setSubmitContext has stored a context for this form ID in the current
		// request.
		return (FormSubmitContext)iRequest.getAttribute("$submitctx."+this.getId());
	}
	
	protected void setSubmitContext(HttpServletRequest iRequest, FormSubmitContext iSubmitContext) {
		iRequest.setAttribute("$submitctx."+this.getId(), iSubmitContext);
	}

	/**
	 * Returns null if preRender has not yet run for this form in the current request.
	 */
	public FormRenderingContext getRenderingContext(HttpServletRequest iRequest) {
		return (FormRenderingContext)iRequest.getAttribute("$renderctx."+this.getId());
	}
	
	@Override
	public void preRender(HttpServletRequest iRequest) throws Exception {
		FormRenderingContext context = new FormRenderingContext();
		context.editable = this.isEditable(iRequest);
		// Short-circuit means isEditing is never called for a non-editable form, and editMode can
		// only be true when editable is.
		context.editMode = context.editable && this.isEditing(iRequest);
		context.form=this;
		context.submitContext = this.getSubmitContext(iRequest);
		// Stored before the items are pre-rendered, so items can reach the context (for example to
		// call setHasUploads) during their own preRender, before render reads hasUploads.
		iRequest.setAttribute("$renderctx."+this.getId(), context);
		
		for(int i=0;i<this.items.length;i++) {
			this.items[i].preRender(iRequest);
		}
		
		// render specific ...
		RenderingContext.get(iRequest).put(this, "ctx", context);
	}
	
	@Override
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		// Reads the context saved at the end of preRender, so preRender must run first in the same
		// request.
		FormRenderingContext context = (FormRenderingContext)RenderingContext.get(iRequest).get(this, "ctx");
		iRequest.setAttribute("#formctx", context);
		PrintWriter iWriter = iResponse.getWriter();
		
		if(context.editMode) {
			HtmlUtils.includeBricksJavaScript(iRequest, iResponse, "Form.js");
		}
		
		iWriter.println("<div class='"+this.cssClass+"'>");
		if(context.editMode) {
			// Forms with uploads post multipart data directly to this form's 'submit' handler URL;
			// others post back to the current request URL and name the handler in a hidden input
			// instead.
			if(context.hasUploads) {
				iWriter.print("<form name='"+this.getId()+"' method='post' action='");
				iWriter.print(this.application.createHandlerUrl(iRequest, this, "submit").toUrl(iRequest.getCharacterEncoding(), true));
				iWriter.print("'");
				iWriter.print(" enctype='multipart/form-data'");
				iWriter.println(">");
			} else {
				iWriter.print("<form name='"+this.getId()+"' method='post' action='");
				iWriter.print(BricksUrlBuilder.copyFromRequest(iRequest, true).toUrl(iRequest.getCharacterEncoding(), true));
				iWriter.print("'");
				iWriter.println(">");
				iWriter.print("<input type='hidden' name='");
				iWriter.print(this.application.getHandlerParamName());
				iWriter.print("'");
				iWriter.print(" value='");
				iWriter.print(this.application.getHandlerParamValue(this, "submit"));
				iWriter.print("'");
				
				iWriter.println("/>");
				
			}				
				// Both variants send action=submit, which FormSubmitContext reads as its action,
				// making isSubmitAction true.
				iWriter.println("<input type='hidden' name='action' value='submit'/>");
		}
		
		this.renderGlobalErrors(iRequest, iResponse, context);
		
		iWriter.println("<div class=Fields>");
		for(int i=0;i<this.items.length;i++) {
			// Parity restarts for each form: item 0 gets oddField true, item 1 false, item 2 true,
			// and so on.
			context.oddField = i%2==0;
			this.items[i].render(iRequest, iResponse);
		}
		iWriter.println("</div>");

		this.renderButtons(iRequest, iResponse, context);
		
		if(context.editMode) {
			iWriter.println("</form>");
		}
		iWriter.println("</div>");
		
		// Only the first edit-mode form rendered in a request emits the focus script; the
		// attribute set below suppresses it for later forms.
		if(context.editMode && iRequest.getAttribute("_FORM_FOCUS_FIRST_")==null) {
			iWriter.println("<script language='javascript' type='text/javascript'>");
			iWriter.println("Form_focusFirstInput('"+this.getId()+"');");
			iWriter.println("</script>");
			iRequest.setAttribute("_FORM_FOCUS_FIRST_", Boolean.TRUE);
		}
	}
	
	public String getPathID() {
		if(this.page!=null) {
			// For example, page 'Home' and ID 'login' give '/Home/Form_login'.
			return "/"+this.page.getName()+"/Form_"+this.id;
		} else {
			return "/"+this.frame.getName()+"/Form_"+this.id;
		}
	}
	
	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// Uses the path ID, so the page or frame ancestor must already be set when initialize
		// runs.
		this.application.registerRequestHandler(this.getPathID(), this);
	}
	
}
