/*
 * Turns each element of the collection returned by the Items binding into one tab of a TabPage,
 * reusing the same ID, Title, Icon, Visible and Views definitions for every element. TabPage calls
 * declareTabs first, then preRender only on the provider that owns the selected tab, then
 * renderTabs, then renderContent for that selected tab. Tabs are recorded in the shared
 * TabPageRenderingContext with their element attached. Later phases rebind that element as a
 * request attribute instead of evaluating Items again, and child expressions read it back through
 * getBeanValue.
 */
package com.elvabex.infra.bricks.components.base.html.tab;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.bricks.components.base.html.IView;
import com.elvabex.infra.bricks.components.base.img.IImage;
import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.components.interfaces.BaseBeanProvider;
import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.util.BricksUrlBuilder;
import com.elvabex.infra.bricks.util.HeadingUtils;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.util.ReflectionHelper;
import com.elvabex.infra.bricks.util.UrlBuilder;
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
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc(
	"Component that defines dynamic tabs for a TabPage component.<br/>" +
	"It retrieves tab items from the Items binding, then iterates on each item to render tabs.<br/>" +
	"The current rendering tab may be accessed as a contextual bean (default '$tab')."
)
@XmlElement
public class DynamicTabs extends BaseBeanProvider implements ITabs, IBeanProvider, IInitializable {
	/**
	 * Request attribute name under which the current element is bound; getBeanType,
	 * getBeanGenericType and getBeanValue answer only for this exact name and delegate every other
	 * name to the parent.
	 */
	@XmlDoc("The name of the contextual item bean (default '$tab').")
	@XmlAttribute(name="ItemBeanName", required=false)
	private String itemBeanName = "$tab";
	@XmlDoc("CssClass details (TODO).")
	@XmlAttribute(name="CssClass", required=false)
	private String cssClass;
	@XmlDoc("Retrieves a vector of items representing tabs.")
	@XmlChild(name="Items")
	private IBinding items;
	@XmlDoc("The current tab ID. Contextual bean may be used.")
	@XmlChild(name="ID")
	private IBinding id;
	@XmlDoc("The current tab title. Contextual bean may be used.")
	@XmlChild(name="Title")
	private IMessage title;
	@XmlDoc("The current tab icon. Contextual bean may be used.")
	@XmlChild(name="Icon", required=false)
	private IImage icon;
	@XmlDoc("The current tab visibility. Contextual bean may be used.")
	@XmlChild(name="Visible", required=false)
	private IBoolExpr visible;
	@XmlDoc("The current tab content. Contextual bean may be used.")
	@XmlChildren(direct=true, name="Views")
	private IView[] views;
	@XmlDoc("Callback that is triggered before rendering the current tab content. Contextual bean may be used.")
	@XmlChildren(name="OnPreRender", minOccurs=0)
	private IBinding[] onPreRender;

	/**
	 * Element class and generic type of the Items result, set in initialize; both stay null when
	 * Items fails to initialize or does not return vector data, which makes bean type lookups
	 * throw.
	 */
	private Type itemType;
	private Class<?> itemClass;

	/**
	 * Parent initialization runs first. Element type detection is attempted only when Items itself
	 * initialized successfully.
	 */
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		super.initialize(initSupport, additionalSupport);
		if (initSupport.initialize(this.items)) {
			this.itemClass = ReflectionHelper.getVectorElementClass(this.items.getGenericType());
			this.itemType = ReflectionHelper.getVectorElementType(this.items.getGenericType());
			if (this.itemClass == null) {
				initSupport.addValidationMessage(this, "Items", 1, "Expression 'Items' must return vector data.");
			}
		}
	}

	/**
	 * Evaluates Items once per request; a null or empty result declares no tabs. For items [a, b]
	 * whose ID evaluates to "x" and "y", two tabs "x" and "y" are added with a and b attached. The
	 * last element stays bound afterwards.
	 */
	public void declareTabs(HttpServletRequest iRequest, final TabPageRenderingContext iContext) throws Exception {
		final Collection<?> lItems = ReflectionHelper.obj2Collection(this.items.invoke(iRequest));
		if (lItems == null || lItems.isEmpty()) return;
		for (final Object item : lItems) {
			iRequest.setAttribute(this.itemBeanName, item);
			// The element must be bound before ID and Visible are evaluated, since both may read
			// it; a null ID becomes the string "null".
			final String sId = String.valueOf(this.id.invoke(iRequest));
			// Without a Visible expression every tab is visible.
			final boolean bVisible = this.visible == null || this.visible.eval(iRequest);
			final boolean bActive = true;
			iContext.addTab(this, sId, bVisible, bActive, item);
		}
	}

	/**
	 * Precondition: the context already has a selected tab, which TabPage sets just before calling
	 * this. Rebinding its element makes the callbacks and views see that tab rather than the last
	 * declared one; the callbacks run before any view's preRender.
	 */
	public void preRender(final HttpServletRequest iRequest, final TabPageRenderingContext iContext) throws Exception {
		iRequest.setAttribute(this.itemBeanName, iContext.getSelectedTab().getAttached());
		if (this.onPreRender != null) {
			for (int i=0; i < this.onPreRender.length; i++) {
				this.onPreRender[i].invoke(iRequest);
			}
		}
		for (int i=0; i < this.views.length; i++) {
			this.views[i].preRender(iRequest);
		}
	}

	/**
	 * Writes one li per visible tab declared by this provider, in declaration order. The selected
	 * tab is a heading, a tab whose enabled flag is false is a plain span, and any other tab is a
	 * link. Each tab's element is bound before its title and icon are evaluated.
	 */
	public void renderTabs(final HttpServletRequest iRequest, final HttpServletResponse iResponse, final TabPageRenderingContext iContext) throws Exception {
		final PrintWriter iWriter = iResponse.getWriter();
		final List<TabPageRenderingContext.TabDef> tabs = iContext.getTabsByProvider(this);
		for (int i=0; i < tabs.size(); i++) {
			final TabPageRenderingContext.TabDef renderingTab = tabs.get(i);
			if (!renderingTab.isVisible()) {
				continue;
			}
			iRequest.setAttribute(this.itemBeanName, renderingTab.getAttached());
			final String sTitle = this.title.getMessage(iRequest);
			final String iconSrc = this.icon == null ? null : this.icon.getImageSrc(iRequest);
			iWriter.print("<li");
			if (this.cssClass != null) {
				iWriter.print(" class='");
				iWriter.print(this.cssClass);
				iWriter.print("'");
			}
			iWriter.print(">");
			// The heading level is read before it is raised, so at level 2 the selected tab prints
			// as h2 and its content views then render at level 3.
			if (renderingTab.getId().equals(iContext.getSelectedTabId())) {
				int hLevel = HeadingUtils.getLevel(iRequest);
				HeadingUtils.incrLevel(iRequest);
				// selected tab
				iWriter.print("<h");
				iWriter.print(String.valueOf(hLevel));
				iWriter.print(" class='Selected'>");
				if (iconSrc != null) {
					iWriter.print("<img src='");
					iWriter.print(iconSrc);
					iWriter.print("' alt='");
					iWriter.print("'/>");
				}
				iWriter.print(HtmlUtils.encode2HTML(sTitle));
				iWriter.print("</h");
				iWriter.print(String.valueOf(hLevel));
				iWriter.print(">");
			}
			else if (!renderingTab.isEnabled()) {
				iWriter.print("<span class='Disabled'>");
				if (iconSrc != null) {
					iWriter.print("<img src='");
					iWriter.print(iconSrc);
					iWriter.print("' alt='");
					iWriter.print("'/>");
				}
				iWriter.print(HtmlUtils.encode2HTML(sTitle));
				iWriter.print("</span>");
			}
			else {
				iWriter.print("<a href='");
				// Starts from the current request's URL and sets the TabPage parameter to this
				// tab's id, so following the link makes TabPage.preRender select this tab.
				final UrlBuilder url = BricksUrlBuilder.copyFromRequest(iRequest, true);
				url.setParameter(iContext.getTabParamName(), renderingTab.getId());
				iWriter.print(url.toUrl(iRequest.getCharacterEncoding(), true));
				iWriter.print("'>");
				if (iconSrc != null) {
					iWriter.print("<img src='");
					iWriter.print(iconSrc);
					iWriter.print("' alt='");
					iWriter.print("'/>");
				}
				iWriter.print(HtmlUtils.encode2HTML(sTitle));
				iWriter.print("</a>");
			}
			iWriter.println("</li>");
		}
	}

	/**
	 * Binds the selected tab's item again, because renderTabs left the last item bound. Lowers
	 * the heading level that renderTabs raised for the selected tab.
	 */
	public void renderContent(final HttpServletRequest iRequest, final HttpServletResponse iResponse, final TabPageRenderingContext iContext) throws Exception {
		iRequest.setAttribute(this.itemBeanName, iContext.getSelectedTab().getAttached());
		for (int i=0; i < this.views.length; i++) {
			this.views[i].render(iRequest, iResponse);
		}
		HeadingUtils.decrLevel(iRequest);
	}

	/**
	 * The element class is only known after initialize; an unresolved type raises
	 * UnresolvedBeanError rather than returning null.
	 */
	public Class<?> getBeanType(final String iName) throws UnresolvedBeanError {
		if (this.itemBeanName.equals(iName)) {
			if (this.itemClass == null) throw new UnresolvedBeanError();
			return this.itemClass;
		}
		return super.getParentBeanType(iName);
	}

	public Type getBeanGenericType(final String iName) throws UnresolvedBeanError {
		if (this.itemBeanName.equals(iName)) {
			if (this.itemType == null) throw new UnresolvedBeanError();
			return this.itemType;
		}
		return super.getParentBeanGenericType(iName);
	}

	/**
	 * Returns whatever element was last bound by one of the rendering phases; before declareTabs
	 * has run this is whatever the request already holds under that name.
	 */
	public Object getBeanValue(final HttpServletRequest iRequest, final String iName) throws Exception {
		if (this.itemBeanName.equals(iName)) {
			return iRequest.getAttribute(iName);
		}
		return super.getParentBeanValue(iRequest, iName);
	}
}
