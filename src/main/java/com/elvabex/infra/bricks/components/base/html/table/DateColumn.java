/*
 * Table column showing a date-valued binding, formatted with the session's locale configuration
 * and the Type attribute, which defaults to DateOnly. initialize records a validation message when
 * the binding's type is not a date type. Cell value, text and HTML each evaluate the binding
 * against the request and convert the result with obj2Date. The Date returned by getCellValue is
 * what NativeSorter sorts and ComboFilter matches.
 */
package com.elvabex.infra.bricks.components.base.html.table;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.enums.DateType;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.util.ReflectionHelper;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@XmlDoc("A Table Column that displays dates. Formatting is done according to the declare type and the user's locale.")
@XmlElement
public class DateColumn extends BaseColumn implements IInitializable {

	@XmlDoc("The type of display.")
	@XmlAttribute(name = "Type", required = false)
	private DateType type = DateType.DateOnly;
	@XmlDoc("Declares the binding to get the Date values.<br/>" + "The binding type must be of type <code>java.util.Date</code>.")
	@XmlChild(name = "Date")
	private IBinding date;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		super.initialize(initSupport, additionalSupport);
		if (initSupport.initialize(this.date)) {
			// A non-date binding type records a message against the Date child instead of
			// throwing.
			if (!ReflectionHelper.isDate(this.date.getType())) {
				initSupport.addValidationMessage(this, "Date", 1,
						"Expression " + this.date + " has invalid type: java.util.Date or java.util.Calendar expected.");
			}
		}
	}

	@Override
	public Object getCellValue(HttpServletRequest iRequest, Object iRowObject) throws Exception {
		return ReflectionHelper.obj2Date(this.date.invoke(iRequest));
	}

	@Override
	public String getCellText(HttpServletRequest iRequest, Object iRowObject) throws Exception {
		Date dateObj = ReflectionHelper.obj2Date(this.date.invoke(iRequest));
		// A null date gives null text here. In renderCellContent it gives a non-breaking space
		// instead, so the cell is never empty.
		if (dateObj == null) {
			return null;
		}
		BricksSession session = BricksSession.getSession(iRequest);
		// The format comes from the session's locale configuration, so the same date can render
		// differently for different users.
		DateFormat format = DateType.getOutputFormat(session.getLocaleConfig(), this.type);
		return format.format(dateObj);
	}

	@Override
	public void renderCellContent(HttpServletRequest iRequest, HttpServletResponse iResponse, int icol, Object iRowObject) throws Exception {
		PrintWriter writer = iResponse.getWriter();
		Date dateObj = ReflectionHelper.obj2Date(this.date.invoke(iRequest));
		if (dateObj == null) {
			writer.print("&nbsp;");
		} else {
			BricksSession session = BricksSession.getSession(iRequest);
			DateFormat format = DateType.getOutputFormat(session.getLocaleConfig(), this.type);
			writer.print(HtmlUtils.encode2HTML(format.format(dateObj)));
		}
	}

	@Override
	public Class<?> getCellType() {
		// Returns null until the Date child is set. The type checks in ComboFilter and
		// NativeSorter skip a null cell type.
		if (this.date == null) {
			return null;
		}
		return this.date.getType();
	}

	@Override
	public Type getCellGenericType() {
		if (this.date == null) {
			return null;
		}
		return this.date.getGenericType();
	}
}
