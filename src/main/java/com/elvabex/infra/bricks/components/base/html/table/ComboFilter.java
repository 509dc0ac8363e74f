/*
 * Column filter that draws a drop-down of items in the header and keeps rows whose cell value has
 * the same string form as the selected option value. For a collection cell, a row passes when any
 * element matches. initialize checks that the item value type is assignable to the column's cell
 * type. At request time, compileFilter maps a missing or select-all selection to null and
 * otherwise passes the string through; passFilter then tests each row against that string. The
 * select is named after the table id and column index, and changing it submits the table's form.
 */
package com.elvabex.infra.bricks.components.base.html.table;

import com.elvabex.infra.bricks.components.base.html.item.DisplayableItem;
import com.elvabex.infra.bricks.components.base.html.item.IItemsProvider;
import com.elvabex.infra.bricks.components.interfaces.ILinkHrefRenderer;
import com.elvabex.infra.bricks.table.TableRenderingContext;
import com.elvabex.infra.bricks.util.BricksMessages;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.util.ReflectionHelper;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("A filter base on a drop-down list. Filters in the table view all rowswhose column has the selected value.")
@XmlElement
public class ComboFilter implements IFilter, IInitializable {

	/**
	 * Value of the select-all option, which compileFilter turns into null.
	 */
	private static String NO_FILTER_VAL = "";

	@XmlAncestor
	private Table table;
	@XmlAncestor
	private IColumn iColumn;

	@XmlDoc("Definition of selectable items.")
	@XmlChild(name = "Items")
	private IItemsProvider items;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// The items are type-checked only when their own initialization reports success.
		if (initSupport.initialize(this.items)) {
			Class<?> itemClass = this.items.getItemValueType();
			Type cellType = this.iColumn.getCellGenericType();
			// The class from ReflectionHelper.getVectorElementClass is used, or the column's raw
			// cell type when that returns null.
			Class cellClass = ReflectionHelper.getVectorElementClass(cellType);
			if (cellClass == null) {
				cellClass = this.iColumn.getCellType();
			}
			// The check is skipped when either the item value type or the column's generic cell
			// type is null.
			if (itemClass != null && cellType != null) {
				if (!ReflectionHelper.isAssignable(cellClass, itemClass)) {
					initSupport.addValidationMessage(this, "Items", 3,
							"Filter type (" + itemClass + ") incompatible with cell type (" + cellType + ")");
				}
			}
		}
	}

	@Override
	public Object compileFilter(HttpServletRequest iRequest, String iFilter) throws Exception {
		// A missing or select-all selection compiles to null; any other string is kept unchanged.
		if ((iFilter == null) || (iFilter.equals(NO_FILTER_VAL))) {
			return null;
		}
		return iFilter;
	}

	@Override
	public boolean passFilter(HttpServletRequest iRequest, Object iCompiledFilter, Object iRowObject) throws Exception {
		// The compiled filter is the raw selection string from compileFilter.
		String filter = (String) iCompiledFilter;
		Object cellVal = this.iColumn.getCellValue(iRequest, iRowObject);
		// Rows whose cell value is null never pass.
		if (cellVal == null) {
			return false;
		}
		// When the cell converts to a collection, one matching element is enough. For example,
		// cell values 1 and 2 with filter "2" pass.
		Collection<?> values = ReflectionHelper.obj2Collection(cellVal);
		if (values != null) {
			for (Object val : values) {
				if (filter.equals(String.valueOf(val))) {
					return true;
				}
			}
			return false;
		}
		// Comparison uses String.valueOf, so an Integer 5 cell matches option value "5".
		return filter.equals(String.valueOf(cellVal));
	}

	@Override
	public void render(HttpServletRequest iRequest, HttpServletResponse iResponse, TableRenderingContext context, ILinkHrefRenderer iLinkRenderer, int icol)
			throws Exception {
		String currentFilter = context.getFilter(icol);
		// With no stored filter for this column, the select-all option is marked selected.
		if (currentFilter == null) {
			currentFilter = NO_FILTER_VAL;
		}
		DisplayableItem[] dItems = this.items.getItems(iRequest);
		PrintWriter iWriter = iResponse.getWriter();
		iWriter.print("<select");
		iWriter.print(" name='");
		iWriter.print(this.table.getId() + ".filter." + icol);
		iWriter.print("'");
		// Changing the selection submits the table's form immediately.
		iWriter.print(" onchange=\"document.forms['" + this.table.getFormName() + "'].submit();\"");
		iWriter.println(">");
		iWriter.print("<option");
		iWriter.print(" value='" + NO_FILTER_VAL + "'");
		if (currentFilter.equals(NO_FILTER_VAL)) {
			iWriter.print(" selected='selected'");
		}
		iWriter.print(">");
		iWriter.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "table.filter.select_all")));
		iWriter.println("</option>");
		for (int i = 0; i < dItems.length; i++) {
			// Option values use the same String.valueOf form that passFilter compares, so a
			// selected option matches cells with an equal string form.
			String valStr = String.valueOf(dItems[i].getValue());
			iWriter.print("<option");
			iWriter.print(" value='");
			iWriter.print(HtmlUtils.encode2HTML(valStr));
			iWriter.print("'");
			if (currentFilter.equals(valStr)) {
				iWriter.print(" selected='selected'");
			}
			iWriter.print(">");
			iWriter.print(HtmlUtils.encode2HTML(dItems[i].getText()));
			iWriter.println("</option>");
		}
		iWriter.println("</select>");
	}
}
