package com.elvabex.infra.bricks.components.base.html.tab;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs that the providers of one TabPage declare for a request, and the one selected.
 */
public class TabPageRenderingContext {

	/**
	 * One tab: its id, whether it shows and can be selected, the object it stands for and the
	 * provider that declared it.
	 */
	public static class TabDef {
		private ITabs provider;
		private String id;
		private boolean visible;
		private boolean enabled;
		private Object attached;

		TabDef(ITabs iProvider, String iId, boolean iVisible, boolean iEnabled, Object iAttached) {
			provider = iProvider;
			id = iId;
			visible = iVisible;
			enabled = iEnabled;
			attached = iAttached;
		}

		public String getId() {
			return id;
		}

		public boolean isVisible() {
			return visible;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public Object getAttached() {
			return attached;
		}

		public ITabs getProvider() {
			return provider;
		}
	}

	private String tabParamName;
	private List<TabDef> tabs = new ArrayList<TabDef>();
	private TabDef selectedTab;

	/**
	 * @param iTabParamName the request parameter that names the selected tab
	 */
	public TabPageRenderingContext(String iTabParamName) {
		tabParamName = iTabParamName;
	}

	public String getTabParamName() {
		return tabParamName;
	}

	public void addTab(ITabs iProvider, String iId, boolean iVisible, boolean iEnabled, Object iAttached) {
		tabs.add(new TabDef(iProvider, iId, iVisible, iEnabled, iAttached));
	}

	/**
	 * @return the tab of that id, null if none.
	 */
	public TabDef getTab(String iId) {
		for (TabDef tab : tabs) {
			if (tab.getId().equals(iId)) {
				return tab;
			}
		}
		return null;
	}

	/**
	 * @return the first tab that is visible and enabled, null if none.
	 */
	public TabDef getFirstDisplayableTab() {
		for (TabDef tab : tabs) {
			if (tab.isVisible() && tab.isEnabled()) {
				return tab;
			}
		}
		return null;
	}

	/**
	 * @return the tabs of a provider, in the order it declared them.
	 */
	public List<TabDef> getTabsByProvider(ITabs iProvider) {
		List<TabDef> res = new ArrayList<TabDef>();
		for (TabDef tab : tabs) {
			if (tab.getProvider() == iProvider) {
				res.add(tab);
			}
		}
		return res;
	}

	public boolean hasVisibleTabs() {
		for (TabDef tab : tabs) {
			if (tab.isVisible()) {
				return true;
			}
		}
		return false;
	}

	public void setSelectedTab(TabDef iTab) {
		selectedTab = iTab;
	}

	public TabDef getSelectedTab() {
		return selectedTab;
	}

	public String getSelectedTabId() {
		return selectedTab == null ? null : selectedTab.getId();
	}
}
