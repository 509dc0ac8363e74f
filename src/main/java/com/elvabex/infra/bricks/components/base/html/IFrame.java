package com.elvabex.infra.bricks.components.base.html;

import com.elvabex.infra.bricks.components.interfaces.IRenderable;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

/**
 * Extends IRenderable, so a frame is pre-rendered and rendered like a view. XML may select any
 * implementation through the substitution group.
 */
@XmlDoc("This interface represents a component that renders a fullHTML page, and that is able to embbed a contextual content (a page).")
@XmlSubstitutionGroup(importable=true)
public interface IFrame extends IRenderable
{
   /** @return the frame name. */
   public String getName();
   
   /** @return the list of stylesheets that must be used to render pages embedded in this frame. */
   public CssStyleSheet[] getStyleSheets();

}
