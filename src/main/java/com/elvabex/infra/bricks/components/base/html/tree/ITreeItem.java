/*
 * Describes a tree entry by its display text and icon source, both resolved per request.
 */
package com.elvabex.infra.bricks.components.base.html.tree;

import javax.servlet.http.HttpServletRequest;

public interface ITreeItem {
	public String getText(HttpServletRequest iRequest);
	public String getIcon(HttpServletRequest iRequest);
}
