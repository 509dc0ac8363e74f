/*
 * Represents a static tree entry whose text, optional icon and optional visibility condition are
 * evaluated against the current request. Node extends it with child content, and InlineItems calls
 * isVisible to decide whether to list it.
 */
package com.elvabex.infra.bricks.components.base.html.tree;

import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.bricks.components.base.img.IImage;
import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("Item details (TODO).")
@XmlElement
public class Item implements ITreeItem, IInitializable {

	@XmlDoc("Text details (TODO).")
	@XmlChild(name = "Text")
	private IMessage text;
	
	@XmlDoc("Icon details (TODO).")
	@XmlChild(name = "Icon", required = false)
	private IImage icon;
	
	@XmlDoc("Visible details (TODO).")
	@XmlChild(name = "Visible", required = false)
	private IBoolExpr visible;

	public Item() {
	}

	public void initialize(IInitializationSupport errors, Object additionalSupport) {
	}

	public boolean isVisible(HttpServletRequest request) {
		// With no Visible child configured, the item is always shown.
		if (visible == null) {
			return true;
		}
		return visible.eval(request);
	}

	public String getIcon(HttpServletRequest request) {
		// No Icon configured gives a null image source.
		if (icon == null) {
			return null;
		}
		return icon.getImageSrc(request);
	}

	public String getText(HttpServletRequest request) {
		return text.getMessage(request);
	}
}
