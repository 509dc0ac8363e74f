/*
 * Delegates to whatever content BasePage reports as current for the request. preRender forwards to
 * that content, and render wraps the content's output in a div with class PageContainer. With no
 * current content, preRender does nothing and render writes an empty div.
 */
package com.elvabex.infra.bricks.components.base.html;

import com.elvabex.infra.bricks.components.base.page.BasePage;
import com.elvabex.infra.bricks.components.interfaces.IFrameContent;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Renders, inside its frame, the page served by the current request.
 */
@XmlDoc("Renders the current page inside its frame. Each Frame must have one.")
@XmlElement
public class PageContainer implements IView
{
   @Override
   public void preRender(HttpServletRequest iRequest) throws Exception
   {
      IFrameContent content = BasePage.getCurrentContent(iRequest);
      if (content != null)
      {
         content.preRender(iRequest);
      }
   }

   @Override
   public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception
   {
      IFrameContent content = BasePage.getCurrentContent(iRequest);
      // The servlet response returns the same writer on every call, so what the content writes
      // lands between the opening and closing div tags.
      PrintWriter htmlWriter = iResponse.getWriter();
      htmlWriter.println("<div class=PageContainer>");
      if (content != null)
      {
         content.render(iRequest, iResponse);
      }
      htmlWriter.println("</div>");
   }
}
