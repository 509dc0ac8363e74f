/*
 * Renders one menu entry as a list item holding either a link or, when disabled, a span with class
 * 'disabled'. Title, tooltip, icon and enabled state are evaluated per request. The link target is
 * the OnClick action's URL, handed to an optional ILinkHrefRenderer or else printed as a plain
 * href attribute. When the Visible expression is false nothing is written.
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
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("A menu button.")
@XmlElement
public class Button implements IMenuItem, IInitializable {
	/**
	 * Written as given as the anchor's target attribute, and left out when the button is disabled.
	 */
	@XmlDoc("The target window. If specified, clicking this button will open a new window.")
	@XmlAttribute(name="Target", required=false)
	private String target;
	
	@XmlDoc("The displayed button title.")
	@XmlChild(name="Title")
	private IMessage title;
	
	@XmlDoc("The displayed button tooltip text.")
	@XmlChild(name="Tooltip", required=false)
	private IMessage tooltip;
	
	@XmlDoc("The button's icon.")
	@XmlChild(name="Icon", required=false)
	private IImage icon;
	
	@XmlDoc("Action to trigger when the button is clicked.")
	@XmlChild(name="OnClick")
	private IAction onClick;

	@XmlDoc("Determines whether this button is enabled. Default: yes.")
	@XmlChild(name="Disabled", required=false)
	private IBoolExpr disabled;
	
	@XmlDoc("Determines whether this button is displayed. Default: yes.")
	@XmlChild(name="Visible", required=false)
	private IBoolExpr visible;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
	}

	private boolean isVisible(HttpServletRequest iRequest) {
		if (visible == null) {
			return true;
		} else {
			return visible.eval(iRequest);
		}
	}
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse, ILinkHrefRenderer iLinkRenderer) throws Exception {
		PrintWriter iWriter = iResponse.getWriter();
		if (!isVisible(iRequest)) {
			return;
		}
		// The button is disabled if the link renderer reports itself disabled or the Disabled
		// expression is true; with neither configured it is enabled.
		boolean rendererDisabled = (iLinkRenderer != null) && !iLinkRenderer.isEnabled(iRequest);
		boolean bDisabled = rendererDisabled || ((disabled != null) && disabled.eval(iRequest));
		String iconSrc = (icon == null) ? null : icon.getImageSrc(iRequest);
		String sTitle = title.getMessage(iRequest);
		String sTooltip = (tooltip == null) ? null : tooltip.getMessage(iRequest);
		
		iWriter.print("<li>");
		// A disabled entry gets no href or target, so it cannot be followed, but it keeps the
		// tooltip and icon.
		if (bDisabled) {
			iWriter.print("<span class='disabled'");
		} else {
			iWriter.print("<a");
			if (iLinkRenderer != null) {
				// The action URL is handed to the renderer through renderHref instead of being
				// printed as href here.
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
		}
		// The tooltip is encoded and also reused as the icon's alt text; when there is no tooltip
		// the alt attribute is empty.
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
		// Example: enabled, no renderer, tooltip and icon set gives <li><a href='url'
		// title='tip'><img src='src' alt='tip'/>Title</a></li>, with tooltip and title encoded.
		iWriter.print(HtmlUtils.encode2HTML(sTitle));
		if (bDisabled) {
			iWriter.print("</span>");
		} else {
			iWriter.print("</a>");
		}
		iWriter.println("</li>");
	}
}
