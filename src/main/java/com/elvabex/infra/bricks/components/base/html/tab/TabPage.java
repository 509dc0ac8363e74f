package com.elvabex.infra.bricks.components.base.html.tab;

import com.elvabex.infra.bricks.components.base.html.IView;
import com.elvabex.infra.bricks.components.base.page.IPage;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.bricks.util.RenderingContext;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("A View component that displays children in selectable tabs.")
@XmlElement
public class TabPage implements IView, IInitializable {
	
	@XmlAncestor
	private IPage iPage;

	@XmlDoc("The component ID. Must be unique in its Page.")
	@XmlAttribute(name="ID")
	private String id;
	@XmlDoc("The CSS class to apply. Default: 'Tab'.")
	@XmlAttribute(name="CssClass", required=false)
	private String cssClass = "Tab";
	@XmlDoc("Children tabs.")
	@XmlChildren(direct=true, name="Tabs")
	private ITabs[] tabs;

	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		
	}

	public String getId() {
		return this.id;
	}

	public void preRender(final HttpServletRequest iRequest) throws Exception {
		// With a page ancestor the parameter is "tab_<ID>"; without one it is "_tab_<ID>" and is
		// also kept in the session. ID "t1" gives "tab_t1" or "_tab_t1".
		final String tabParamName = this.iPage == null ? "_tab_"+getId() : "tab_"+getId();
		final TabPageRenderingContext context = new TabPageRenderingContext(tabParamName);
		// Every provider declares its tabs before selection, so any requested ID can be looked up.
		for (int i=0; i < this.tabs.length; i++) {
			this.tabs[i].declareTabs(iRequest, context);
		}
		TabPageRenderingContext.TabDef selectedTab = null;
		// First, try to get a target tab from parameter
		String reqTabId = iRequest.getParameter(tabParamName);
		// Page scope is not available, we use the session scope
		if (reqTabId == null && this.iPage == null) {
			// Without a page, the last selection stored in the session restores the tab when the
			// request carries no parameter.
			reqTabId = (String) BricksSession.getSession(iRequest).getAttribute(tabParamName);
		}
		// Target tab id specified from request parameter
		if (reqTabId != null) {
			selectedTab = context.getTab(reqTabId);
			// if tab is unknown, hidden or disabled, we have to find another one :-)
			if (selectedTab != null && (!selectedTab.isVisible() || !selectedTab.isEnabled())) {
				selectedTab = null;
			}
		}
		// If no target tab specified from params, target the first active one
		if (selectedTab == null) {
			// The first displayable tab is used when nothing was requested or the requested tab is
			// unknown, hidden or disabled.
			selectedTab = context.getFirstDisplayableTab();
		}
		// If there is a selectable tab (ie : displayable and active), let's pre-render it
		if (selectedTab != null) {
			if (this.iPage == null) {
				// Remembers the selection for the next request only in the session case.
				BricksSession.getSession(iRequest).setAttribute(tabParamName, selectedTab.getId());
			}
			context.setSelectedTab(selectedTab);
			// Only the selected tab's provider pre-renders; other tabs do no content work.
			selectedTab.getProvider().preRender(iRequest, context);
		}
		// Store the tab context into RenderingContext
		RenderingContext.get(iRequest).put(this, "context", context);
	}

	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		final TabPageRenderingContext context = (TabPageRenderingContext) RenderingContext.get(iRequest).get(this, "context");
		// With no visible tab, nothing is written, not even the wrapper div.
		if (!context.hasVisibleTabs()) return;
		final PrintWriter iWriter = iResponse.getWriter();
		// 1- Render Tabs
		iWriter.println("<div id='"+getId()+"' class='"+this.cssClass+"'>");
		iWriter.println("<ul>");
		for (int i=0; i < this.tabs.length; i++) {
			this.tabs[i].renderTabs(iRequest, iResponse, context);
		}
		iWriter.println("</ul>");
		iWriter.println("</div>");
		// 2- Render selected Tab content
		if (context.getSelectedTab() != null) {
			iWriter.println("<div class='"+this.cssClass+"Content'>");
			context.getSelectedTab().getProvider().renderContent(iRequest, iResponse, context);
			iWriter.println("</div>");
		}
	}
}
