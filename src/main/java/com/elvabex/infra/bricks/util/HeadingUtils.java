/*
 * Tracks a heading nesting level per request in the _HEADING_LEVEL_ attribute, reading 1 when it
 * is unset.
 */
package com.elvabex.infra.bricks.util;

import javax.servlet.http.HttpServletRequest;

public class HeadingUtils
{
  public static int getLevel(HttpServletRequest iRequest)
  {
    Integer level = (Integer) iRequest.getAttribute("_HEADING_LEVEL_");
    if (level == null) return 1;
    return level.intValue();
  }
  
  public static void setLevel(HttpServletRequest iRequest, int level)
  {
    iRequest.setAttribute("_HEADING_LEVEL_", new Integer(level));
  }
  
  public static void moveLevel(HttpServletRequest iRequest, int increment)
  {
    int level = getLevel(iRequest);
    level = level + increment;
    // Clamped so the level never drops below 1, e.g. level 2 moved by -5 gives 1; upward moves and
    // incrLevel have no upper bound.
    if (level <= 0) level = 1; 
    iRequest.setAttribute("_HEADING_LEVEL_", new Integer(level));    
  }
  
  public static void  incrLevel(HttpServletRequest iRequest)
  {
    int level = getLevel(iRequest);
    level = level + 1;
    iRequest.setAttribute("_HEADING_LEVEL_", new Integer(level));        
  }
  
  public  static void decrLevel(HttpServletRequest iRequest)
  {
    int level = getLevel(iRequest);
    level = level - 1;
    if (level <= 0) level = 1;
    iRequest.setAttribute("_HEADING_LEVEL_", new Integer(level));        
  }
  
}
