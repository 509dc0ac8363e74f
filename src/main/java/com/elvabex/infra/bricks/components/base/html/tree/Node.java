/*
 * Adds child content to a static item, making it an expandable node whose children can come from
 * any items provider, such as InlineItems or DynamicItems.
 */
package com.elvabex.infra.bricks.components.base.html.tree;

import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("Node details (TODO).")
@XmlElement
public class Node extends Item implements ITreeNode, IInitializable {

	@XmlDoc("Content details (TODO).")
	@XmlChild(name = "Content")
	private ITreeItemsProvider content;

	public Node() {
	}

	@Override
	public void initialize(IInitializationSupport errors, Object additionalSupport) {
	}

	/**
	 * Delegates entirely to Content, so children are produced only when requested.
	 */
	public List<ITreeItem> getItems(HttpServletRequest request) throws Exception {
		return content.getItems(request);
	}
}
