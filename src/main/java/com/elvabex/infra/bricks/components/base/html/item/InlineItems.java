/*
 * Returns the fixed list of configured items, evaluating each item's Value, Text and optional
 * Disabled expressions against the current request on every getItems call.
 */
package com.elvabex.infra.bricks.components.base.html.item;

import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("This component allows to define explicitely the list of displayable"
		+ "items.")
@XmlElement
public class InlineItems implements IItemsProvider, IInitializable {
	@XmlDoc("The displayable items.")
	@XmlChildren(direct=true, name="Items")
	private Item[] items;
	/**
	 * Taken from the first item's Value binding only; null when there are no items or that binding
	 * fails to initialize.
	 */
	private Class<?> itemValueClass;
	/* (non-Javadoc)
	 * @see com.elvabex.infra.xmlmapping.interfaces.IInitializable#initialize(com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport, java.lang.Object)
	 */
	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		if ((items != null) && (items.length > 0) && initSupport.initialize(items[0].value)) {
			itemValueClass = items[0].value.getType();
		}
	}
	/* (non-Javadoc)
	 * @see com.elvabex.infra.bricks.components.base.html.item.IItemsProvider#getItems(javax.servlet.http.HttpServletRequest)
	 */
	@Override
	public DisplayableItem[] getItems(HttpServletRequest iRequest) throws Exception {
		// Null items means no item set; an empty array yields an empty result array.
		if (items == null) {
			return null;
		}
		DisplayableItem[] dItems = new DisplayableItem[items.length];
		for (int i=0; i<dItems.length; i++) {
			// Item's fields are protected, so this same-package class reads them directly.
			dItems[i] = new DisplayableItem(items[i].value.invoke(iRequest), items[i].text.getMessage(iRequest));
			if (items[i].disabled != null) {
				// An item is disabled only when its own Disabled expression evaluates to true.
				dItems[i].setEnabled(!items[i].disabled.eval(iRequest));
			}
		}
		return dItems;
	}
	/* (non-Javadoc)
	 * @see com.elvabex.infra.bricks.components.base.html.item.IItemsProvider#getItemValueType()
	 */
	@Override
	public Class<?> getItemValueType() {
		return itemValueClass;
	}
}
