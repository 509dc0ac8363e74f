/*
 * Implements a form field that edits a date, a time of day or both, bound to a Date or Calendar
 * expression. During initialization it checks the binding type and the validators, and registers
 * itself as a request handler. renderInput writes a text box for the date part and three select
 * lists for hours, minutes and seconds. getValueFromRequest reads the same parameters back (the
 * field name and its _h, _m and _s suffixes) and merges them into one Date. In edit mode a link
 * opens a popup served by renderCalendar, whose day links write the chosen date, in the same input
 * format, back into the text box.
 */
package com.elvabex.infra.bricks.components.base.html.form.field;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.components.base.enums.DateType;
import com.elvabex.infra.bricks.components.base.html.CssStyleSheet;
import com.elvabex.infra.bricks.components.base.html.IFrame;
import com.elvabex.infra.bricks.components.base.html.form.BaseForm;
import com.elvabex.infra.bricks.components.base.html.form.FormRenderingContext;
import com.elvabex.infra.bricks.components.base.html.form.FormSubmitContext;
import com.elvabex.infra.bricks.components.base.page.IPage;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.bricks.util.BricksMessages;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.util.ReflectionHelper;
import com.elvabex.infra.bricks.util.UrlBuilder;
import com.elvabex.infra.bricks.validation.LocalizedValidationError;
import com.elvabex.infra.bricks.validation.ValidationError;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A date form field.<br/>
 * The binding type is expected to be <code>java.util.Date</code>.
 */
@XmlDoc("A date form field.<br/>The binding type is expected to be <code>java.util.Date</code>.")
@XmlElement
public class DateField extends BaseSingleValueField
	implements IInitializable
{
	private static Log logger = LogFactory.getLog(DateField.class);

	/**
	 * Root application, used to register this field as a handler, to build handler URLs and to
	 * look up the page's frame for the calendar's style sheets.
	 */
	@XmlRoot
	protected Application application;
	/**
	 * Enclosing page; only its frame name is used, to pick the style sheets of the calendar popup.
	 */
	@XmlAncestor
	protected IPage iPage;
	/**
	 * Enclosing form; its id is passed with the field name to the script calls of the calendar
	 * link and the day links.
	 */
	@XmlAncestor
	protected BaseForm baseForm;
	
	/**
	 * Decides which inputs exist: DateOnly shows the text box, TimeOnly the three selects, and
	 * DateAndTime both; it also picks the read-only output format.
	 */
	@XmlDoc("The date display style. Default: DateOnly.")
	@XmlAttribute(name="Type", required=false)
	private DateType type = DateType.DateOnly;

	// this is the effective type of the bound expression/variable
	private Class<?> bindingType;

	////////////////////////////////////////////////////////////
	// IInitializable

	public void initialize(IInitializationSupport iSupport, Object parent)
	{
		// Everything below depends on the bind expression being resolved; if that fails, no
		// handler is registered and bindingType stays null, so getValueType returns null.
		if(iSupport.initialize(bind))
		{
			// register myself to handle requests
			application.registerRequestHandler(getForm().getPathID() + '.' + getFieldName(), this);
			
			// Kept for getValueType; validators are checked only when the type is a date type,
			// since a bad binding already yields its own message.
			bindingType = bind.getType();
			if(ReflectionHelper.isDate(bindingType) == false)
			{
				iSupport.addValidationMessage(this, "Bind", 1, "Expression " + bind + " has invalid type (" + bind.getType() + "): Date or Calendar expected.");
			}
			else if(validators != null)
			{
				// check validators
				for(int i=0; i<validators.length; i++)
				{
					// Each validator that rejects the binding type adds a message with its array
					// index, and the loop goes on so that every such validator is reported.
					if(validators[i].isTypeValid(bindingType) == false)
					{
						iSupport.addValidationMessage(this, "Validators", 1, "Validator " + i + " (" + validators[i] + ") does not support binding type (" + bind.getType() + ").");
					}
				}
			}
		}
	}
	////////////////////////////////////////////////////////////
	
	////////////////////////////////////////////////////////////
	// IFormField
	
	public Type getValueGenericType()
	{
		// The generic type is the plain binding class; no type parameters are involved.
		return getValueType();
	}

	public Class<?> getValueType()
	{
		return bindingType;
	}
	
	/**
	 * Builds one Date from the submitted parameters: the date part comes from the text box named
	 * after the field, then the _h, _m and _s selects overwrite hours, minutes and seconds. For
	 * example, DateAndTime with a parsed day and 9, 30, 0 yields that day at 09:30:00.
	 */
	protected Object getValueFromRequest(HttpServletRequest iRequest, FormSubmitContext submitContext) throws ValidationError
	{
		// the parsed date
		Date date = null;
		
		// parse as date
		if(type == DateType.DateAndTime || type == DateType.DateOnly)
		{
			String val = submitContext.getSubmitValue(getFieldName());
			if(val == null)
			{
				// actually this should never happen...
				return null;
			}
			
			// remove blanks
			val = val.trim();
			// Blank after trimming counts as no value, so the field returns null rather than a
			// parse error; for DateAndTime the time selects are then not read.
			if(val.length() == 0)
			{
				// empty values are always legal
				return null;
			}
			
			BricksSession session = BricksSession.getSession(iRequest);
			// The text is parsed with the DateOnly input format of the session's locale settings,
			// the same format renderInput and the calendar use to write it, so a shown value
			// submits back unchanged.
			DateFormat format = DateType.getInputFormat(session.getLocaleConfig(), DateType.DateOnly);
			try
			{
				date = format.parse(val);
			}
			catch(ParseException e)
			{
				// The error message gets the expected pattern as its argument when the format is a
				// SimpleDateFormat, and the format's string form otherwise.
				throw new LocalizedValidationError(
					"validation.date.wrong_format",
					"bricks",
					new Object[] { format instanceof SimpleDateFormat ? ((SimpleDateFormat)format).toPattern() : format.toString() });
			}
		}
		
		// parse as time
		if(type == DateType.DateAndTime || type == DateType.TimeOnly)
		{
			int hours = Integer.parseInt(submitContext.getSubmitValue(getFieldName() + "_h"));
			int minutes = Integer.parseInt(submitContext.getSubmitValue(getFieldName() + "_m"));
			int seconds = Integer.parseInt(submitContext.getSubmitValue(getFieldName() + "_s"));
			
			// create a new date if necessary
			if(date == null)
			{
				// Only reached for TimeOnly, since DateAndTime has either parsed a date or already
				// returned; the time is then set on the current day.
				date = new Date();
			}
		
			// modify date time
			date.setHours(hours);
			date.setMinutes(minutes);
			date.setSeconds(seconds);
		}
		
		// convert date object to type of bind
		return ReflectionHelper.date2Obj(date, bind.getType());
	}

	/**
	 * No preparation is needed before rendering; all values are read in renderInput.
	 */
	public void preRender(HttpServletRequest iRequest) throws Exception
	{
		// nothing here
	}
	
	/**
	 * Writes the input controls, or a formatted read-only value when the field is not editable;
	 * editability needs both the context and the field to allow it.
	 */
	protected void renderInput(HttpServletRequest iRequest, HttpServletResponse iResponse, FormRenderingContext iContext) throws Exception
	{
		// get writer
		PrintWriter iWriter = iResponse.getWriter();
		
		boolean editable = iContext.isEditable() && isEditable(iRequest);
		
		// get current session
		BricksSession session = BricksSession.getSession(iRequest);

		// string to be rendered in "date"
		// and integers to be rendered in hours, minutes, seconds
		Date dateVal = null;
		String date = null;
		int hours = 0;
		int minutes = 0;
		int seconds = 0;
		
		// check if there is a submission context
		// and if that one is holding validation errors
		if(editable && iContext.isEditMode() && iContext.getSubmitContext() != null && iContext.getSubmitContext().getValidationErrors().hasErrors())
		{
			// After a failed submit, the raw submitted text and time values are shown again, so
			// the user sees what was entered rather than the bound value; dateVal stays null in
			// this branch.
			if(type == DateType.DateAndTime || type == DateType.DateOnly)
			{
				date = iContext.getSubmitContext().getSubmitValue(getFieldName());
			}
			if(type == DateType.DateAndTime || type == DateType.TimeOnly)
			{
				hours = Integer.parseInt(iContext.getSubmitContext().getSubmitValue(getFieldName() + "_h"));
				minutes = Integer.parseInt(iContext.getSubmitContext().getSubmitValue(getFieldName() + "_m"));
				seconds = Integer.parseInt(iContext.getSubmitContext().getSubmitValue(getFieldName() + "_s"));
			}
		}
		else
		{
			// fetch the page's current date
			dateVal = ReflectionHelper.obj2Date(bind.invoke(iRequest));
			
			// A null bound value leaves the text empty and all three selects at 0.
			if(dateVal != null)
			{
				// render from date object
				DateFormat format = DateType.getInputFormat(session.getLocaleConfig(), DateType.DateOnly);
				date = format.format(dateVal);
				hours = dateVal.getHours();
				minutes = dateVal.getMinutes();
				seconds = dateVal.getSeconds();
			}
		}

		if(date == null)
		{
			// either not bound or bound to null
			date = "";
		}
		
		if(editable)
		{
			// render editable version
			if(iContext.isEditMode())
			{
				// Included only in edit mode, the only mode that writes the calendar link whose
				// onclick calls a DateField script function.
				HtmlUtils.includeBricksJavaScript(iRequest, iResponse, "Form.js");
			}
			
			if(type == DateType.DateAndTime || type == DateType.DateOnly)
			{
				// render "date" as a text box
				iWriter.print("<input type='text'");
				iWriter.print(" id='"); iWriter.print(getFieldId()); iWriter.print("'");
				iWriter.print(" name='"); iWriter.print(getFieldName()); iWriter.print("'");
				iWriter.print(" size='10'");
				// Outside edit mode the box is shown but disabled, and browsers do not submit
				// disabled controls.
				if(iContext.isEditMode() == false)
				{
					iWriter.print(" disabled='disabled'");
				}
				
				// render current date value as string
				iWriter.print(" value=\"");
				// Encoded for HTML, since this may be raw text from a failed submit.
				iWriter.print(HtmlUtils.encode2HTML(date));
			    iWriter.print("\"");
			    iWriter.print(">");

			    // render a "calendar" icon to show a popup calendar
			    if(iContext.isEditMode())
			    {
			    	String calendarText = BricksMessages.getMessage(iResponse.getLocale(), "datefield.show_calendar");
					
					// render calendar "popup" link
					UrlBuilder calendarUrl = application.createHandlerUrl(iRequest, this, "renderCalendar");
					iWriter.print("<a class='CalendarButton'"); // TODO don't hardcode CSS class names here
					iWriter.print(" href='javascript:void(0)'");
					// Passes the form id, the field name and the handler URL of renderCalendar, so
					// the script can open the popup and later fill this field.
					iWriter.print(" onclick=\""); iWriter.print("DateField_showCalendar(event, '" + baseForm.getId() + "', '" + getFieldName() + "', '" + calendarUrl.toUrl(session.getLocaleConfig().getCharSet(), true) +"'); return false;"); iWriter.print("\"");
					iWriter.print(" title=\""); iWriter.print(HtmlUtils.encode2HTML(calendarText)); iWriter.print("\"");
					iWriter.print(">");
					iWriter.print(HtmlUtils.encode2HTML(calendarText));
					iWriter.print("</a>");
			    }
			}

			if(type == DateType.DateAndTime || type == DateType.TimeOnly)
			{
		    	// render time
				
				iWriter.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "datefield.hours")));
				iWriter.print("<select");
				// Select names are the field name plus _h, _m and _s, the parameters that
				// getValueFromRequest reads back.
				iWriter.print(" name='"); iWriter.print(getFieldName()); iWriter.print("_h'");
				if(iContext.isEditMode() == false) {
					iWriter.print(" disabled='disabled'");
				}
				iWriter.println(">");
				// Hour options run from 0 to 23, and the option equal to hours is preselected, so
				// an empty value shows 0.
				for(int i=0; i<24; i++) {
					iWriter.print("<option value='");iWriter.print(String.valueOf(i)); iWriter.print("'");
					if(i == hours) {
						iWriter.print(" selected='selected'");
					}
					iWriter.print(">");
					iWriter.print(String.valueOf(i));
					iWriter.println("</option>");
				}
				iWriter.println("</select>");

				iWriter.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "datefield.minutes")));
				iWriter.print("<select");
				iWriter.print(" name='"); iWriter.print(getFieldName()); iWriter.print("_m'");
				if(iContext.isEditMode() == false) {
					iWriter.print(" disabled='disabled'");
				}
				iWriter.println(">");
				// Minute options run from 0 to 59 and are preselected the same way; seconds below
				// follow the same pattern.
				for(int i=0; i<60; i++) {
					iWriter.print("<option value='");iWriter.print(String.valueOf(i)); iWriter.print("'");
					if(i == minutes) {
						iWriter.print(" selected='selected'");
					}
					iWriter.print(">");iWriter.print(String.valueOf(i));
					iWriter.println("</option>");
				}
				iWriter.println("</select>");

				iWriter.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "datefield.seconds")));
				iWriter.print("<select");
				iWriter.print(" name='"); iWriter.print(getFieldName()); iWriter.print("_s'");
				if(iContext.isEditMode() == false) {
					iWriter.print(" disabled='disabled'");
				}
				iWriter.println(">");
				for(int i=0; i<60; i++) {
					iWriter.print("<option value='");iWriter.print(String.valueOf(i)); iWriter.print("'");
					if(i == seconds) {
						iWriter.print(" selected='selected'");
					}
					iWriter.print(">");iWriter.print(String.valueOf(i));
					iWriter.println("</option>");
				}
				iWriter.println("</select>");
			}
		}
		else if(dateVal != null)
		{
			// render readonly version
			// use output format depending on type
			DateFormat format = DateType.getOutputFormat(session.getLocaleConfig(), type);
			// The read-only text uses the output format chosen for type, not the DateOnly input
			// format; a null bound value prints nothing.
			iWriter.print(HtmlUtils.encode2HTML(format.format(dateVal)));
		}
	}
	
	/**
	 * Shared cache of localized names for all instances and threads, keyed by kind (m or d),
	 * language and number; every access locks the map itself.
	 */
	private static HashMap<String, String> key2Name = new HashMap<String, String>();
	
	private static String getMonthAndYearName(Locale locale, Calendar cal)
	{
		// Joins the name returned by getMonthName for the calendar's DAY_OF_MONTH value with the
		// calendar's YEAR, separated by a space.
		return getMonthName(locale, cal.get(Calendar.DAY_OF_MONTH)) + " " + cal.get(Calendar.YEAR);
	}

	private static String getMonthName(Locale locale, int month)
	{
		// The key uses only the language, so locales such as US and UK English share one cached
		// entry.
		String key = "m." + locale.getLanguage() + "." + month;
		
		String name;
		synchronized(key2Name)
		{
			name = key2Name.get(key);
		}
		// Lookup and fill are separate locked blocks, so two threads may both miss and compute the
		// same key; the later put just replaces the entry.
		if(name == null)
		{
			synchronized(key2Name)
			{
				SimpleDateFormat sdf = new SimpleDateFormat("MMMMM", locale);
				Calendar cal = Calendar.getInstance();
				cal = Calendar.getInstance(locale);
				// month is a zero-based Calendar.MONTH value; for example, 1 yields the localized
				// name of February.
				cal.set(Calendar.MONTH, month);
				name = sdf.format(cal.getTime());
				
				key2Name.put(key, name);
			}
		}
		
		return name;
	}

	private static String getDayName(Locale locale, int day)
	{
		// day is a Calendar.DAY_OF_WEEK value; the d prefix keeps day names apart from month names
		// in the shared map.
		String key = "d." + locale.getLanguage() + "." + day;
		
		String name;
		synchronized(key2Name)
		{
			name = key2Name.get(key);
		}
		if(name == null)
		{
			synchronized(key2Name)
			{
				// for a week day: the exact date is irrelevant, only the weekday value
				// saturday = 7
				// sunday = 1
				// monday = 2
				SimpleDateFormat sdf = new SimpleDateFormat("E", locale);
				Calendar cal = Calendar.getInstance(locale);
				// Setting DAY_OF_WEEK moves within the current week, so the E pattern formats the
				// short localized name of that weekday.
				cal.set(Calendar.DAY_OF_WEEK, day);
				name = sdf.format(cal.getTime());
				
				key2Name.put(key, name);
			}
		}
		
		return name;
	}
	
	/**
	 * Prints, for the French, US and UK locales, the Calendar weekday constants, each locale's
	 * first weekday, the week range of the current month and the week of year of each of its days;
	 * it writes only to standard output.
	 */
	public static void main(String[] args)
	{
		Locale[] locales = new Locale[] { Locale.FRENCH, Locale.US, Locale.UK };
		System.out.println(" saturday: " + Calendar.SATURDAY);
		System.out.println(" sunday: " + Calendar.SUNDAY);
		System.out.println(" monday: " + Calendar.MONDAY);

		for(int i=0; i<locales.length; i++)
		{
			Calendar cal = Calendar.getInstance(locales[i]);
			
			System.out.println("Locale " + locales[i]);
			System.out.println(" first day in week: " + cal.getFirstDayOfWeek() + " (" + getDayName(locales[i], cal.getFirstDayOfWeek()) + ")");

			int minWeek = cal.getActualMinimum(Calendar.WEEK_OF_MONTH);
			int maxWeek = cal.getActualMaximum(Calendar.WEEK_OF_MONTH);
			System.out.println("Min / max week of this month: " + minWeek + "/" + maxWeek);
			
			cal.set(Calendar.DAY_OF_MONTH, 1);
			System.out.println("first day of this month is: " + getDayOfWeek(cal.get(Calendar.DAY_OF_WEEK)));
			
			// Reuses minWeek for the week of year of the 1st, then moves to the month's last day
			// for maxWeek.
			minWeek = cal.get(Calendar.WEEK_OF_YEAR);
			int lastDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			cal.set(Calendar.DAY_OF_MONTH, lastDayOfMonth);
			maxWeek = cal.get(Calendar.WEEK_OF_YEAR);
			System.out.println("Min / max week of this year: " + minWeek + "/" + maxWeek + " (" + (maxWeek - minWeek + 1) + " weeks)");
			
			for(int d=1; d<=lastDayOfMonth; d++)
			{
				cal.set(Calendar.DAY_OF_MONTH, d);
				System.out.println("Day " + d + " is week " + cal.get(Calendar.WEEK_OF_YEAR));
			}
		}
	}
	
	/**
	 * Maps Calendar.DAY_OF_WEEK constants to fixed English labels for the console output of main;
	 * any other value yields a ??? label with the number.
	 */
	private static String getDayOfWeek(int dayOfWeek)
	{
		switch(dayOfWeek)
		{
			case Calendar.SUNDAY: return "sunday";
			case Calendar.MONDAY: return "monday";
			case Calendar.TUESDAY: return "tuesday";
			case Calendar.WEDNESDAY: return "wednesday";
			case Calendar.THURSDAY: return "thrusday";
			case Calendar.FRIDAY: return "friday";
			case Calendar.SATURDAY: return "saturday";
		}
		return "??? (" + dayOfWeek + ")";
	}

	/**
	 * The request handler method that renders a calendar with month and year navigation.
	 */
	public void renderCalendar(HttpServletRequest iRequest, HttpServletResponse iResponse) throws Exception
	{
		// Serves the popup: parses the optional selected and month parameters, then writes a
		// standalone HTML page with a navigation toolbar and one row per week.
		logger.debug("renderCalendar(): " + iRequest.getQueryString());
		
		BricksSession session = BricksSession.getSession(iRequest);
		// The same DateOnly input format as the text box, used both to read selected and to format
		// the date each day link writes back.
		DateFormat inputFormat = DateType.getInputFormat(session.getLocaleConfig(), DateType.DateOnly);

		// fetch optional current date from "selected" parameter
		String selectedStr = iRequest.getParameter("selected");
		Date selected = null;
		if(selectedStr != null)
		{
			selectedStr = selectedStr.trim();
			// An unparsable selected value is ignored: nothing is highlighted, and since selected
			// stays null the navigation links drop it.
			try
			{
				selected = inputFormat.parse(selectedStr);
			}
			catch(ParseException pe)
			{
				// ignore
			}
		}
		
		// fetch optional month to be displayed
		// format: month-year (e.g. 2-2009 for February 2009)
		int month = 0; // january
		// The displayed month is chosen in order: the explicit month parameter, then the selected
		// date, then the current month in the response locale.
		int year = 0;
		String monthStr = iRequest.getParameter("month");
		if(monthStr != null)
		{
			int idx = monthStr.indexOf('-');
			// Converts the one-based month before the hyphen to Calendar's zero-based form, and
			// the part after it is the full year; for example, 11-2010 gives month 10 and year
			// 2010.
			month = Integer.parseInt(monthStr.substring(0, idx)) - 1;
			year = Integer.parseInt(monthStr.substring(idx + 1));
		}
		else if(selected != null)
		{
			month = selected.getMonth();
			// Date.getYear counts from 1900, hence the offset; getMonth is already zero-based.
			year = selected.getYear() + 1900;
		}
		else
		{
			Calendar displayedMonth = Calendar.getInstance(iResponse.getLocale());
			month = displayedMonth.get(Calendar.MONTH);
			year = displayedMonth.get(Calendar.YEAR);
		}
		
		// the calendar has exactly the same properties as the user's locale
		Calendar cal = Calendar.getInstance(iResponse.getLocale());
		cal.set(year, month, 1, 0, 0, 0);
		
		// format for month number
		DateFormat monthUrlFormat = new SimpleDateFormat("M-yyyy");
		
		// format for displayed month name
		DateFormat monthDisplayFormat = new SimpleDateFormat("MMMMM yyyy", iResponse.getLocale());
		
		// The content type's charset comes from the session's locale settings, the same charset
		// used to encode the handler URLs.
		iResponse.setContentType("text/html;charset=" + session.getLocaleConfig().getCharSet());
		PrintWriter iWriter = iResponse.getWriter();

		// header
		iWriter.println(HtmlUtils.getHTML401TransitionalDoctype());
		iWriter.print("<html lang=\"");
		iWriter.print(session.getLocaleConfig().getLocale().getLanguage());
		iWriter.println("\">");
		iWriter.println("<head>");
		iWriter.print("<title>");
		iWriter.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "calendar.title", new Object[] { monthDisplayFormat.format(cal.getTime()) })));
		iWriter.println("</title>");
		iWriter.println("<base target='_self'>");
		iWriter.println("<meta http-equiv='content-type' content='text/html;charset=" + session.getLocaleConfig().getCharSet() + "'>");
		// The no-cache tags ask the browser to refetch, since each month and selection gives
		// different content from the same handler.
		iWriter.println("<meta http-equiv='cache-control' content='no-cache'>");
		iWriter.println("<meta http-equiv='pragma' content='no-cache'>");
		iWriter.println("<meta http-equiv='expires' content='0'>");

		// include all stylesheets of the frame
		IFrame frame = application.getFrame(iPage.getFrameName());
		CssStyleSheet[] styleSheets = frame.getStyleSheets();
		if(styleSheets != null)
		{
			for(int i=0; i<styleSheets.length; i++)
			{
				iWriter.print("<link rel='stylesheet' type='text/css' href='");
				iWriter.print(styleSheets[i].getHref(iRequest));
				iWriter.println("'>");
			}
		}
		// include javascript
		HtmlUtils.includeBricksJavaScript(iRequest, iResponse, "Form.js");
		iWriter.println("</head>");
		
		iWriter.println("<body class=Calendar>");

		iWriter.println("<table class=Calendar>");

		// render a toolbar allowing to change the displayed month
		// toolbar:
		// << < [February 2008] > >>
		iWriter.print("<tr class=Toolbar>");
		// Spans eight columns: the week-number column plus seven days.
		iWriter.print("<th colspan=8>");
		
		iWriter.print("<div>");

		// render link to go to previous year
		cal.set(year, month, 1);
		// Each toolbar link resets cal to the 1st of the displayed month before shifting, because
		// the previous link left it moved; for January 2009 the previous-month link gets 12-2008.
		cal.add(Calendar.YEAR, -1);
		
		UrlBuilder url = application.createHandlerUrl(iRequest, this, "renderCalendar");
		// The target month goes into month in M-yyyy form, matching the parsing above, and
		// selected is passed on so the highlight survives navigation.
		url.setParameter("month", monthUrlFormat.format(cal.getTime()));
		if(selected != null)
		{
			url.setParameter("selected", selectedStr);
		}
		iWriter.print("<a class='PrevYear'");
		iWriter.print(" href='"); iWriter.print(url.toUrl(session.getLocaleConfig().getCharSet(), true)); iWriter.print("'");
		// The tooltip names the month the link leads to.
		iWriter.print(" title='"); iWriter.print(monthDisplayFormat.format(cal.getTime())); iWriter.print("'");
		iWriter.print(">&nbsp;</a>");
		iWriter.print("&nbsp;");

		// render link to go to previous month
		cal.set(year, month, 1);
		cal.add(Calendar.MONTH, -1);
		url = application.createHandlerUrl(iRequest, this, "renderCalendar");
		url.setParameter("month", monthUrlFormat.format(cal.getTime()));
		if(selected != null)
		{
			url.setParameter("selected", selectedStr);
		}
		iWriter.print("<a class='PrevMonth'");
		iWriter.print(" href='"); iWriter.print(url.toUrl(session.getLocaleConfig().getCharSet(), true)); iWriter.print("'");
		iWriter.print(" title='"); iWriter.print(monthDisplayFormat.format(cal.getTime())); iWriter.print("'");
		iWriter.print(">&nbsp;</a>");
		iWriter.print("&nbsp;");
		
		// render current name of month
		cal.set(year, month, 1);
		iWriter.print("<span class='Title'>");
		iWriter.print(monthDisplayFormat.format(cal.getTime()));
		iWriter.print("</span>"); // title
		iWriter.print("&nbsp;");

		// render link for next month
		cal.set(year, month, 1);
		cal.add(Calendar.MONTH, 1);
		url = application.createHandlerUrl(iRequest, this, "renderCalendar");
		url.setParameter("month", monthUrlFormat.format(cal.getTime()));
		if(selected != null)
		{
			url.setParameter("selected", selectedStr);
		}
		iWriter.print("<a class='NextMonth'");
		iWriter.print(" href='"); iWriter.print(url.toUrl(session.getLocaleConfig().getCharSet(), true)); iWriter.print("'");
		iWriter.print(" title='"); iWriter.print(monthDisplayFormat.format(cal.getTime())); iWriter.print("'");
		iWriter.print(">&nbsp;</a>");
		iWriter.print("&nbsp;");

		// render link for next year
		cal.set(year, month, 1);
		cal.add(Calendar.YEAR, 1);
		
		url = application.createHandlerUrl(iRequest, this, "renderCalendar");
		url.setParameter("month", monthUrlFormat.format(cal.getTime()));
		if(selected != null)
		{
			url.setParameter("selected", selectedStr);
		}
		iWriter.print("<a class='NextYear'");
		iWriter.print(" href='"); iWriter.print(url.toUrl(session.getLocaleConfig().getCharSet(), true)); iWriter.print("'");
		iWriter.print(" title='"); iWriter.print(monthDisplayFormat.format(cal.getTime())); iWriter.print("'");
		iWriter.print(">&nbsp;</a>");

		iWriter.print("</div>");
		
		iWriter.print("</th>");
		iWriter.println("</tr>");
		
		// change to 1st day of this month
		cal.set(year, month, 1);
		
		// render week day names
		// 1st column is for the week number
		//
		// Sem M  T  W  T  F  S  S
		// 5. 29 30 31  1  2  3  4
		//
		iWriter.print("<tr class=DayNames>");
		iWriter.print("<th scope=col class=Week>");
		iWriter.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "calendar.week")));
		iWriter.print("</th>");
		// The header starts at the locale's first weekday. With Monday (2), the loop writes 2 to
		// 6, then 0 and 1, which is Monday to Sunday; with Sunday (1), it writes 1 to 6, then 0.
		int firstDayInWeek = cal.getFirstDayOfWeek();
		int day = firstDayInWeek;
		for(int i=0; i<7; i++)
		{
			iWriter.print("<th scope=col>");
			iWriter.print(getDayName(iResponse.getLocale(), day));
			iWriter.print("</th>");
			
			// wraps to 0, which the lenient calendar resolves to saturday
			if(++day > 6)
			{
				day = 0;
			}
		}
		iWriter.println("</tr>");

		// change to 1st day of this month
		cal.set(year, month, 1);
		
		cal.set(Calendar.DAY_OF_MONTH, 1);
		int firstWeek = cal.get(Calendar.WEEK_OF_YEAR);
		int lastDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, lastDayOfMonth);
		// lastWeek, the week of the month's last day, is what ends the row loop below.
		int lastWeek = cal.get(Calendar.WEEK_OF_YEAR);

		// Moves back to the first day of the week that contains the 1st, so the first row can
		// start with days of the previous month. The steps back are counted from the 1st, since
		// its week may belong to the previous year (January in ISO-week locales).
		cal.set(year, month, 1);
		// The step count is the distance back to the first weekday: if the 1st is a Wednesday (4)
		// and weeks start on Monday (2), (4 - 2 + 7) % 7 = 2 days back; a Sunday 1st with a Monday
		// start goes back 6.
		cal.add(Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) - firstDayInWeek + 7) % 7));
		boolean lastWeekRendered = false;
		// Rows are written up to the row that starts in lastWeek; the check comes before writing,
		// so that row is still written. In December, lastWeek may be week 1 of the next year.
		while(lastWeekRendered == false)
		{
			// exit after this
			if(cal.get(Calendar.WEEK_OF_YEAR) == lastWeek) {
				lastWeekRendered = true;
			}
			
			iWriter.print("<tr class=Week>");
			iWriter.print("<td class=Week>"); // TODO don't hardcodeCSS class name here
			// write week number
			iWriter.print("<span>");
			// The number shown is that of the row's first day.
			iWriter.print(String.valueOf(cal.get(Calendar.WEEK_OF_YEAR)));
			iWriter.print("</span>");
			iWriter.print("</td>");

			for(int j=0; j<7; j++) // days of week
			{
				// store current day
				int dayInWeek = cal.get(Calendar.DAY_OF_WEEK);
				Date dayDate = cal.getTime();
				
				iWriter.print("<td class=Day>");
				
				iWriter.print("<a class='Day"); // TODO don't hardcode CSS class name here
				// The weekend is fixed to Saturday and Sunday, whatever the locale.
				if(dayInWeek == Calendar.SATURDAY || dayInWeek == Calendar.SUNDAY)
				{
					// mark weekend as well
					iWriter.print(" WeekEnd");
				}
				// Leading and trailing days from neighbouring months can still be clicked; they
				// only get an extra class.
				if(cal.get(Calendar.MONTH) != month)
				{
					// day is not in this month: the last and first few days
					iWriter.print(" OutMonth");
				}
				// Compares year, month and day only, so the time part of selected does not matter.
				if(selected != null && selected.getYear() == dayDate.getYear() && selected.getMonth() == dayDate.getMonth() && selected.getDate() == dayDate.getDate())
				{
					iWriter.print(" Selected");
				}
				iWriter.print("'");
				iWriter.print(" href='javascript:void(0)'");
				// A click writes the day, in the input format, into the form's field and closes
				// the popup; this is the text getValueFromRequest later parses.
				iWriter.print(" onclick=\""); iWriter.print("DateField_setDateAndClose('" + baseForm.getId() + "', '" + getFieldName() + "', '" + inputFormat.format(dayDate) +"'); return false;"); iWriter.print("\"");
				iWriter.print(">");
				
				iWriter.print(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
				iWriter.print("</a>");
				iWriter.print("</td>");
				
				// NOTE: cannot do: day = Calendar.DAY_OF_MONTH + 1 because domain of day of month
				//       depends on the month!!!
				// go to next day
				cal.add(Calendar.DAY_OF_YEAR, 1);
			}
			
			iWriter.println("</tr>");
		}

		iWriter.println("</table>");

		iWriter.println("</body>");

		iWriter.println("</html>");

		// Flushed and closed because this response is the whole popup page.
		iWriter.flush();
		iWriter.close();
	}
}
