/*
 * Combines an item's text and icon with the ability to supply child items, which makes it an
 * expandable tree entry.
 */
package com.elvabex.infra.bricks.components.base.html.tree;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

@XmlDoc("ITreeNode details (TODO).")
@XmlSubstitutionGroup
public interface ITreeNode extends ITreeItem, ITreeItemsProvider {
}
