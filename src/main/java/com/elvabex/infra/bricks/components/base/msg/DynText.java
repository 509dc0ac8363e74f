/*
 * Renders the value of one data binding as text for the current request. A null value becomes an
 * empty string. Arrays of any element type and java.util.List values are flattened recursively
 * into comma-separated text, and anything else goes through toString(). Any exception from the
 * binding or the conversion is logged and replaced by '!error!'.
 */
package com.elvabex.infra.bricks.components.base.msg;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.lang.reflect.Array;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Allows to retrieve a textual message from the application.
 * The messages is retrieved from the declared Bind, and converted into string.
 */
@XmlDoc("This component allows to retrieve textual message from the application.<br/>"+
		"It is gets the message from the defined data binding.")
@XmlElement
public class DynText
	implements IMessage, IInitializable {

	/** Logger. */
	private static Log logger = LogFactory.getLog(DynText.class);

	/** The binding to retrieve the data. */
	@XmlDoc("The data binding to retrieve the text.<br/>" +
			"If the binding type is not <code>java.lang.String</code>, the method <code>toString()</code> is used.<br/>" +
			"If the binding returns <code>null</code>, this component returns an empty String.")
	@XmlChild(direct=true, name="Bind")
	private IBinding bind;

	/**
	 * Nothing is prepared here; the binding is evaluated again on every getMessage call.
	 */
	@Override
	public void initialize(IInitializationSupport iInitSupport, Object iAdditionalSupport) {
	}

	@Override
	public String getMessage(HttpServletRequest iRequest) {
		try {
			Object o = this.bind.invoke(iRequest);
			if (o == null)
				return "";
			return obj2String(o);
		}
		catch (Throwable e) {
			logger.error("Exception while evaluating dynamic message.", e);
			return "!error!";
		}
	}

	/** Convert an object into string. */
	private static String obj2String(Object iObj) {
		StringBuffer buffer = new StringBuffer();
		obj2String(buffer, iObj);
		return buffer.toString();
	}
	
	/** Convert an object into string. */
	private static void obj2String(StringBuffer buffer, Object iObj) {
		if (iObj == null)
			return;
		
		if (iObj.getClass().isArray()) {
			// Brackets are added only when text already precedes this collection in the buffer, so
			// the outermost one is written bare. For example, [a, [b, c]] gives 'a, [b, c]', but
			// [[b, c], a] gives 'b, c, a' because the inner list is written into a still-empty
			// buffer.
			boolean brackets = buffer.length()>0;
			if (brackets)
				buffer.append('[');
			int len = Array.getLength(iObj);
			for (int i=0; i<len; ++i) {
				if (i>0) buffer.append(", ");
				// Array.get boxes primitive elements, so an int[] {1, 2} prints '1, 2'. A null
				// element adds nothing but keeps its separator, as in 'a, , b'.
				Object o = Array.get(iObj, i);
				obj2String(buffer, o);
			}
			if (brackets)
				buffer.append(']');
		}
		else if (iObj instanceof java.util.List) {
			boolean brackets = buffer.length()>0;
			if (brackets)
				buffer.append('[');
			for (int i=0; i<((java.util.List)iObj).size(); ++i) {
				if (i>0) buffer.append(", ");
				// Lists are read by index with get(i), mirroring the array branch and following
				// the same bracket rule.
				Object o = ((java.util.List)iObj).get(i);
				obj2String(buffer, o);
			}
			if (brackets)
				buffer.append(']');
		}
		else {
			buffer.append(iObj.toString());
		}
	}
}
