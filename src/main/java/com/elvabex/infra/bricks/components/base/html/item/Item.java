/*
 * Configuration holder for one inline item, made of a Value binding, a Text message and an
 * optional Disabled expression, which InlineItems reads directly through protected access to build
 * each DisplayableItem on every request.
 */
package com.elvabex.infra.bricks.components.base.html.item;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

@XmlDoc("This component defines a displayable item.")
@XmlElement
public class Item implements IInitializable {
	@XmlDoc("The item value.")
	@XmlChild(name="Value")
	protected IBinding value;

	@XmlDoc("The item text.")
	@XmlChild(name="Text")
	protected IMessage text;

	/**
	 * Left null when absent, in which case the item stays enabled.
	 */
	@XmlDoc("Determines whether this item is disabled.")
	@XmlChild(name="Disabled", required=false)
	protected IBoolExpr disabled;
	
	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
	}

}
