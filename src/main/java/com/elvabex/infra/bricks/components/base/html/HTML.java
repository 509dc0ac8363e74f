/*
 * Writes one of several static markup blocks straight to the response, choosing by the response
 * locale. With no blocks it writes a placeholder sentence. With one block it writes that block
 * whatever the locale. With several blocks and no match it falls back to the first block. After a
 * block is written, a nonzero increment is passed to HeadingUtils.moveLevel with the request, and
 * preRender does nothing.
 */
package com.elvabex.infra.bricks.components.base.html;

import com.elvabex.infra.bricks.util.HeadingUtils;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("This component allows to write a piece of static HTML code in the rendering.<br/>It supports internationalisation since it allows to define several blocks of code, each one being associated with a language.")
@XmlElement
public class HTML implements IView, IInitializable
{
   @XmlDoc("HeadingIncrement details (TODO).")
   @XmlAttribute(name = "HeadingIncrement", required = false) private int headingIncrement = 0;
   @XmlDoc("The HTML codes for each language.")
   @XmlChildren(direct = true, name = "codes") private Code[] codes;

   
   @Override
   public void initialize(IInitializationSupport initSupport, Object additionalSupport) {}

   
   @Override
   public void preRender(HttpServletRequest iRequest) throws Exception {}


   @Override
   public void render(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception
   {
      PrintWriter iWriter = iResponse.getWriter();
      if ((this.codes == null) || (this.codes.length == 0))
      {
         iWriter.print("No HTML to render Here.");
         return;
      }
      // A single block skips the locale comparison, so its Lang attribute is ignored.
      if (this.codes.length == 1)
      {
         iWriter.print(this.codes[0].getHTML());
         if (this.headingIncrement != 0)
         {
            HeadingUtils.moveLevel(iRequest, this.headingIncrement);
         }
         return;
      }
      for (int i = 0; i < this.codes.length; i++)
      {
         // render the code corresponding to the asked locale.
         if (iResponse.getLocale().getLanguage().equals(this.codes[i].getLanguage()))
         {
            iWriter.print(this.codes[i].getHTML());
            if (this.headingIncrement != 0)
            {
               HeadingUtils.moveLevel(iRequest, this.headingIncrement);
            }
            return;
         }
      }
      // unknown language : render the first.
      iWriter.print(this.codes[0].getHTML());
      if (this.headingIncrement != 0)
      {
         HeadingUtils.moveLevel(iRequest, this.headingIncrement);
      }
   }

}
