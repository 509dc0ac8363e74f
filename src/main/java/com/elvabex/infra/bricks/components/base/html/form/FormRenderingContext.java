/*
 * Per-request state of one form, created in BaseForm.preRender and read by its items while
 * rendering. The form and its sections rewrite oddField before each child, and hasUploads can only
 * be switched on.
 */
package com.elvabex.infra.bricks.components.base.html.form;

public class FormRenderingContext {
	protected BaseForm form;
	protected boolean oddField = false;
	protected boolean editable;
	protected boolean editMode;
	protected FormSubmitContext submitContext;
	protected boolean hasUploads = false;
	
	public void setHasUploads() {
		this.hasUploads = true;
	}
	
	public boolean isEditable() {
		return this.editable;
	}
	
	public boolean isEditMode() {
		return this.editMode;
	}
	
	public BaseForm getForm() {
		return this.form;
	}

	public boolean isOddField() {
		return this.oddField;
	}
	
	public FormSubmitContext getSubmitContext() {
		return this.submitContext;
	}
	
}
