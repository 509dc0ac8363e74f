/*
 * Implements a substring filter for one table column. render writes a text input and a clear link.
 * compileFilter normalises the entered text once, and passFilter then tests each row's cell text
 * against that result. The compiled filter is the trimmed text, lower-cased when ignoreCase is
 * true, and passFilter lower-cases the cell text under the same flag so both sides compare alike.
 * The enclosing column supplies the cell text, and the enclosing table supplies the id and form
 * name used to name the input.
 */
package com.elvabex.infra.bricks.components.base.html.table;

import com.elvabex.infra.bricks.components.interfaces.ILinkHrefRenderer;
import com.elvabex.infra.bricks.table.TableRenderingContext;
import com.elvabex.infra.bricks.util.BricksMessages;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("A filter base on text input. Filters in the table view all rows" +
		"whose column contains the entered text.")
@XmlElement
public class TextFilter implements IFilter, IInitializable {

	/**
	 * Enclosing table, read only for its id and form name while rendering.
	 */
	@XmlAncestor
    private Table table;

	/**
	 * Enclosing column whose getCellText supplies the text that passFilter searches.
	 */
	@XmlAncestor
    private IColumn iColumn;

	@XmlDoc("Sets whether the filter is case unsensitive. Default: <code>true</code>.")
	@XmlAttribute(name = "IgnoreCase", required = false)
	private boolean ignoreCase = true;

	public TextFilter() {
	}

	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
	}

	/**
	 * Returns null for null or blank input, since "   " trims to empty; with IgnoreCase, "  Foo "
	 * compiles to "foo".
	 */
	public Object compileFilter(HttpServletRequest iRequest, String iFilter) throws Exception {
		if (iFilter == null) {
			return null;
		}
		// Skip leading and trailing blanks
		iFilter = iFilter.trim();
		// Reject empty filter
		if (iFilter.length() == 0) {
			return null;
		}
		if (ignoreCase) {
			return iFilter.toLowerCase();
		}
		// Otherwise, just return the text entered by the user
		else {
			return iFilter;
		}
	}

	/**
	 * Expects the String built by compileFilter, and a row whose cell text is null never passes.
	 * Example with ignoreCase: filter "foo" against cell "My FOOD" gives "my food".indexOf("foo")
	 * = 3, so the row passes.
	 */
	public boolean passFilter(HttpServletRequest iRequest, Object iCompiledFilter, Object iRowObject) throws Exception {
		String filter = (String)iCompiledFilter;
		Object oText = iColumn.getCellText(iRequest, iRowObject);
		if (oText == null) {
			return false;
		}
		String cellText = String.valueOf(oText);
		if (ignoreCase) {
			// Control if the filter text is included in the table cell text
			return (cellText.toLowerCase().indexOf(filter) >= 0);
		}
		else {
			// Control if the filter text is included in the table cell text
			return (cellText.indexOf(filter) >= 0);
		}
	}

	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse, TableRenderingContext context, ILinkHrefRenderer iLinkRenderer, int icol) throws Exception {
		// The context holds the entered filter text per column index; null is shown as an empty
		// field.
		String currentFilter = context.getFilter(icol);
		if (currentFilter == null) {
			currentFilter = "";
		}
		PrintWriter iWriter = iResponse.getWriter();
		iWriter.print("<input type='text'");
		iWriter.print(" name='");
		// The field name has the form tableId.filter.col, such as "orders.filter.2";
		// ExportTableData.getURL copies parameters with this prefix into export links.
		iWriter.print(table.getId() + ".filter." + icol);
		iWriter.print("'");
		iWriter.print(" onkeypress='TextFilter_sumbitOnReturn(event)'");
		iWriter.print(" value=\"");
		// Encoded because the value is echoed inside a double-quoted attribute.
		iWriter.print(HtmlUtils.encode2HTML(currentFilter));
		iWriter.print("\"");
		iWriter.print(">");
		// The label comes from the message bundle for the response locale and serves as both
		// tooltip and link text.
		String clearText = BricksMessages.getMessage(iResponse.getLocale(), "table.filter.clear");
		iWriter.print("<a class=clear");
		iWriter.print(" href='javascript:void(0)'");
		iWriter.print(" onclick=\"");
		// Passes the form name and the same field name built above to the client-side clear
		// function.
		iWriter.print("TextFilter_clear('" + table.getFormName() + "', '" + table.getId() + ".filter." + icol + "'); return false;");
		iWriter.print("\"");
		iWriter.print(" title=\"");
		iWriter.print(HtmlUtils.encode2HTML(clearText));
		iWriter.print("\"");
		iWriter.print(">");
		iWriter.print(HtmlUtils.encode2HTML(clearText));
		iWriter.print("</a>");
	}
}
