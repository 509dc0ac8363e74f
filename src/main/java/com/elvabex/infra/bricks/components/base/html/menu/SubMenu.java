/*
 * Renders one fixed menu entry as an HTML list item: an anchor or a disabled span with optional
 * tooltip and icon, followed by its nested items in an inner list. The visible, disabled and
 * show-submenu expressions are evaluated against the request at render time, and initialize keeps
 * no state. Nested items receive a SubMenuLinkRenderer around the caller's renderer, so a disabled
 * outer renderer turns off links throughout the subtree and the focus handlers appear once per
 * link. The markup matches what DynamicSubMenus writes for each of its elements.
 */
package com.elvabex.infra.bricks.components.base.html.menu;

import com.elvabex.infra.bricks.components.base.action.IAction;
import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.bricks.components.base.img.IImage;
import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.components.interfaces.ILinkHrefRenderer;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("A submenu component.")
@XmlElement
public class SubMenu implements IMenuItem, IInitializable {

	// ---------------------------------------------------------------------------------------------
	//  XML fields
	// ---------------------------------------------------------------------------------------------

	@XmlDoc("The target window. If specified, clicking this item will open a new window.")
	@XmlAttribute(name="Target", required=false)
	private String target;
	@XmlDoc("The displayed submenu title.")
	@XmlChild(name="Title")
	private IMessage title;
	@XmlDoc("Tooltip text.")
	@XmlChild(name="Tooltip", required=false)
	private IMessage tooltip;
	@XmlDoc("The sub menu's icon")
	@XmlChild(name="Icon", required=false)
	private IImage icon;
	@XmlDoc("Action to trigger when the item is clicked.")
	@XmlChild(name="OnClick", required=false)
	private IAction onClick;
	@XmlDoc("Determines whether this item is enabled. Default: yes.")
	@XmlChild(name="Disabled", required=false)
	private IBoolExpr disabled;
	@XmlDoc("The sub menu items")
	@XmlChildren(name="Items")
	private IMenuItem[] items;
	@XmlDoc("Determines whether the sub menu is visible.")
	@XmlChild(name="Visible", required=false)
	private IBoolExpr visible;
	@XmlDoc("Determines whether this submenu show its children items. Default: yes.")
	@XmlChild(name="ShowSubMenu", required=false)
	private IBoolExpr showSubMenu;

	// ---------------------------------------------------------------------------------------------
	//  Initialization
	// ---------------------------------------------------------------------------------------------

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// nothing to do
	}

	// ---------------------------------------------------------------------------------------------
	//  Rendering
	// ---------------------------------------------------------------------------------------------

	@Override
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse, ILinkHrefRenderer iLinkRenderer) throws Exception {
		// An invisible entry writes nothing, including its nested items.
		if (visible != null && !visible.eval(iRequest)) {
			return;
		}

		String iconSrc = (icon == null ? null : icon.getImageSrc(iRequest));
		// Title is a required child, so it is read without a null check.
		String sTitle = title.getMessage(iRequest);
		String sTooltip = (tooltip == null ? null : tooltip.getMessage(iRequest));
		boolean rendererDisabled = (iLinkRenderer != null && !iLinkRenderer.isEnabled(iRequest));
		// A link needs an enabled renderer, an OnClick action and a Disabled expression that is
		// absent or false. Example: under an outer renderer that reports disabled, every entry
		// below renders without a real href even when its own OnClick is set.
		boolean isHyperLink = (!rendererDisabled) && (onClick != null) && ((disabled == null) || !disabled.eval(iRequest));
		boolean bShowSubMenu = (showSubMenu == null ? true : showSubMenu.eval(iRequest));

		PrintWriter iWriter = iResponse.getWriter();
		iWriter.print("<li");
		if (bShowSubMenu) {
			iWriter.print(" class=submenu");
		}
		iWriter.print(">");
		// Three shapes result: a real link, an anchor with a placeholder href when only the nested
		// items are shown, or a span with class disabled when neither applies; the closing tag
		// below uses the same condition.
		if (isHyperLink || bShowSubMenu) {
			iWriter.print("<a");
			if (bShowSubMenu) {
				iWriter.print(" class=submenu onfocus='Menu_focus(this)' onblur='Menu_blur(this)'");
			}
			if (isHyperLink) {
				if (iLinkRenderer != null) {
					// When a renderer is given it writes the href attribute; otherwise the action
					// URL is printed directly.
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
		if (sTooltip!=null) {
			iWriter.print(" title='");
			iWriter.print(HtmlUtils.encode2HTML(sTooltip));
			iWriter.print("'");
		}
		iWriter.print(">");
		if (iconSrc!=null) {
			iWriter.print("<img src='");
			iWriter.print(iconSrc);
			iWriter.print("' alt='");
			// The tooltip doubles as the icon's alt text; without one the alt is empty.
			if (sTooltip!=null) {
				iWriter.print(HtmlUtils.encode2HTML(sTooltip));
			}
			iWriter.print("'/>");
		}

		iWriter.print(HtmlUtils.encode2HTML(sTitle));
		
		if (isHyperLink||bShowSubMenu) {
			iWriter.print("</a>");
		} else {
			iWriter.print("</span>");
		}
		if(bShowSubMenu)
		{
			// Wrapping the caller's renderer passes its enabled state and link writing down to
			// every nested item.
			SubMenuLinkRenderer subMenuLinkRenderer=new SubMenuLinkRenderer(iLinkRenderer);
			iWriter.print("<ul>");
			for (int i = 0; i < items.length; i++) {
				items[i].render(iRequest, iResponse, subMenuLinkRenderer);
			}
			iWriter.print("</ul>");
		}
		iWriter.println("</li>");
	}
	
	/**
	 * Limits the focus handlers to one set per link: a wrapper whose parent is another wrapper
	 * only delegates, while the wrapper next to a non-wrapper or missing renderer prints them.
	 * With no outer renderer it writes a plain href itself and always reports enabled.
	 */
	private static class SubMenuLinkRenderer implements ILinkHrefRenderer
	{
		private ILinkHrefRenderer parent;
		public SubMenuLinkRenderer(ILinkHrefRenderer parent) 
		{
			this.parent=parent;
		}
		public boolean isEnabled(HttpServletRequest request) 
		{
			return parent==null?true:parent.isEnabled(request);
		}
		public void renderHref(HttpServletRequest request, HttpServletResponse response, String href) throws Exception 
		{
			PrintWriter iWriter = response.getWriter();
			if(parent==null)
			{
				iWriter.print(" onfocus='Menu_focus(this)' onblur='Menu_blur(this)'");
				iWriter.print(" href='");
				iWriter.print(href);
				iWriter.print("'");
			}
			else
			{
				if(! (parent instanceof SubMenuLinkRenderer))
				{
					iWriter.print(" onfocus='Menu_focus(this)' onblur='Menu_blur(this)'");
				}
				parent.renderHref(request, response, href);
			}
		}
	};
}
