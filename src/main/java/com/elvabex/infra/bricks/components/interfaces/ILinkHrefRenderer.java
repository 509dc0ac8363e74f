package com.elvabex.infra.bricks.components.interfaces;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A link HREF renderer.
 */
public interface ILinkHrefRenderer
   {
   /**
    * Specify if the link can be used in a link HREF.
    */
   boolean isEnabled(final HttpServletRequest iRequest);

   /**
    * Render the link href
    */
   void renderHref(final HttpServletRequest iRequest, final HttpServletResponse iResponse, final String iPresetParams) throws Exception;
   }
