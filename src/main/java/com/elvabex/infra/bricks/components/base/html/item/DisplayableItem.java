/*
 * Holds a value, a text and an optional icon, all fixed at construction, plus an enabled flag that
 * starts true and can be changed only through setEnabled.
 */
package com.elvabex.infra.bricks.components.base.html.item;

public class DisplayableItem {
	private Object value;
	private String text;
	private String icon;
	private boolean enabled = true;
	/**
	 * Leaves the icon null, so renderers reading getIcon must allow for a missing icon.
	 */
	public DisplayableItem(Object iValue, String iText) {
		this(iValue, iText, null);
	}
	public DisplayableItem(Object iValue, String iText, String iIcon) {
		value = iValue;
		text = iText;
		icon = iIcon;
	}
	public String getIcon() {
		return icon;
	}
	public String getText() {
		return text;
	}
	public Object getValue() {
		return value;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
