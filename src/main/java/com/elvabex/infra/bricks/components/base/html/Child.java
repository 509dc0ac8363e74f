/*
 * Pairs an identifier with a single view, both filled in from XML by the mapping annotations and
 * exposed only through getters. Include uses each pair to publish the view as a request attribute
 * keyed by the identifier.
 */
package com.elvabex.infra.bricks.components.base.html;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

@XmlDoc("This component allows to declare a child View component with an ID.")
@XmlElement
public class Child implements IInitializable
{
   @XmlDoc("The child ID. Must be unique.")
   @XmlAttribute(name = "ID") private String iD;
   @XmlDoc("The associated View.")
   @XmlChild(direct = true, name = "view") private IView view;
   
   
   /**
    * No validation runs here, so this class does not check that the identifier is unique.
    */
   @Override
   public void initialize(IInitializationSupport initSupport, Object additionalSupport) {}
   
   
   public String getID()
   {
      return this.iD;
   }

   
   public IView getView()
   {
      return this.view;
   }
   
}
