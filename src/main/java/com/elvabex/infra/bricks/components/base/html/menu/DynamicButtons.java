/*
 * Renders one menu entry per element of a collection produced by the Items binding, using the same
 * markup as a single menu button. Before an entry's expressions are evaluated, its element is
 * stored as a request attribute under the configured bean name, and getBeanValue reads it back, so
 * Title, Tooltip, Icon, OnClick, Disabled and Visible can differ per element. initialize resolves
 * the element class and generic type, which getBeanType and getBeanGenericType report for
 * expressions and which make them throw when unresolved.
 */
package com.elvabex.infra.bricks.components.base.html.menu;

import com.elvabex.infra.bricks.components.base.action.IAction;
import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.bricks.components.base.img.IImage;
import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.components.interfaces.BaseBeanProvider;
import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.components.interfaces.ILinkHrefRenderer;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.util.ReflectionHelper;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("This component retrieves menu buttons dynamically.<br>"
		+"It first retrieves a vector data (through the Items binding), and then"
		+"retrieves buttons info (text, action, tooltip, ...) by iterating on the items.<br>"
		+"Items are accessible as a contextual bean (default: '$item')."
		)
@XmlElement
public class DynamicButtons extends BaseBeanProvider implements IMenuItem, IBeanProvider, IInitializable {

	@XmlDoc("The name of the contextual item bean. Default: $item.")
	@XmlAttribute(name="ItemBeanName", required=false)
	private String itemBeanName = "$item";
	
	@XmlDoc("Vector of item objects (any).")
	@XmlChild(name="Items")
	private IBinding items;
	
	@XmlDoc("The displayed button title. Contextual bean may be used.")
	@XmlChild(name="Title")
	private IMessage title;
	
	@XmlDoc("The displayed button tooltip text. Contextual bean may be used.")
	@XmlChild(name="Tooltip", required=false)
	private IMessage tooltip;
	
	@XmlDoc("The current button's icon. Contextual bean may be used.")
	@XmlChild(name="Icon", required=false)
	private IImage icon;
	
	@XmlDoc("Action to trigger when the button is clicked. Contextual bean may be used.")
	@XmlChild(name="OnClick")
	private IAction onClick;

	@XmlDoc("Determines whether this button is enabled. Default: yes. Contextual bean may be used.")
	@XmlChild(name="Disabled", required=false)
	private IBoolExpr disabled;
	
	@XmlDoc("Determines whether this button is displayed. Default: yes. Contextual bean may be used.")
	@XmlChild(name="Visible", required=false)
	private IBoolExpr visible;

	/**
	 * itemClass is null when Items fails to initialize or its declared type is not a vector;
	 * itemType is null when Items fails to initialize.
	 */
	private Type itemType;
	private Class<?> itemClass;
	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		super.initialize(initSupport, additionalSupport);
		if (initSupport.initialize(items)) {
			itemClass = ReflectionHelper.getVectorElementClass(items.getGenericType());
			itemType = ReflectionHelper.getVectorElementType(items.getGenericType());
			if (itemClass == null) {
				initSupport.addValidationMessage(this, "Items", 1, "Expression 'Items' must return vector data.");
			}
		}
	}
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse, ILinkHrefRenderer iLinkRenderer) throws Exception {
		PrintWriter iWriter = iResponse.getWriter();
		// Nothing is written for a null or empty collection, not even an empty list item.
		Collection<?> lItems = ReflectionHelper.obj2Collection(items.invoke(iRequest));
		if ((lItems == null) || lItems.isEmpty()) {
			return;
		}
		// Evaluated once, before any element is set as the bean, and applied to every entry.
		boolean rendererDisabled = (iLinkRenderer != null) && !iLinkRenderer.isEnabled(iRequest);
		for (Object item : lItems) {
			// Set first so every following expression sees this element; after the loop the
			// attribute still holds the last element.
			iRequest.setAttribute(itemBeanName, item);
			boolean bVisible = (visible == null) || visible.eval(iRequest);
			// Hidden elements are skipped entirely, so the output can hold fewer entries than the
			// collection: three elements with the middle one hidden give two list items.
			if (!bVisible) {
				continue;
			}
			// An entry is disabled if the renderer is disabled or this element's Disabled
			// expression is true.
			boolean bDisabled = rendererDisabled || ((disabled != null) && disabled.eval(iRequest));
			String iconSrc = (icon == null) ? null : icon.getImageSrc(iRequest);
			String sTitle = title.getMessage(iRequest);
			String sTooltip = (tooltip == null) ? null : tooltip.getMessage(iRequest);
			
			iWriter.print("<li>");
			// Disabled entries become a span with class 'disabled' that carries no link, so they
			// cannot be followed.
			if (bDisabled) {
				iWriter.print("<span class='disabled'");
			} else {
				iWriter.print("<a");
				if (iLinkRenderer != null) {
					// The OnClick URL is computed for each element and handed to the renderer
					// instead of being printed as href.
					iLinkRenderer.renderHref(iRequest, iResponse, onClick.getURL(iRequest, true));
				} else {
					iWriter.print(" href='");
					iWriter.print(onClick.getURL(iRequest, true));
					iWriter.print("'");
				}
			}
			if (sTooltip != null) {
				iWriter.print(" title='");
				iWriter.print(HtmlUtils.encode2HTML(sTooltip));
				iWriter.print("'");
			}
			iWriter.print(">");
			
			// The encoded tooltip doubles as the icon's alt text, which stays empty when there is
			// no tooltip.
			if (iconSrc != null) {
				iWriter.print("<img src='");
				iWriter.print(iconSrc);
				iWriter.print("' alt='");
				if (sTooltip != null) {
					iWriter.print(HtmlUtils.encode2HTML(sTooltip));
				}
				iWriter.print("'/>");
			}
			// Title text always passes through HtmlUtils.encode2HTML, while the icon URL above is
			// written as given.
			iWriter.print(HtmlUtils.encode2HTML(sTitle));
			if (bDisabled) {
				iWriter.print("</span>");
			} else {
				iWriter.print("</a>");
			}
			iWriter.println("</li>");
		}
	}
	@Override
	public Class<?> getBeanType(String iName) throws UnresolvedBeanError {
		// Only the configured bean name resolves here; other names are delegated to
		// getParentBeanType.
		if (itemBeanName.equals(iName)) {
			if (itemClass == null) {
				throw new UnresolvedBeanError();
			}
			return itemClass;
		} else {
			return this.getParentBeanType(iName);
		}
	}
	@Override
	public Type getBeanGenericType(String iName) throws UnresolvedBeanError {
		if (itemBeanName.equals(iName)) {
			if (itemType == null) {
				throw new UnresolvedBeanError();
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
