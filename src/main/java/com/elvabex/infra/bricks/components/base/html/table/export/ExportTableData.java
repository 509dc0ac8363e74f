/*
 * Provides a toolbar action that exports a table's data in a configured format. initialize
 * registers the action with the application as a request handler under a path built from the
 * enclosing page or frame name and the table id. getURL builds a service URL to that handler
 * carrying the table's current sort and filter parameters, and invoke hands the work to
 * Table.export with the format. Without an enclosing table, initialize only reports a validation
 * message and registers nothing.
 */
package com.elvabex.infra.bricks.components.base.html.table.export;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.components.base.action.IAction;
import com.elvabex.infra.bricks.components.base.html.IFrame;
import com.elvabex.infra.bricks.components.base.html.table.Table;
import com.elvabex.infra.bricks.components.base.page.IPage;
import com.elvabex.infra.bricks.util.UrlBuilder;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("This action may only be used in a Table toolbar. Triggering this action exports table data.")
@XmlElement
public class ExportTableData implements IAction, IInitializable {
	
	@XmlRoot
	private Application application;

	@XmlDoc("Export format.")
	@XmlChild(name = "Format")
	private ITableExportFormat format;
	
	@XmlAncestor
	private Table table;

	@XmlAncestor
	private IPage page;

	@XmlAncestor
	private IFrame frame;

	public ExportTableData() {
	}

	/**
	 * Page name takes precedence over frame name; page "Orders" with table "list" gives
	 * "/Orders/list/Export", the same path used for registration.
	 */
	public String getPathID() {
		if (page != null) {
			return "/" + page.getName() + "/" + table.getId() + "/Export";
		}
		else {
			return "/" + frame.getName() + "/" + table.getId() + "/Export";
		}
	}

	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		if (table == null) {
			initSupport.addValidationMessage(this, null, 1,
					"May only be used in a Table toolbar.");
		}
		else {
			// Registration needs the table because getPathID reads its id.
			application.registerRequestHandler(getPathID(), this);
		}
	}

	public String getURL(HttpServletRequest iRequest, boolean iEncodeHtml) throws Exception {
		// The format's file name is passed into the service URL, with the table's current sort and
		// filters, which Table.export reads.
		UrlBuilder url = application.createServiceUrl(iRequest, this, "invoke", format.getFileName());
		// Only parameters named tableId.sort or starting with tableId.filter. are copied; for
		// table "list", "list.sort" and "list.filter.0" are kept and "list.page" is dropped.
		for (Enumeration<?> names = iRequest.getParameterNames(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			if (name.equals(table.getId() + ".sort") || name.startsWith(table.getId() + ".filter."))
				url.setParameter(name, iRequest.getParameter(name));
		}
		// Encoded with the request's character encoding; iEncodeHtml is passed through from the
		// caller, and TextColumn passes true.
		return url.toUrl(iRequest.getCharacterEncoding(), iEncodeHtml);
	}

	/**
	 * Reached through the handler registered in initialize; all the work is done by Table.export.
	 */
	public void invoke(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception {
		table.export(iRequest, iResponse, format);
	}

}
