package com.elvabex.infra.bricks.components.interfaces;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base rendering interface for direct access to pages.
 */
public interface IRenderable
   {
   /**
    * Start the rendering.
    * No HTML must be generated in this phase.
    * However, this allow information gathering such as Javascript files or style-sheet files, which might be rendered
    * dynamically during the "render" phase.
    *
    * @param iRequest the incoming request
    */
   void preRender(final HttpServletRequest iRequest) throws Exception;

   /**
    * Render the html of the page.
    */
   void render(final HttpServletRequest iRequest, final HttpServletResponse iResponse) throws Exception;
   }
