package com.elvabex.infra.bricks.components.interfaces;

import javax.servlet.ServletContext;

/**
* Service providing more details about resources
* which might be required by a bricks element (such as image files or style sheets).
*/
public interface IValidationSupport
  {
  /**
  * Access to the servlet context.
  */
  public ServletContext getServletContext();

  /**
  * Return true if the specified resource exists. The path must be relative to the server root directory.
  */
  public boolean checkResource(String iResourcePath);
  }
