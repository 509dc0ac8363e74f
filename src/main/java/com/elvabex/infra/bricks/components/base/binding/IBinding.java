package com.elvabex.infra.bricks.components.base.binding;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;

/** This component interface allows to declare a <b>get</b> data binding.<br/>
 * Such a binding is used by the presentation layer to retrieve values from ui controls during the rendering process.
 */
@XmlDoc("This component interface allows to declare a <b>get</b> data binding.<br/>Such a binding is used by the presentation layer to retrieve values from ui control during the rendering process.")
@XmlSubstitutionGroup
public interface IBinding
	{

	/**
	 *
	 * Should be unique, format is function of implementation.
	 *
	 * @return a textual id meant to be used in for, check, name, and id attributes of html tags. Follows conventions for formatting and number unique ids.
	 */
	String getID();

	/**
	 *
	 * @return the class of the data that will be retrieved.
	 */
	Class<?> getType();

	/**
	 *
	 * @return the generic type of the data that will be retrieved.
	 */
	Type getGenericType();

	/** Returns the binding output.
	 *  Commonly used to retrieve data coming from backing bean and convert it to text to inject into page's html.
	 * @param iRequest the ServletRequest object managed by the servlet container.
	 * @return the binding output.
	 * @throws Exception if anything goes wrong...
	 */
	Object invoke(HttpServletRequest iRequest) throws Exception;

	/**
	 *
	 * @return true if the binding could not be compiled: it then gives no value.
	 */
	boolean hasErrors();
	/**
	 *
	 * @return true if a value can also be set through this binding.
	 */
	boolean isGetSet();

	/** Sets a value to this binding object.
	 *  Commonly used to set data from ui control into the backing bean.
	 * @param iRequest the ServletRequest object managed by the servlet container.
	 * @param iValue the value to set.
	 * @throws Exception if anything goes wrong...
	 */
	void setValue(HttpServletRequest iRequest, Object iValue) throws Exception;

	/**
	 * This exception is thrown when it is impossible to resolve in any way a binding,
	 * which means it doesn't point to anything existing (bean, field, etc...).
	 *
	 */
	public static class UnresolvedBindingError extends Exception {
		/**
		 * Fixed serialization id, since Exception is Serializable.
		 */
		private static final long serialVersionUID = 1l;
	}

}
