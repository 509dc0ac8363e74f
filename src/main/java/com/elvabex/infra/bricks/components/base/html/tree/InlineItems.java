/*
 * Supplies a fixed set of tree items declared directly in XML, filtered per request by each item's
 * Visible condition.
 */
package com.elvabex.infra.bricks.components.base.html.tree;

import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("InlineItems details (TODO).")
@XmlElement
public class InlineItems implements ITreeItemsProvider, IInitializable {

	@XmlDoc("items details (TODO).")
	@XmlChildren(direct = true, name = "items", minOccurs = 0)
	private Item[] items;

	public InlineItems() {
	}

	public void initialize(IInitializationSupport errors, Object additionalSupport) {
	}

	/**
	 * Builds a new list on every call, in declaration order, leaving out items whose isVisible is
	 * false; a hidden Node takes its children with it.
	 */
	public List<ITreeItem> getItems(HttpServletRequest request) throws Exception {
		List<ITreeItem> childrenItems = new ArrayList<ITreeItem> ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i].isVisible(request)) {
				childrenItems.add(items[i]);
			}
		}
		return childrenItems;
	}
}
