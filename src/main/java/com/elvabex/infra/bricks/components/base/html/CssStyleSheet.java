/*
 * Represents one stylesheet link. Initialization asks the validation support whether the file
 * exists and records a message on the File attribute if it does not, and getHref builds a URL
 * under the context path.
 */
package com.elvabex.infra.bricks.components.base.html;

import com.elvabex.infra.bricks.components.interfaces.IValidationSupport;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("Includes a link to a stylesheet file (css).")
@XmlElement
public class CssStyleSheet implements IInitializable
{
   @XmlDoc("Path to the stylesheet file.")
   @XmlAttribute(name = "File") private String file;
   
   
   @Override
   public void initialize(IInitializationSupport initSupport, Object additionalSupport)
   {
      if (this.file != null)
      {
         // The extra initialization argument must be an IValidationSupport, or this cast fails.
         IValidationSupport validationSupport = (IValidationSupport)additionalSupport;
         if ( ! validationSupport.checkResource(this.file))
         {
            initSupport.addValidationMessage(this, "File", 1, "CSS file '" + this.file + "' not found.");
         }
      }
   }


   /**
    * Example: with context path "/app", both "css/main.css" and "/css/main.css" yield
    * "/app/css/main.css"; the leading slash check keeps the separator from being doubled or
    * missing.
    */
   public String getHref(HttpServletRequest iRequest)
   {
      if (this.file.startsWith("/"))
      {
         return iRequest.getContextPath() + this.file;
      }
      return iRequest.getContextPath() + "/" + this.file;
   }   
   
}
