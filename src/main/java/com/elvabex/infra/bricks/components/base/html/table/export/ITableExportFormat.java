/*
 * Defines a pluggable export format: a file name plus a routine that writes the collected data to
 * the response using the table rendering context.
 */
package com.elvabex.infra.bricks.components.base.html.table.export;

import com.elvabex.infra.bricks.components.base.html.table.TableRenderingContextImpl;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("This interface represents a component that is able to export table data " +
		"into a specific format.")
@XmlSubstitutionGroup
public interface ITableExportFormat {
	/**
	 * ExportTableData.getURL places this name in the export service URL.
	 */
	public String getFileName();
	public void exportData(HttpServletRequest iRequest, HttpServletResponse iResponse, TableRenderingContextImpl context, Collection<?> data) throws Exception;
}
