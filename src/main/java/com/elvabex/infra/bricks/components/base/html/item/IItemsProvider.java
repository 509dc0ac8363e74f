package com.elvabex.infra.bricks.components.base.html.item;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import javax.servlet.http.HttpServletRequest;

/**
 * getItems may return null when there is no item set, which differs from an empty array.
 * getItemValueType may return null when the value type could not be determined at initialization.
 */
@XmlDoc("This type of component is charged of returning a list of"
		+"displayable items (for rendering a cobobox for instance).<br/>"
		+"A displayable item is made of:"
		+"<ul>"
		+"<li>an (internal) <b>value</b>,</li>"
		+"<li>a (displayable) <b>text</b>,</li>"
		+"<li>an (optional) <b>icon</b>.</li>"
		+"</ul>")
@XmlSubstitutionGroup()
public interface IItemsProvider {
	/**
	 * Gets the items.
	 * @param iRequest the servlet request.
	 * @return the resulting list of displayable items. Null if no item set.
	 * @throws Exception
	 */
	public DisplayableItem[] getItems(HttpServletRequest iRequest) throws Exception;
	/**
	 * Gets the desired value type (String or int expected).
	 * @return the desired value type. Null if unknown.
	 */
	public Class<?> getItemValueType();
}
