/*
 * Abstract table column configured from XML that holds an alignment, a title, and an optional
 * sorter, filter and visibility expression, and writes header and cell HTML straight to the
 * response writer. Subclasses supply renderCellContent and the cell value and type methods, and
 * renderCell wraps whatever renderCellContent prints in a td that carries the alignment. For a
 * sortable column, the header links to a URL copied from the current request. That URL gets a sort
 * parameter prefixed with the table id and loses the page parameter. When a filter is set, the
 * filter's own markup is nested inside the header cell.
 */
package com.elvabex.infra.bricks.components.base.html.table;

import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.bricks.components.base.enums.Alignment;
import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.components.interfaces.ILinkHrefRenderer;
import com.elvabex.infra.bricks.table.TableRenderingContext;
import com.elvabex.infra.bricks.util.BricksMessages;
import com.elvabex.infra.bricks.util.BricksUrlBuilder;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.util.UrlBuilder;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("BaseColumn details (TODO).")
@XmlElement
public abstract class BaseColumn implements IColumn, IInitializable {

	@XmlAncestor
	private Table table;

	@XmlDoc("Alignment details (TODO).")
	@XmlAttribute(name = "Alignment", required = false)
	private Alignment alignment = Alignment.Left;
	@XmlDoc("Title details (TODO).")
	@XmlChild(name = "Title")
	private IMessage title;
	@XmlDoc("Sort details (TODO).")
	@XmlChild(name = "Sort", required = false)
	private ISorter sort;
	@XmlDoc("Filter details (TODO).")
	@XmlChild(name = "Filter", required = false)
	private IFilter filter;
	@XmlDoc("Visible details (TODO).")
	@XmlChild(name = "Visible", required = false)
	private IBoolExpr visible;

	/**
	 * Does nothing here, but subclasses such as DateColumn still call it first.
	 */
	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
	}

	public Alignment getAligment() {
		return this.alignment;
	}

	@Override
	public boolean isVisible(HttpServletRequest iRequest) {
		// With no Visible child, the column is always shown.
		if (this.visible == null) {
			return true;
		}
		return this.visible.eval(iRequest);
	}

	@Override
	public IFilter getFilter() {
		return this.filter;
	}

	@Override
	public ISorter getSorter() {
		return this.sort;
	}

	@Override
	public String getTitle(HttpServletRequest iRequest) {
		return this.title.getMessage(iRequest);
	}

	@Override
	public void renderHeader(HttpServletRequest iRequest, HttpServletResponse iResponse, TableRenderingContext context, ILinkHrefRenderer iLinkRenderer,
			int icol) throws Exception {
		PrintWriter writer = iResponse.getWriter();
		writer.print("<th");
		writer.print(" scope=col");
		if (getAligment() == Alignment.Left) {
			writer.print(" align=left");
		} else if (getAligment() == Alignment.Right) {
			writer.print(" align=right");
		} else if (getAligment() == Alignment.Center) {
			writer.print(" align=center");
		}
		// The sorted CSS class is added only when the column has a sorter and its index equals the
		// context's sort column. A true direction means ascending.
		if (getSorter() != null) {
			if (context.getSortColumn() == icol) {
				if (context.getSortDirection()) {
					writer.print(" class='sortedasc'");
				} else {
					writer.print(" class='sorteddesc'");
				}
			}
		}
		writer.print(">");
		if (getSorter() != null) {
			// The sort parameter is a 1-based column index, negated to ask for descending order.
			// For example, with icol 2 already sorted ascending, sortcol becomes -3. For any other
			// case it becomes 3, so clicking toggles an ascending column to descending and
			// everything else to ascending.
			int sortcol = icol + 1;
			if (icol == context.getSortColumn()) {
				if (context.getSortDirection()) {
					sortcol = -sortcol;
				}
			}
			UrlBuilder sorturl = BricksUrlBuilder.copyFromRequest(iRequest, true);
			// The sort link carries no page parameter for this table, so the re-sorted view has no
			// page selection from the previous order.
			sorturl.removeParameter(this.table.getId() + ".page");
			sorturl.setParameter(this.table.getId() + ".sort", String.valueOf(sortcol));
			writer.print("<a");
			// A supplied link renderer writes the href itself. Otherwise a plain single-quoted
			// href is printed.
			if (iLinkRenderer != null) {
				iLinkRenderer.renderHref(iRequest, iResponse, sorturl.toUrl(iRequest.getCharacterEncoding(), true));
			} else {
				writer.print(" href='");
				writer.print(sorturl.toUrl(iRequest.getCharacterEncoding(), true));
				writer.print("'");
			}
			writer.print(" title='");
			// The tooltip describes what the click will do: a negative sortcol means the link
			// sorts descending.
			if (sortcol < 0) {
				writer.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "table.sortdesc")));
			} else {
				writer.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "table.sortasc")));
			}
			writer.print("'");
			writer.print(">");
		} else {
			// Unsortable titles sit in a span instead of an anchor. The closing tag below is
			// chosen by the same sorter test, so the tags stay balanced.
			writer.print("<span>");
		}
		writer.print(HtmlUtils.encode2HTML(this.title.getMessage(iRequest)));
		if (getSorter() != null) {
			writer.print("</a>");
		} else {
			writer.print("</span>");
		}
		// The filter receives the same column index, which it uses to look up its current value in
		// the context.
		if (this.filter != null) {
			writer.print("<div class=filter>");
			getFilter().render(iRequest, iResponse, context, iLinkRenderer, icol);
			writer.print("</div>");
		}
		writer.println("</th>");
	}

	@Override
	public void renderCell(HttpServletRequest iRequest, HttpServletResponse iResponse, int icol, Object iRowObject) throws Exception {
		PrintWriter writer = iResponse.getWriter();
		writer.print("<td");
		// Left alignment emits no attribute on the td.
		if (getAligment() == Alignment.Right) {
			writer.print(" align=right");
		} else if (getAligment() == Alignment.Center) {
			writer.print(" align=center");
		}
		writer.print(">");
		renderCellContent(iRequest, iResponse, icol, iRowObject);
		writer.println("</td>");
	}
}
