/*
 * Serves type-ahead suggestions for an editable form field in two steps. renderJsAutocomplete
 * writes a script that asks a service URL for values one second after the last keystroke.
 * jsonRequest answers that request by storing the typed text as a request bean and evaluating the
 * CompletedValues binding. initialize registers the component as request handler under a path
 * built from the form's path ID and the field name. The component is also a bean provider: it
 * answers for its value bean name itself and passes every other name to its parent.
 */
package com.elvabex.infra.bricks.components.base.html.form.field;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.interfaces.BaseBeanProvider;
import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.util.ReflectionHelper;
import com.elvabex.infra.bricks.util.UrlBuilder;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Dynamic auto-completion field.<br/>
 * This field retrieves completed values dynamically when the user types on the
 * keyboard.
 */
@XmlDoc("Auto-completion component that retrieves completed values dynamically.")
@XmlElement
public class DynAutocomplete extends BaseBeanProvider
		implements IAutocomplete, IInitializable {
	private static Log logger = LogFactory.getLog(DynAutocomplete.class);
	@XmlRoot
	protected Application application;
	/**
	 * Name of the request attribute where jsonRequest stores the typed text; the three getBean
	 * methods compare names against it, so CompletedValues can read the text as a String bean.
	 */
	@XmlDoc("Name of the bean containing the current value. Default: $value.")
	@XmlAttribute(name = "ValueBeanName", required = false)
	private String valueBeanName = "$value";
	@XmlDoc("Binding that returns a list of completed values. Value Bean may be used here.")
	@XmlChild(name = "CompletedValues")
	private IBinding completedValues;

	/**
	 * Enclosing editable field; it supplies the form path and field name used to build the handler
	 * path.
	 */
	@XmlAncestor
	private BaseEditableField field;

	/**
	 * Example: form path ID "F" and field name "city" give "F.city.Autocomplete"; initialize
	 * registers the handler under this same key.
	 */
	public String getPathID() {
		return field.getForm().getPathID() + "." + field.getFieldName()
				+ ".Autocomplete";
	}

	@Override
	public void initialize(IInitializationSupport initSupport,
			Object additionalSupport) {
		super.initialize(initSupport, additionalSupport);
		// Registration happens before the binding check, so the handler is registered even when
		// CompletedValues fails validation.
		application.registerRequestHandler(this.getPathID(), this);
		// The element type is checked only when the binding initialises; a CompletedValues whose
		// element class is not String is reported as a validation message rather than thrown.
		if (initSupport.initialize(completedValues)) {
			Class<?> valueClass = ReflectionHelper
					.getVectorElementClass(completedValues.getGenericType());
			if (valueClass != String.class) {
				initSupport
						.addValidationMessage(
								this,
								"CompletedValues",
								1,
								"Expression 'CompletedValues' must return a vector of String.");
			}
		}
	}

	@SuppressWarnings("rawtypes")
	public void renderJsAutocomplete(String iJsCallbackFnName,
			HttpServletRequest iRequest, HttpServletResponse iResponse)
			throws Exception {
		PrintWriter writer = iResponse.getWriter();
		HtmlUtils.includeBricksJavaScript(iRequest, iResponse, "Common.js");
		HtmlUtils.includeBricksJavaScript(iRequest, iResponse,
				"Autocomplete.js");
		// The service URL points back at this component's jsonRequest method, with "values.json"
		// as the resource name.
		UrlBuilder jsonRequestUrl = application.createServiceUrl(iRequest,
				this, "jsonRequest", "values.json");
		writer.println("<script language='javascript' type='text/javascript'>");
		// Each call clears any pending timer and starts a new one, so a burst of keystrokes sends
		// a single request 1000 ms after the last key. The timer variable has a fixed global name,
		// so every dynamic autocomplete on one page shares it.
		writer.println("var Autocomplete_DynTimeout = undefined;\n"
				+ "function " + iJsCallbackFnName + "(textField)\n" + "{\n"
				+ "\tif(Autocomplete_DynTimeout != undefined)\n" + "\t{\n"
				+ "\t\tclearTimeout(Autocomplete_DynTimeout);\n"
				+ "\t\tAutocomplete_DynTimeout = undefined;\n" + "\t}\n"
				+ "\tAutocomplete_DynTimeout = setTimeout(function() {\n"
				+ "\t\tAutocomplete_getDynValues(textField, '"
				+ jsonRequestUrl.toUrl(iResponse.getCharacterEncoding(), false)
				+ "');\n" + "\t}, 1000);\n" + "}");
		writer.println("</script>");
	}

	@SuppressWarnings("rawtypes")
	public void jsonRequest(HttpServletRequest iRequest,
			HttpServletResponse iResponse) throws Exception {
		logger.debug("jsonRequest(): " + iRequest.getQueryString());
		BricksSession session = BricksSession.getSession(iRequest);
		// The charset comes from the session locale, and the no-cache headers make the browser
		// fetch fresh suggestions for every request.
		iResponse.setContentType("text/plain;charset="
				+ session.getLocaleConfig().getCharSet());
		iResponse.setHeader("Cache-Control", "no-cache");
		iResponse.setHeader("Pragma", "no-cache");
		iResponse.setDateHeader("Expires", 0);
		PrintWriter iWriter = iResponse.getWriter();
		// The typed text must be set as an attribute before the binding runs, because the binding
		// reads it back through getBeanValue; a missing parameter stores null.
		String value = iRequest.getParameter("value");
		iRequest.setAttribute(this.valueBeanName, value);
		// A null result is written as the literal null instead of an array.
		Collection<?> proposedValues = ReflectionHelper
				.obj2Collection(completedValues.invoke(iRequest));
		if (proposedValues == null)
			iWriter.print("null");
		else {
			// Writes a JavaScript array of single-quoted strings. For example, "Paris" and "Pau"
			// give ['Paris','Pau'], and an empty collection gives []. String.valueOf turns a null
			// element into 'null'.
			iWriter.print("[");
			int i = 0;
			for (Object val : proposedValues) {
				if (i > 0)
					iWriter.print(",");
				iWriter.print("'");
				iWriter.print(HtmlUtils.encode2JsString(String.valueOf(val)));
				iWriter.print("'");
				i++;
			}
			iWriter.print("]");
		}
		iWriter.flush();
		iWriter.close();
	}

	/**
	 * Only the value bean name is resolved here, always as String; all other names go to the
	 * parent provider.
	 */
	public Class<?> getBeanType(String iName) throws IBeanProvider.UnresolvedBeanError {
		if (this.valueBeanName.equals(iName))
			return java.lang.String.class;
		else
			return getParentBeanType(iName);
	}

	public Type getBeanGenericType(String iName) throws IBeanProvider.UnresolvedBeanError {
		if (this.valueBeanName.equals(iName))
			return java.lang.String.class;
		else
			return getParentBeanGenericType(iName);
	}

	public Object getBeanValue(HttpServletRequest iRequest, String iName)
			throws Exception {
		if (this.valueBeanName.equals(iName))
			return iRequest.getAttribute(iName);
		else
			return getParentBeanValue(iRequest, iName);
	}
}
