/*
 * Holds one table's rendering state: columns and their visibility, page and page size, sort column
 * and direction, per-column filter strings and row count. A rowsPerPage of Integer.MAX_VALUE means
 * no pagination, and both getFirstIndex and hasPagination test for that exact value. The protected
 * fields have no setters here. This class itself changes only page, rowsPerPage and rowsCount.
 */
package com.elvabex.infra.bricks.components.base.html.table;

import com.elvabex.infra.bricks.table.TableRenderingContext;

public class TableRenderingContextImpl extends TableRenderingContext {

	private Table table;

	protected IColumn[] columns;
	/**
	 * Zero-based page index, which setPage keeps at zero or above.
	 */
	private int page = 0;
	private int rowsPerPage = Integer.MAX_VALUE;
	protected boolean[] columnsVisibility;
	protected int columnsCount;

	/**
	 * -1 means no sorted column, which hasSortedColumn tests with >= 0. A true sortDirection means
	 * ascending, matching the sortedasc class in BaseColumn.
	 */
	protected int sortColumn = -1;
	protected boolean sortDirection = true;
	protected boolean hasFilters = false;
	protected String[] columnFilters;
	protected int rowsCount = -1;

	public TableRenderingContextImpl(Table table) {
		this.table = table;
	}

	public Table getTable() {
		return this.table;
	}

	public IColumn[] getColumns() {
		return this.columns;
	}

	public boolean getColumnVisibility(int iCol) {
		return this.columnsVisibility[iCol];
	}

	public boolean hasFilters() {
		return this.hasFilters;
	}

	public String[] getFilters() {
		return this.columnFilters;
	}

	@Override
	public String getFilter(int iColumn) {
		// Without a filters array, no column has a filter. Otherwise iColumn must fall inside the
		// array.
		if (this.columnFilters == null) {
			return null;
		}
		return this.columnFilters[iColumn];
	}

	public int getFirstIndex() {
		if (this.rowsPerPage == Integer.MAX_VALUE) {
			return 0;
		}
		// For example, 20 rows per page on page 3 gives a first index of 60.
		return this.rowsPerPage * this.page;
	}

	public int getRowsPerPage() {
		return this.rowsPerPage;
	}

	public int getSortColumn() {
		return this.sortColumn;
	}

	public boolean getSortDirection() {
		return this.sortDirection;
	}

	public boolean hasSortedColumn() {
		return this.sortColumn >= 0;
	}

	public boolean hasPagination() {
		return this.rowsPerPage != Integer.MAX_VALUE;
	}

	public void setRowsCount(int iNumberOfRows) {
		this.rowsCount = iNumberOfRows;
	}

	public int getPage() {
		return this.page;
	}

	public void setPage(int iPage) {
		// A negative page is clamped to 0.
		if (iPage < 0) {
			this.page = 0;
		} else {
			this.page = iPage;
		}
	}

	protected void setRowsPerPage(int iRowsPerPage) {
		// Enforces a minimum of 5 rows per page: 0 or 3 become 5, while 25 stays 25. Passing
		// Integer.MAX_VALUE turns pagination back off.
		this.rowsPerPage = (iRowsPerPage <= 5) ? 5 : iRowsPerPage;
	}
}
