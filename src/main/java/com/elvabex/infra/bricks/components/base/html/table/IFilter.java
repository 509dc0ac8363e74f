/*
 * Contract for a column filter: render its control inside the column header, compile the raw
 * request string once, then test each row with the compiled form.
 */
package com.elvabex.infra.bricks.components.base.html.table;

import com.elvabex.infra.bricks.components.interfaces.ILinkHrefRenderer;
import com.elvabex.infra.bricks.table.TableRenderingContext;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("This interface represents a component that is able to filter table rows.")
@XmlSubstitutionGroup
public interface IFilter {

	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse, TableRenderingContext context, ILinkHrefRenderer iLinkRenderer, int icol)
			throws Exception;

	/**
	 * ComboFilter returns null here when nothing is selected.
	 */
	public Object compileFilter(HttpServletRequest iRequest, String iFilter) throws Exception;

	/**
	 * iCompiledFilter is whatever compileFilter returned for the same raw string.
	 */
	public boolean passFilter(HttpServletRequest iRequest, Object iCompiledFilter, Object iRowObject) throws Exception;
}
