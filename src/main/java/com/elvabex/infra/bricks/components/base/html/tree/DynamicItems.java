/*
 * Builds tree items at request time from bindings rather than fixed XML. RootItems yields the
 * top-level objects, IsNode decides for each object whether it becomes an expandable node, and
 * Children yields a node's child objects. Before each binding evaluation, the current object is
 * stored as a request attribute under ItemBeanName, which defaults to "$item". The class also acts
 * as a bean provider, so bindings can resolve that name's type. Wrapping is lazy: a node's
 * children are fetched only when its getItems is called.
 */
package com.elvabex.infra.bricks.components.base.html.tree;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.img.IImage;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("DynamicItems details (TODO).")
@XmlElement
public class DynamicItems extends BaseBeanProvider implements ITreeItemsProvider, IBeanProvider, IInitializable {
	
	/**
	 * Request attribute name under which each object is published; it is also the only bean name
	 * answered by this class's three bean lookups, while other names go to the parent provider.
	 */
	@XmlDoc("ItemBeanName details (TODO).")
	@XmlAttribute(name = "ItemBeanName", required = false)
	private String itemBeanName = "$item";
	
	@XmlDoc("RootItems details (TODO).")
	@XmlChild(name = "RootItems")
	private IBinding rootItems;
	
	@XmlDoc("Children details (TODO).")
	@XmlChild(name = "Children")
	private IBinding children;
	
	@XmlDoc("Text details (TODO).")
	@XmlChild(name = "Text")
	private IMessage text;
	
	@XmlDoc("IsNode details (TODO).")
	@XmlChild(name = "IsNode")
	private IBinding isNode;
	
	@XmlDoc("Icon details (TODO).")
	@XmlChild(name = "Icon", required = false)
	private IImage icon;

	/**
	 * Element type and class of RootItems, computed in initialize; they stay null when RootItems
	 * is not a vector type, and the bean lookups then throw UnresolvedBeanError.
	 */
	private Type itemType;
	private Class<?> itemClass;

	public DynamicItems() {
	}

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		super.initialize(initSupport, additionalSupport);
		// RootItems is initialized first so that itemClass is already set when Children is
		// initialized and compared against it.
		if (initSupport.initialize(rootItems)) {
			itemClass = ReflectionHelper.getVectorElementClass(rootItems.getGenericType());
			itemType = ReflectionHelper.getVectorElementType(rootItems.getGenericType());
			if (itemClass == null) {
				initSupport.addValidationMessage(this, "RootItems", 1,
						"Expression 'RootItems' must be vector type.");
			}
		}
		if (initSupport.initialize(children)) {
			Class childClass = ReflectionHelper.getVectorElementClass(children.getGenericType());
			if (childClass == null) {
				initSupport.addValidationMessage(this, "Children", 1,
						"Expression 'Children' must be vector type.");
			}
			else if ((itemClass != null) && (childClass != itemClass)) {
				initSupport.addValidationMessage(this, "Children", 1,
						"'Children' element type (" + childClass + ") not compatible with" +
						" 'RootItems' element type (" + itemClass + ").");
			}
		}
	}

	public List<ITreeItem> getItems(HttpServletRequest iRequest) throws Exception {
		// A null conversion result is returned as null, not as an empty list.
		Collection<?> lChildren = ReflectionHelper.obj2Collection(rootItems.invoke(iRequest));
		if (lChildren == null) {
			return null;
		}
		List<ITreeItem> childrenItems = new ArrayList<ITreeItem>();
		for (Object child : lChildren) {
			// Set before IsNode is evaluated so the binding sees this child; it is overwritten on
			// every pass, so afterwards the attribute holds the last child.
			iRequest.setAttribute(itemBeanName, child);
			boolean isnode = ((Boolean)isNode.invoke(iRequest)).booleanValue();
			if (isnode) {
           		childrenItems.add(new DynamicNode(child));
			}
			else {
           		childrenItems.add(new DynamicItem(child));
			}
		}
		return childrenItems;
	}

	public Class<?> getBeanType(String iName) throws UnresolvedBeanError {
		if (itemBeanName.equals(iName)) {
			if (itemClass == null) {
				throw new UnresolvedBeanError();
			}
			return itemClass;
		}
		else {
			return getParentBeanType(iName);
		}
	}

	public Type getBeanGenericType(String iName) throws UnresolvedBeanError {
		if (itemBeanName.equals(iName)) {
			if (itemType == null) {
				throw new UnresolvedBeanError();
			}
			return itemType;
		}
		else {
			return getParentBeanGenericType(iName);
		}
	}

	public Object getBeanValue(HttpServletRequest iRequest, String iName) throws Exception {
		if (itemBeanName.equals(iName)) {
			// Returns whatever object was most recently stored under this name, which depends on
			// which item last set the attribute.
			return iRequest.getAttribute(iName);
		}
		else {
			return getParentBeanValue(iRequest, iName);
		}
	}

	/**
	 * Wraps one object. Each accessor re-stores its own object in the request attribute before
	 * evaluating Text or Icon, because other items may have overwritten the attribute since.
	 */
	private class DynamicItem implements ITreeItem {
		
		protected Object obj;
		
		public DynamicItem(Object iObj) {
			obj = iObj;
		}
		
		public String getText(HttpServletRequest iRequest) {
			iRequest.setAttribute(itemBeanName, obj);
			return text.getMessage(iRequest);
		}

		public String getIcon(HttpServletRequest iRequest) {
			if (icon == null) {
				return null;
			}
			iRequest.setAttribute(itemBeanName, obj);
			return icon.getImageSrc(iRequest);
		}

		@Override
		public boolean equals(Object o) {
			// Equality and hash delegate to the wrapped object, so two wrappers around equal
			// objects compare equal.
			if (! (o instanceof DynamicItem)) {
				return false;
			}
			return obj.equals(((DynamicItem)o).obj);
		}

		@Override
		public int hashCode() {
			return obj.hashCode();
		}
	}

	private class DynamicNode extends DynamicItem implements ITreeNode {
		
		public DynamicNode(Object iObj) {
			super(iObj);
		}

		public List<ITreeItem> getItems(HttpServletRequest iRequest) throws Exception {
			// Publishes this node's object so Children evaluates for it, then publishes each child
			// in turn for IsNode, as the outer getItems does.
			iRequest.setAttribute(itemBeanName, obj);
			Collection<?> lChildren = ReflectionHelper.obj2Collection(children.invoke(iRequest));
			if (lChildren == null) {
				return null;
			}
			List<ITreeItem> childrenItems = new ArrayList<ITreeItem>();
			for (Object child : lChildren) {
				iRequest.setAttribute(itemBeanName, child);
				boolean isnode = ((Boolean)isNode.invoke(iRequest)).booleanValue();
				if (isnode) {
                   	childrenItems.add(new DynamicNode(child));
				}
				else {
               		childrenItems.add(new DynamicItem(child));
				}
			}
			return childrenItems;
		}
	}
}
