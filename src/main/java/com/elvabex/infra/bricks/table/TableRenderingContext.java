/*
 * Abstract view of a table's rendering state, covering filters, sort column and direction, and
 * pagination, which callers fetch from the request attribute "$context" through get while
 * subclasses supply the values.
 */
package com.elvabex.infra.bricks.table;

import com.elvabex.infra.bricks.session.BricksSession;

import javax.servlet.http.HttpServletRequest;

public abstract class TableRenderingContext
{
  //-------------------------------------------------------------------------
  // Static methods:
  public static TableRenderingContext get(HttpServletRequest iRequest)
  {
    // A null request falls back to BricksSession's current request; the result is null when the
    // attribute is unset.
    if (iRequest == null)
      iRequest = BricksSession.getCurrentRequest();
    return (TableRenderingContext) iRequest.getAttribute("$context");
  }

  //-------------------------------------------------------------------------
  public abstract boolean hasFilters();
  public abstract String getFilter(int column);

  //-------------------------------------------------------------------------
  // informations de tri:
  public abstract int getSortColumn();
  public abstract boolean getSortDirection();
  public abstract boolean hasSortedColumn();

  //-------------------------------------------------------------------------
  // Fonctions de pagination
  public abstract int getRowsPerPage();
  public abstract int getFirstIndex();

  public abstract boolean hasPagination();
  public abstract int getPage();
  public abstract void setPage(int iPage);

  public abstract void setRowsCount(int iRowsCount);
}
