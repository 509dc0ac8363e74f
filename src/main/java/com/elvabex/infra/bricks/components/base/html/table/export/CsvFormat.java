package com.elvabex.infra.bricks.components.base.html.table.export;

import com.elvabex.infra.bricks.components.base.html.table.IColumn;
import com.elvabex.infra.bricks.components.base.html.table.TableRenderingContextImpl;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Exports the rows as comma separated values: the titles of the visible columns, then one line
 * per row with the text of its cells.
 */
@XmlDoc("Exports table data as a CSV file: a line of column titles, then one line per row.")
@XmlElement
public class CsvFormat implements ITableExportFormat, IInitializable {

	@XmlDoc("The name of the exported file, e.g. books.csv.")
	@XmlAttribute(name="FileName")
	private String fileName;

	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
	}

	public String getFileName() {
		return fileName;
	}

	public void exportData(HttpServletRequest iRequest, HttpServletResponse iResponse, TableRenderingContextImpl context, Collection<?> data)
		throws Exception {
		// The charset of the session's pages, which the container would otherwise replace by its own.
		iResponse.setContentType("text/csv;charset=" + BricksSession.getSession(iRequest).getLocaleConfig().getCharSet());
		iResponse.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		PrintWriter writer = iResponse.getWriter();
		IColumn[] columns = context.getColumns();
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < columns.length; i++) {
			if (context.getColumnVisibility(i))
				append(line, columns[i].getTitle(iRequest));
		}
		writer.println(line);
		for (Object row : data) {
			iRequest.setAttribute(context.getTable().getRowBeanName(), row);
			line.setLength(0);
			for (int i = 0; i < columns.length; i++) {
				if (context.getColumnVisibility(i)) {
					Object text = columns[i].getCellText(iRequest, row);
					append(line, text == null ? "" : String.valueOf(text));
				}
			}
			writer.println(line);
		}
		writer.flush();
	}

	/**
	 * Appends a field, quoted when it holds a comma, a quote or a line break.
	 */
	private static void append(StringBuilder iLine, String iField) {
		if (iLine.length() > 0)
			iLine.append(',');
		if (iField.indexOf(',') >= 0 || iField.indexOf('"') >= 0 || iField.indexOf('\n') >= 0)
			iLine.append('"').append(iField.replace("\"", "\"\"")).append('"');
		else
			iLine.append(iField);
	}
}
