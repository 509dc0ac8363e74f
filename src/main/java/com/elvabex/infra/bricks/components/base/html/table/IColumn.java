/*
 * Contract a table uses to handle one column: visibility, sorter and filter lookup, title, and
 * header and cell HTML. It also exposes the cell value, text and type that sorters and filters
 * rely on. BaseColumn implements the HTML parts and leaves renderCellContent and the cell value
 * and type methods to subclasses.
 */
package com.elvabex.infra.bricks.components.base.html.table;

import com.elvabex.infra.bricks.components.interfaces.ILinkHrefRenderer;
import com.elvabex.infra.bricks.table.TableRenderingContext;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("This interface represents a component that is able to render a Table column.")
@XmlSubstitutionGroup
public interface IColumn {

	public boolean isVisible(HttpServletRequest iRequest);

	public ISorter getSorter();

	public IFilter getFilter();

	public String getTitle(HttpServletRequest iRequest);

	/**
	 * icol is compared with the rendering context's sort column, and is passed on to the filter's
	 * render.
	 */
	public void renderHeader(HttpServletRequest iRequest, HttpServletResponse iResponse, TableRenderingContext context, ILinkHrefRenderer iLinkRenderer,
			int icol) throws Exception;

	public void renderCell(HttpServletRequest iRequest, HttpServletResponse iResponse, int icol, Object iRowObject) throws Exception;

	/**
	 * Renders the inner HTML of the &lt;td&gt; element (this method is called internally by BaseColumn.renderCell).
	 */
	public void renderCellContent(HttpServletRequest iRequest, HttpServletResponse iResponse, int icol, Object iRowObject) throws Exception;

	public Object getCellText(HttpServletRequest iRequest, Object iRowObject) throws Exception;

	/**
	 * This value is what NativeSorter sorts on and ComboFilter matches against.
	 */
	public Object getCellValue(HttpServletRequest iRequest, Object iRowObject) throws Exception;

	/**
	 * May be null, as in DateColumn before its binding is set.
	 */
	public Class<?> getCellType();

	public Type getCellGenericType();
}
