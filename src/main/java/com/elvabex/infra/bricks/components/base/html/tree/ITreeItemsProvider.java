/*
 * Supplies the list of tree items for a request; the items are either computed from bindings or
 * taken from fixed, visibility-filtered declarations.
 */
package com.elvabex.infra.bricks.components.base.html.tree;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("ITreeItemsProvider details (TODO).")
@XmlSubstitutionGroup
public interface ITreeItemsProvider {
	public List<ITreeItem> getItems(HttpServletRequest iRequest) throws Exception;
}
