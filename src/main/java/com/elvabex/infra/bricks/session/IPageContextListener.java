/*
 * Callback that PageContext.quit runs on each registered listener before doQuit.
 */
package com.elvabex.infra.bricks.session;

import javax.servlet.http.HttpServletRequest;

public interface IPageContextListener
{
  public void onQuit(HttpServletRequest iRequest, PageContext iContext);
}
