/*
 * Display modes for a date value, plus two helpers that map a mode to the matching input or output
 * DateFormat supplied by the user's locale configuration. The modes are stateless instances
 * matched by reference, which is why the helpers test them with == rather than equals.
 */
package com.elvabex.infra.bricks.components.base.enums;

import com.elvabex.infra.bricks.session.ILocaleConfig;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlEnumeration;

import java.text.DateFormat;

@XmlEnumeration
@XmlDoc("This enumeration allows to set the type of display for a Date.")
public class DateType {
	
	@XmlDoc("Displays the date only (with format according to the user locale).")
	public static DateType DateOnly = new DateType();
	 
    @XmlDoc("Displays the time only (with format according to the user locale).")
    public static DateType TimeOnly = new DateType();

    @XmlDoc("Displays the date and the time (with format according to the user locale).")
    public static DateType DateAndTime = new DateType();
    
    /**
     * Picks the parsing format: DateAndTime and TimeOnly each get their own format, while
     * DateOnly, null or any other instance falls through to the date-only input format.
     */
    public static DateFormat getInputFormat(ILocaleConfig iLocaleConfig, DateType iType) {
 	   if (iType == DateAndTime) {
 		   return iLocaleConfig.getDateTimeInputFormat();
 	   } else if (iType == TimeOnly) {
 		   return iLocaleConfig.getTimeInputFormat();
 	   } else{
 		   return iLocaleConfig.getDateInputFormat();
 	   }
    }
    
    /**
     * Mirrors getInputFormat for display, with the same fallback to the date-only format for
     * DateOnly, null or any other instance.
     */
    public static DateFormat getOutputFormat(ILocaleConfig iLocaleConfig, DateType iType) {
    	if (iType == DateAndTime) {
 		   return iLocaleConfig.getDateTimeOutputFormat();
 	   } else if (iType == TimeOnly) {
 		   return iLocaleConfig.getTimeOutputFormat();
 	   } else{
 		   return iLocaleConfig.getDateOutputFormat();
 	   }
    }
}
