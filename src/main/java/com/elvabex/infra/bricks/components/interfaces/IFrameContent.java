package com.elvabex.infra.bricks.components.interfaces;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An IFrameContent implementation might be provided by any element which can be put in a <FRAME>.
 */
public interface IFrameContent extends IRenderable
   {
   /**
    * Return the frame name.
    */
   String getFrameName();

   /**
    * Return the frame title.
    */
   String getTitle(final HttpServletRequest iRequest) throws Exception;

   /**
    * Serve the page directly.
    */
   void servePage(final HttpServletRequest iRequest, final HttpServletResponse iResponse) throws Exception;
   }
