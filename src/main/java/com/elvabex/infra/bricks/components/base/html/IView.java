/*
 * Marker interface for HTML-rendering components: it adds no members to IRenderable, and HTML,
 * HtmlMsg and Include implement it.
 */
package com.elvabex.infra.bricks.components.base.html;

import com.elvabex.infra.bricks.components.interfaces.IRenderable;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

@XmlDoc("This interface represents a graphical component that is able to render itself as HTML.")
@XmlSubstitutionGroup(importable=true)
public interface IView extends IRenderable
{
   
}
