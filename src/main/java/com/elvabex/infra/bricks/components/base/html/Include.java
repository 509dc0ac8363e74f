/*
 * Hands part of the rendering to another servlet or JSP through the servlet request dispatcher.
 * Initialization flags a path that is not absolute, and preRender is forwarded to each declared
 * child view. Render stores every child view as a request attribute before the include so the
 * included resource can look them up. A nonzero increment is passed to HeadingUtils.moveLevel
 * after the included output.
 */
package com.elvabex.infra.bricks.components.base.html;

import com.elvabex.infra.bricks.util.HeadingUtils;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("This component allows to include an external rendering component during the Bricks rendering processing.<br/><p>This component can be used to invoke and include rendering from JSPs or servlets.<br/>The inclusion is carried out using the J2EE request dispatcher.")
@XmlElement
public class Include implements IView, IInitializable
{
   @XmlDoc("HeadingIncrement details (TODO).")
   @XmlAttribute(name = "HeadingIncrement", required = false) private int headingIncrement = 0;
   @XmlDoc("The Url path that is invoked.")
   @XmlAttribute(name = "Path") private String path;
   @XmlDoc("Possible children view components (may be accessed from JSPs with the Bricks taglib).")
   @XmlChildren(name = "Children", minOccurs = 0) private Child[] children;

   
   @Override
   public void initialize(IInitializationSupport initSupport, Object additionalSupport)
   {
      // check path
      if ((this.path != null) &&  ( ! this.path.startsWith("/")))
      {
         initSupport.addValidationMessage(this, "Path", 1, "Inculde path must be absolute (start with '/').");
      }
   }


   @Override
   public void preRender(HttpServletRequest iRequest) throws Exception
   {
      if (this.children != null)
      {
         for (int i = 0; i < this.children.length; i++)
         {
            this.children[i].getView().preRender(iRequest);
         }
      }
   }

   
   @Override
   public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception
   {
      RequestDispatcher dispatcher = iRequest.getRequestDispatcher(this.path);
      if (this.children != null)
      {
         for (int i = 0; i < this.children.length; i++)
         {
            // Example: a child with ID "menu" becomes the request attribute "_child_menu".
            // Duplicate IDs overwrite each other, and the attributes stay set after the include
            // returns.
            iRequest.setAttribute("_child_" + this.children[i].getID(), this.children[i].getView());
         }
      }
      dispatcher.include(iRequest, iResponse);
      if (this.headingIncrement != 0)
      {
         HeadingUtils.moveLevel(iRequest, this.headingIncrement);
      }
   }

}
