/*
 * Holds one block of markup taken from an XML element's content, with an optional language tag
 * that HTML uses to choose which block to write; initialization performs no checks.
 */
package com.elvabex.infra.bricks.components.base.html;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlContent;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

@XmlDoc("Allows to defines static HTML code. ")
@XmlElement
public class Code implements IInitializable
{
   @XmlDoc("The associated language.")
   @XmlAttribute(name = "Lang", required = false) private String lang;
   @XmlDoc("null details (TODO).")
   @XmlContent() private String string;
   
   
   @Override
   public void initialize(IInitializationSupport initSupport, Object additionalSupport) {}

   
   /**
    * Returns the content unchanged, and HTML prints it without any encoding, so markup in it
    * reaches the response as written.
    */
   public String getHTML()
   {
      return this.string;
   }

   
   public String getLanguage()
   {
      return this.lang;
   }
   
}
