/*
 * Writes a message produced for the current request into the response, then passes a nonzero
 * increment to HeadingUtils.moveLevel; initialize and preRender do nothing.
 */
package com.elvabex.infra.bricks.components.base.html;

import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.util.HeadingUtils;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("This component allows to write a message directly in the page rendering.")
@XmlElement
public class HtmlMsg implements IView, IInitializable
{
   @XmlDoc("HeadingIncrement details (TODO).")
   @XmlAttribute(name = "HeadingIncrement", required = false) private int headingIncrement = 0;
   @XmlDoc("The message.")
   @XmlChild(direct = true, name = "msg") private IMessage msg;
   
   
   @Override
   public void initialize(IInitializationSupport initSupport, Object additionalSupport) {}


   @Override
   public void preRender(HttpServletRequest iRequest) throws Exception {}
   
   
   @Override
   public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception
   {
      PrintWriter iWriter = iResponse.getWriter();
      // Unlike the HTML component, which prints its blocks unchanged, the message text goes
      // through HtmlUtils.encode2HTML before it is written. The msg child must be present, since
      // it is dereferenced without a null check.
      iWriter.print(HtmlUtils.encode2HTML(this.msg.getMessage(iRequest)));
      if (this.headingIncrement != 0)
      {
         HeadingUtils.moveLevel(iRequest, this.headingIncrement);
      }
   }


}
