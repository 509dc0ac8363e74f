package com.elvabex.infra.xmlmapping.utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.xml.bind.DatatypeConverter;

/**
 * Maps the Java simple types to the XSD built-in types, and converts values from and to their
 * lexical form. A class that is not simple (a component, an enumeration) gives null everywhere.
 */
public final class XsdHelper {
	private static final HashMap TYPES = new HashMap();
	static {
		TYPES.put(String.class, "string");
		TYPES.put(Boolean.class, "boolean");
		TYPES.put(Boolean.TYPE, "boolean");
		TYPES.put(Integer.class, "int");
		TYPES.put(Integer.TYPE, "int");
		TYPES.put(Long.class, "long");
		TYPES.put(Long.TYPE, "long");
		TYPES.put(Short.class, "short");
		TYPES.put(Short.TYPE, "short");
		TYPES.put(Byte.class, "byte");
		TYPES.put(Byte.TYPE, "byte");
		TYPES.put(Float.class, "float");
		TYPES.put(Float.TYPE, "float");
		TYPES.put(Double.class, "double");
		TYPES.put(Double.TYPE, "double");
		TYPES.put(Character.class, "string");
		TYPES.put(Character.TYPE, "string");
		TYPES.put(BigDecimal.class, "decimal");
		TYPES.put(BigInteger.class, "integer");
		TYPES.put(byte[].class, "base64Binary");
		TYPES.put(Date.class, "dateTime");
		TYPES.put(Calendar.class, "dateTime");
	}

	private XsdHelper() {
	}

	/**
	 * @param iClass a Java class
	 * @return the XSD built-in type name (without prefix, e.g. "int"), null if the class is not simple
	 */
	public static String getSimpleType(Class iClass) {
		return (String) TYPES.get(iClass);
	}

	/**
	 * @param iText the lexical form
	 * @param iClass the expected class
	 * @return the value (primitives boxed), null if the class is not simple
	 * @throws Exception if the text is not a valid value of the type
	 */
	public static Object parseSimpleType(String iText, Class iClass) throws Exception {
		String type = getSimpleType(iClass);
		if (type == null || iText == null) return null;
		if (iClass == String.class) return iText;
		String text = iText.trim();
		if (iClass == Character.class || iClass == Character.TYPE) {
			if (iText.length() == 1) return new Character(iText.charAt(0));
			if (text.length() != 1) throw new IllegalArgumentException("Not a single character: '" + iText + "'");
			return new Character(text.charAt(0));
		}
		if (type.equals("boolean")) {
			if (text.equals("true") || text.equals("1")) return Boolean.TRUE;
			if (text.equals("false") || text.equals("0")) return Boolean.FALSE;
			throw new IllegalArgumentException("Not a boolean: '" + iText + "'");
		}
		if (type.equals("int")) return new Integer(DatatypeConverter.parseInt(text));
		if (type.equals("long")) return new Long(DatatypeConverter.parseLong(text));
		if (type.equals("short")) return new Short(DatatypeConverter.parseShort(text));
		if (type.equals("byte")) return new Byte(DatatypeConverter.parseByte(text));
		if (type.equals("float")) return new Float(DatatypeConverter.parseFloat(text));
		if (type.equals("double")) return new Double(DatatypeConverter.parseDouble(text));
		if (type.equals("decimal")) return DatatypeConverter.parseDecimal(text);
		if (type.equals("integer")) return DatatypeConverter.parseInteger(text);
		if (type.equals("base64Binary")) return DatatypeConverter.parseBase64Binary(text);
		Calendar cal = DatatypeConverter.parseDateTime(text);
		return iClass == Date.class ? cal.getTime() : cal;
	}

	/**
	 * @param iValue a value
	 * @param iClass the class it is declared with
	 * @return the lexical form, null if the class is not simple or the value is null
	 */
	public static String formatSimpleType(Object iValue, Class iClass) {
		String type = getSimpleType(iClass);
		if (type == null || iValue == null) return null;
		if (type.equals("decimal")) return DatatypeConverter.printDecimal((BigDecimal) iValue);
		if (type.equals("float")) return DatatypeConverter.printFloat(((Float) iValue).floatValue());
		if (type.equals("double")) return DatatypeConverter.printDouble(((Double) iValue).doubleValue());
		if (type.equals("base64Binary")) return DatatypeConverter.printBase64Binary((byte[]) iValue);
		if (type.equals("dateTime")) {
			Calendar cal = iValue instanceof Calendar ? (Calendar) iValue : Calendar.getInstance();
			if (iValue instanceof Date) cal.setTime((Date) iValue);
			return DatatypeConverter.printDateTime(cal);
		}
		return iValue.toString();
	}
}
