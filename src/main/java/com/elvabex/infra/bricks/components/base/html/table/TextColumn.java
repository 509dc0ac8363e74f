/*
 * Renders one table column's cells as text, optionally with an icon and a hyperlink. The column
 * has two optional sources: a binding that gives a raw value and a message that gives display
 * text. initialize requires at least one of them. getCellValue prefers the binding and getCellText
 * prefers the message, and each falls back to the other, so raw values stay available to Sorter
 * and Filter components while the display uses text. renderCellContent writes the cell HTML from
 * getCellText, and wraps it in an anchor when an OnClick action yields a URL. getCellType and
 * getCellGenericType report the binding's type, or String when only Text exists.
 */
package com.elvabex.infra.bricks.components.base.html.table;

import com.elvabex.infra.bricks.components.base.action.IAction;
import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.img.IImage;
import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;
import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("A Table Column that displays text.")
@XmlElement
public class TextColumn extends BaseColumn implements IInitializable {

	/**
	 * Invoked with the request alone; the row object passed to getCellValue is not handed to the
	 * binding.
	 */
	@XmlDoc("This binding provides a raw Object represnting the"
			+ "table cell. It may be used by Sorter and Filter components.")
	@XmlChild(name = "CellValue", required = false)
	private IBinding cellValue;

	@XmlDoc("The text to display in the cell.")
	@XmlChild(name = "Text", required = false)
	private IMessage text;

	@XmlDoc("Defines the cell icon.")
	@XmlChild(name = "Icon", required = false)
	private IImage icon;

	@XmlDoc("Action to trigger when the cell is clicked." +
			"If defined, the cell text is rendered as an hyperlink.")
	@XmlChild(name = "OnClick", required = false)
	private IAction onClick;

	public TextColumn() {
	}

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		super.initialize(initSupport, additionalSupport);
		// Only a validation message is recorded, with no exception; with neither child set, both
		// cell getters have no source to read from.
		if ((cellValue == null) && (text == null)) {
			initSupport.addValidationMessage(this, "Text", 1,
					"Either 'Text' or 'CellValue' is required.");
		}
	}

	/**
	 * Returns the typed binding result when a binding exists; otherwise it returns the display
	 * text, so the value is then a String.
	 */
	public Object getCellValue(HttpServletRequest iRequest, Object iRowObject) throws Exception {
		if (cellValue != null) {
    		return cellValue.invoke(iRequest);
		}
		// Otherwise, return text content
		return text.getMessage(iRequest);
	}

	/**
	 * Mirror of getCellValue, with display text first and the raw value second; renderCellContent
	 * and TextFilter.passFilter both read cells through this method.
	 */
	public Object getCellText(HttpServletRequest iRequest, Object iRowObject) throws Exception {
		if (text != null) {
			return text.getMessage(iRequest);
		}
		// Otherwise, return the raw cell value
		return cellValue.invoke(iRequest);
	}

	public void renderCellContent(HttpServletRequest iRequest, HttpServletResponse iResponse, int icol,
			Object iRowObject) throws Exception {
		PrintWriter writer = iResponse.getWriter();
		Object oText = getCellText(iRequest, iRowObject);
		// Non-String values are converted with String.valueOf, so an Integer 42 from the binding
		// becomes "42".
		String sText = (oText == null ? null : String.valueOf(oText));
		// Null or empty text becomes "&nbsp;" so the cell is never blank. Any other text is
		// HTML-encoded.
		String textHtml = ((sText == null) || (sText.length() == 0) ? "&nbsp;" : HtmlUtils.encode2HTML(sText));
		// url stays null without OnClick, which selects the plain branch below.
		String url = null;
		if (onClick != null) {
			url = onClick.getURL(iRequest, true);
		}
		String iconSrc = (icon == null ? null : icon.getImageSrc(iRequest));
		// Both branches write the same icon-then-text sequence; the link branch only wraps it, so
		// the text "Total" with url "/x" gives <a href="/x">Total</a>.
		if (url == null) {
			if (iconSrc != null) {
				writer.print("<img src='");
				writer.print(iconSrc);
				writer.print("' alt='");
				writer.print("'/>");
			}
			writer.print(textHtml);
		}
		else {
			writer.print("<a href=\"");
			writer.print(url);
			writer.print("\">");
			if (iconSrc != null) {
				writer.print("<img src='");
				writer.print(iconSrc);
				writer.print("' alt='");
				writer.print("'/>");
			}
			writer.print(textHtml);
			writer.print("</a>");
		}
	}

	/**
	 * With only Text configured, the type is String, which matches what getCellValue returns in
	 * that case.
	 */
	public Class<?> getCellType() {
		if (cellValue == null) {
			return String.class;
		}
		return cellValue.getType();
	}

	public Type getCellGenericType() {
		if (cellValue == null) {
			return String.class;
		}
		return cellValue.getGenericType();
	}

}
