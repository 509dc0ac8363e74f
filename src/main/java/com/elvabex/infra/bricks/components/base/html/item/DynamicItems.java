/*
 * Builds displayable items from a collection produced by the Items binding at request time,
 * exposing each element in turn as a contextual request bean. initialize resolves the element
 * class and generic type from the binding's declared type; getBeanType and getBeanGenericType
 * report them to expressions that use the bean, and getItemValueType reports the value class. The
 * Value, Text and Disabled expressions read the current element back through getBeanValue.
 */
package com.elvabex.infra.bricks.components.base.html.item;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.components.interfaces.BaseBeanProvider;
import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.util.ReflectionHelper;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.lang.reflect.Type;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("This component retrieves displayable items dynamically.<br>"
		+"It first retrieves a vector data (through the Items binding), and then"
		+"retrieves item values and texts by iterating on the items.<br>"
		+"Items are accessible in the Value and Text as contextual bean '$item' (changeable)."
		)
@XmlElement
public class DynamicItems extends BaseBeanProvider implements IItemsProvider, IInitializable {
	@XmlDoc("The name of the contextual item bean. Default: $item.")
	@XmlAttribute(name="ItemBeanName", required=false)
	private String itemBeanName = "$item";
	
	@XmlDoc("Vector of item objects (any).")
	@XmlChild(name="Items")
	private IBinding items;

	@XmlDoc("Computes the current item internal value.<br>Must return either a String, Integer or int.")
	@XmlChild(name="Value",required=false)
	private IBinding value;

	@XmlDoc("Computes the current item displayable text.")
	@XmlChild(name="Text",required=false)
	private IMessage text;

	@XmlDoc("Determines whether the current item is disabled.")
	@XmlChild(name="Disabled",required=false)
	private IBoolExpr disabled;
	
	/**
	 * itemType and itemClass stay null when Items fails to initialize or is not vector-typed,
	 * which makes the bean type lookups throw UnresolvedBeanError.
	 */
	private Type itemType;
	private Class<?> itemClass;
	private Class<?> itemValueClass;
	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		super.initialize(initSupport, additionalSupport);
		if (initSupport.initialize(items)) {
			// A null class means the binding's declared type is not a vector; this is reported as
			// a validation message and leaves all three type fields null.
			itemClass = ReflectionHelper.getVectorElementClass(items.getGenericType());
			if (itemClass == null) {
				initSupport.addValidationMessage(this, "Items", 1, "Expression 'Items' must return vector data.");
			} else {
				itemType = ReflectionHelper.getVectorElementType(items.getGenericType());
				// Without a usable Value expression each item's value is the element itself, so
				// the value class is the element class; otherwise it is the Value binding's result
				// type.
				if (value == null || !initSupport.initialize(value)) {
					itemValueClass = itemClass;
				} else {
					itemValueClass = value.getType();
				}
			}
		}
	}
	@Override
	public DisplayableItem[] getItems(HttpServletRequest iRequest) throws Exception {
		// A null collection yields null, meaning no item set; an empty collection yields an empty
		// array.
		Collection<?> itemObjs = ReflectionHelper.obj2Collection(items.invoke(iRequest));
		if (itemObjs == null) {
			return null;
		}
		DisplayableItem[] dItems = new DisplayableItem[itemObjs.size()];
		int i=0;
		for (Object itemVal : itemObjs) {
			// Must be set before Value, Text and Disabled are evaluated, because they read the
			// current element through getBeanValue; after the loop the attribute still holds the
			// last element.
			iRequest.setAttribute(itemBeanName, itemVal);
			String sText;
			if (value != null) {
				itemVal = value.invoke(iRequest);
			}
			// Text is computed after itemVal may have been replaced by Value, so without a Text
			// expression the shown text is the computed value: elements 3 and 5 with no Value and
			// no Text give items (3, "3") and (5, "5").
			sText = this.text == null ? String.valueOf(itemVal) : text.getMessage(iRequest);
			dItems[i] = new DisplayableItem(itemVal, sText);
			if (this.disabled != null) {
				// Enabled is the negation of Disabled; with no Disabled expression every item
				// stays enabled.
				dItems[i].setEnabled(!disabled.eval(iRequest));
			}
			i++;
		}
		return dItems;
	}
	@Override
	public Class<?> getItemValueType() {
		return itemValueClass;
	}
	@Override
	public Class<?> getBeanType(String iName) throws IBeanProvider.UnresolvedBeanError {
		// Only the configured bean name is served here; any other name goes to getParentBeanType.
		if (itemBeanName.equals(iName)) {
			if (itemClass == null) {
				throw new IBeanProvider.UnresolvedBeanError();
			}
			return itemClass;
		} else {
			return this.getParentBeanType(iName);
		}
	}
	@Override
	public Type getBeanGenericType(String iName) throws IBeanProvider.UnresolvedBeanError {
		if (itemBeanName.equals(iName)) {
			if (itemType == null) {
				throw new IBeanProvider.UnresolvedBeanError();
			}
			return itemType;
		} else {
			return this.getParentBeanGenericType(iName);
		}
	}
	@Override
	public Object getBeanValue(HttpServletRequest iRequest, String iName) throws Exception {
		if (itemBeanName.equals(iName)) {
			return iRequest.getAttribute(iName);
		} else {
			return this.getParentBeanValue(iRequest, iName);
		}
	}
}
