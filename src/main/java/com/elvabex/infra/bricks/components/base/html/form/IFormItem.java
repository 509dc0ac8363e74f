package com.elvabex.infra.bricks.components.base.html.form;

import com.elvabex.infra.bricks.components.interfaces.IRenderable;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface that represents items that can be rendered by a form.
 */
@XmlDoc("Interface that represents items that can be rendered by a form.")
@XmlSubstitutionGroup
public interface IFormItem extends IRenderable {
	/**
	 * To implement: this is called to submit the item
	 * @param iRequest The HTTP iRequest
	 * @param iSubmitContext 
	 * @throws Exception
	 */
	public void submit(HttpServletRequest iRequest, FormSubmitContext iSubmitContext) throws Exception;
}
