/*
 * Renders one HTML menu entry per element of a collection read from the Iterable binding. For each
 * element it evaluates the same child expressions again: title, tooltip, icon, action, flags and
 * nested items. The current element is published as a request attribute under the contextual bean
 * name, and getBeanValue reads it back, so expressions inside the children see the element being
 * rendered. initialize derives the element class and generic type from the binding, which
 * getBeanType and getBeanGenericType then report; until that succeeds, both throw
 * UnresolvedBeanError for that name. Nested items get a link renderer that wraps the one passed
 * in.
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
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * As a bean provider it answers only for its own bean name and passes every other name to the
 * enclosing provider through the getParent methods, so outer beans stay reachable inside the
 * sub-menus.
 */
@XmlDoc("This component retrieves sub-menus dynamically.<br>"
	+ "It first retrieves a vector data (through the Iterable binding), and then retrieves sub-menu info (text, action, tooltip, items, ...) by iterating on the items.<br>"
	+ "Sub-menu elements are accessible as a contextual bean (default: '$submenu').")
@XmlElement
public class DynamicSubMenus extends BaseBeanProvider implements IMenuItem, IInitializable {

	// ---------------------------------------------------------------------------------------------
	//  XML fields
	// ---------------------------------------------------------------------------------------------

	@XmlDoc("The target window. If specified, clicking this item will open a new window.")
	@XmlAttribute(name="Target", required=false)
	private String target;
	/**
	 * This one string is both the request attribute key written during rendering and the bean name
	 * matched in the three bean methods, so the two always agree.
	 */
	@XmlDoc("The name of the contextual sub-menu bean. Default: $submenu.")
	@XmlAttribute(name="IterableBeanName", required=false)
	private String iterableBeanName = "$submenu";
	@XmlDoc("Vector of iterable objects that represent sub-menus (any).")
	@XmlChild(name="Iterable")
	private IBinding iterable;
	@XmlDoc("The current submenu title. The contextual sub-menu bean may be used.")
	@XmlChild(name="Title")
	private IMessage title;
	@XmlDoc("Tooltip text. The contextual sub-menu bean may be used.")
	@XmlChild(name="Tooltip", required=false)
	private IMessage tooltip;
	@XmlDoc("The sub menu's icon. The contextual sub-menu bean may be used.")
	@XmlChild(name="Icon", required=false)
	private IImage icon;
	@XmlDoc("Action to trigger when the item is clicked. The contextual sub-menu bean may be used.")
	@XmlChild(name="OnClick", required=false)
	private IAction onClick;
	@XmlDoc("Determines whether this item is enabled. Default: yes. The contextual sub-menu bean may be used.")
	@XmlChild(name="Disabled", required=false)
	private IBoolExpr disabled;
	@XmlDoc("The sub menu items. The contextual sub-menu bean may be used.")
	@XmlChildren(name="Items")
	private IMenuItem[] items;
	@XmlDoc("Determines whether the sub menu is visible. The contextual sub-menu bean may be used.")
	@XmlChild(name="Visible", required=false)
	private IBoolExpr visible;
	@XmlDoc("Determines whether this submenu show its children items. Default: yes. The contextual sub-menu bean may be used.")
	@XmlChild(name="ShowSubMenu", required=false)
	private IBoolExpr showSubMenu;

	/**
	 * Both stay null until initialize derives them from the binding, and also when the binding
	 * does not return vector data; while null, the bean type methods throw for this bean name.
	 */
	private Type itemType;
	private Class<?> itemClass;

	// ---------------------------------------------------------------------------------------------
	//  Initialization
	// ---------------------------------------------------------------------------------------------

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// Element types are derived only when the binding itself initializes; otherwise nothing is
		// recorded here and both type fields remain null.
		if (initSupport.initialize(iterable)) {
			itemClass = ReflectionHelper.getVectorElementClass(iterable.getGenericType());
			itemType = ReflectionHelper.getVectorElementType(iterable.getGenericType());
			if (itemClass == null) {
				initSupport.addValidationMessage(this, "Items", 1, "Expression 'Items' must return vector data.");
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	//  Rendering
	// ---------------------------------------------------------------------------------------------

	@Override
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse, ILinkHrefRenderer iLinkRenderer) throws Exception {
		// The binding result is turned into a collection; for null or an empty collection the
		// method returns before writing markup or touching the request attribute.
		Collection<?> lItems = ReflectionHelper.obj2Collection(iterable.invoke(iRequest));
		if (lItems == null || lItems.isEmpty()) {
			return;
		}
		// This depends only on the renderer, not on the element, so it is computed once for the
		// whole loop.
		boolean rendererDisabled = (iLinkRenderer != null && !iLinkRenderer.isEnabled(iRequest));
		// Saved so the attribute can be put back after the loop. Example: if this component sits
		// inside another DynamicSubMenus that also uses $submenu, the inner loop overwrites the
		// outer element, and restoring it lets the outer entry see its own element again.
		Object previousItem = iRequest.getAttribute(iterableBeanName);
		for (Object item : lItems) {
			// This must come before every evaluation below. Visible, Title and the other children
			// read the current element through this attribute. After the loop, the attribute gets
			// back its previous value.
			iRequest.setAttribute(iterableBeanName, item);

			// A hidden element produces no list item at all, but the attribute still holds it
			// until the next element replaces it.
			if (visible != null && !visible.eval(iRequest)) {
				continue;
			}

			String iconSrc = (icon == null ? null : icon.getImageSrc(iRequest));
			String sTitle = title.getMessage(iRequest);
			String sTooltip = (tooltip == null ? null : tooltip.getMessage(iRequest));
			// A real link needs an enabled renderer, an OnClick action and a Disabled expression
			// that is absent or false. Example: OnClick set but Disabled true gives false here;
			// with ShowSubMenu true the entry is still an anchor with a placeholder href,
			// otherwise it becomes a span with class disabled.
			boolean isHyperLink = (!rendererDisabled) && (onClick != null) && ((disabled == null) || !disabled.eval(iRequest));
			boolean bShowSubMenu = (showSubMenu == null ? true : showSubMenu.eval(iRequest));

			PrintWriter iWriter = iResponse.getWriter();
			iWriter.print("<li");
			if (bShowSubMenu) {
				iWriter.print(" class=submenu");
			}
			iWriter.print(">");
			if (isHyperLink || bShowSubMenu) {
				iWriter.print("<a");
				if (bShowSubMenu) {
					iWriter.print(" class=submenu onfocus='Menu_focus(this)' onblur='Menu_blur(this)'");
				}
				if (isHyperLink) {
					if (iLinkRenderer != null) {
						// The renderer writes the href attribute itself; at a nested level it is a
						// SubMenuLinkRenderer, which may also add the focus handlers.
						iLinkRenderer.renderHref(iRequest, iResponse, onClick.getURL(iRequest, true));
					} else {
						iWriter.print(" href='");
						iWriter.print(onClick.getURL(iRequest, true));
						iWriter.print("'");
					}
					if (target != null) {
						iWriter.print(" target='");
						iWriter.print(target);
						iWriter.print("'");
					}
				} else {
					iWriter.print(" href='javascript:void(0)'");
				}
			} else {
				iWriter.print("<span class=disabled");
			}
			// The tooltip is HTML-encoded and reused below as the icon's alt text.
			if (sTooltip != null) {
				iWriter.print(" title='");
				iWriter.print(HtmlUtils.encode2HTML(sTooltip));
				iWriter.print("'");
			}
			iWriter.print(">");
			if (iconSrc != null) {
				iWriter.print("<img src='");
				iWriter.print(iconSrc);
				iWriter.print("' alt='");
				if (sTooltip != null) {
					iWriter.print(HtmlUtils.encode2HTML(sTooltip));
				}
				iWriter.print("'/>");
			}

			iWriter.print(HtmlUtils.encode2HTML(sTitle));

			if (isHyperLink || bShowSubMenu) {
				iWriter.print("</a>");
			} else {
				iWriter.print("</span>");
			}
			if (bShowSubMenu) {
				// A fresh wrapper is made per element around the caller's renderer, so nested
				// items inherit its enabled state and write links through it.
				SubMenuLinkRenderer subMenuLinkRenderer = new SubMenuLinkRenderer(iLinkRenderer);
				iWriter.print("<ul>");
				// Every nested item is rendered while the attribute still holds the current
				// element.
				for (int i = 0; i < items.length; i++) {
					items[i].render(iRequest, iResponse, subMenuLinkRenderer);
				}
				iWriter.print("</ul>");
			}
			iWriter.println("</li>");
		}
		iRequest.setAttribute(iterableBeanName, previousItem);
	}

	/**
	 * Passes link writing up the renderer chain and writes the focus handlers once per link.
	 * Trace: with an outer renderer R, a first-level wrapper W1(R) prints the handlers and
	 * delegates to R; a second-level W2(W1) skips them because its parent is a wrapper, then
	 * delegates to W1, which prints them once. With no outer renderer, the wrapper prints the
	 * handlers and a plain href itself.
	 */
	private static class SubMenuLinkRenderer implements ILinkHrefRenderer {

		private ILinkHrefRenderer parent;

		public SubMenuLinkRenderer(ILinkHrefRenderer iParent) {
			parent = iParent;
		}

		@Override
		public boolean isEnabled(HttpServletRequest request) {
			return (parent == null ? true : parent.isEnabled(request));
		}

		@Override
		public void renderHref(HttpServletRequest request, HttpServletResponse response, String href) throws Exception {
			PrintWriter iWriter = response.getWriter();
			if (parent == null) {
				iWriter.print(" onfocus='Menu_focus(this)' onblur='Menu_blur(this)'");
				iWriter.print(" href='");
				iWriter.print(href);
				iWriter.print("'");
			} else {
				if (!(parent instanceof SubMenuLinkRenderer)) {
					iWriter.print(" onfocus='Menu_focus(this)' onblur='Menu_blur(this)'");
				}
				parent.renderHref(request, response, href);
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	//  BaseBeanProvider implementation
	// ---------------------------------------------------------------------------------------------

	@Override
	public Class<?> getBeanType(String iName) throws IBeanProvider.UnresolvedBeanError {
		// Only the contextual bean name is answered here; an unresolved element class is reported
		// as an error rather than returned as null.
		if (iterableBeanName.equals(iName)) {
			if (itemClass == null) {
				throw new IBeanProvider.UnresolvedBeanError();
			} else {
				return itemClass;
			}
		} else {
			return getParentBeanType(iName);
		}
	}

	@Override
	public Type getBeanGenericType(String iName) throws IBeanProvider.UnresolvedBeanError {
		if (iterableBeanName.equals(iName)) {
			if (itemType == null) {
				throw new IBeanProvider.UnresolvedBeanError();
			} else {
				return itemType;
			}
		} else {
			return getParentBeanGenericType(iName);
		}
	}

	@Override
	public Object getBeanValue(HttpServletRequest iRequest, String iName) throws Exception {
		// The value is whatever the request attribute holds, which during render is the element
		// currently being rendered.
		if (iterableBeanName.equals(iName)) {
			return iRequest.getAttribute(iName);
		} else {
			return getParentBeanValue(iRequest, iName);
		}
	}
}
