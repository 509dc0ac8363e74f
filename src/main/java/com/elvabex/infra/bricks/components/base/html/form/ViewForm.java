/*
 * Keeps the form in view mode whatever the request says. It reports itself as neither editable nor
 * editing, and its hooks for global errors and buttons write nothing.
 */
package com.elvabex.infra.bricks.components.base.html.form;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A read-only form: its fields show their values, and nothing is submitted.
 */
@XmlDoc("A read-only form: its fields display their values.")
@XmlElement
public class ViewForm extends BaseForm implements IInitializable {

	/**
	 * Always false, unlike ViewEditForm, which reads the mode parameter from the request.
	 */
	public boolean isEditable(HttpServletRequest iRequest) {
		return false;
	}

	public boolean isEditing(HttpServletRequest iRequest) {
		return false;
	}

	/**
	 * Writes nothing, even if a submit context holds global errors.
	 */
	public void renderGlobalErrors(HttpServletRequest iRequest, HttpServletResponse iResponse, FormRenderingContext renderingContext) {
	}

	public void renderButtons(HttpServletRequest iRequest, HttpServletResponse iResponse, FormRenderingContext renderingContext) {
	}
}
