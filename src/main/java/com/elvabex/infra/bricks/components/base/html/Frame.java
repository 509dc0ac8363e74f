/*
 * Renders the outer layout shared by application pages: a div whose id is the frame name, wrapping
 * the output of each child view in declaration order. preRender is forwarded to every child view
 * before render, and both walk the same views array. The stylesheet list is only stored and handed
 * out through getStyleSheets; this class does not write it.
 */
package com.elvabex.infra.bricks.components.base.html;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("Declares an Application Frame.<br/><p>Each page of the Application is displayed in a Frame. A Frame is the part of the GUI that doesn't change much from page to page. It is generally composed of a banner, some menus (left and/or right), and a footer. <br/>It must embed a PageContainer component, that is in charge of rendering the current executing page (see PageContainer).<br/> The Application must have at least one Frame, but it may have several (for instance, a specific frame without any menu to display messages and uncatched errors, and another one to access the application administration functionnalities).")
@XmlElement
public class Frame implements IFrame, IInitializable
{
   @XmlDoc("The Frame name. Must be unique in the Application.")
   @XmlAttribute(name = "Name") private String name;
   @XmlDoc("List of stylesheet files to use when rendering pages using this frame.")
   @XmlChildren(name = "StyleSheets") private CssStyleSheet[] styleSheets;
   @XmlDoc("The children HTML view components for this Frame. Must have a PageContainer component in its descendents.")
   @XmlChildren(direct = true, name = "Views") private IView[] views;
   
   
   /**
    * Example: a frame named "Main" yields "/Frame_Main". The path depends only on the name, so two
    * frames with the same name share a path.
    */
   public String getPathID()
   {
      return "/Frame_" + this.name;
   }
   
   
   @Override
   public void initialize(IInitializationSupport initSupport, Object additionalSupport) {}


   public CssStyleSheet[] getStyleSheets()
   {
      return this.styleSheets;
   }

      
   public String getName()
   {
      return this.name;
   }


   @Override
   public void preRender(HttpServletRequest iRequest) throws Exception
   {
      for (int i=0 ; i<this.views.length ; i++)
      {
         this.views[i].preRender(iRequest);
      }
   }

   
   @Override
   public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception
   {
      PrintWriter htmlWriter = iResponse.getWriter();
      // The class value is written unquoted, while the id below is wrapped in single quotes.
      htmlWriter.print("<div class=Frame");
      htmlWriter.print(" id='");
      htmlWriter.print(this.name);
      htmlWriter.print("'");
      htmlWriter.println(">");
      // Children write straight into the same response writer, so their output lands between this
      // opening tag and the closing tag below.
      for (int i=0 ; i<this.views.length ; i++)
      {
         this.views[i].render(iRequest, iResponse);
      }
      htmlWriter.println("</div>");
   }


}
