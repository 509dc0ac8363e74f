/*
 * Declares one named bean from XML: its name, life scope and class name. During initialize it
 * loads the class and checks for a public no-argument constructor, recording a validation message
 * for each problem it finds. initialize must run before getType or getObject, because both read
 * the loaded class. getObject returns the instance already stored in the scope's attribute store
 * under the bean name, or creates one and stores it there.
 */
package com.elvabex.infra.bricks.components.base.binding;

import com.elvabex.infra.bricks.components.base.enums.Scope;
import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;

/** A bean object.<br/>This is an Object with public attributes getter/setter.
 */
@XmlDoc("A bean object.<br/>This is an object with public getter and setter methods.")
@XmlElement
public class Bean
	implements
		IInitializable
	{

	/**
	 * An empty parameter-type array, passed to getConstructor to look up the public no-argument
	 * constructor.
	 */
	private static Class<?>[] DEFAULT_CONSTR = new Class<?>[0];

	@XmlDoc("The bean name.")
	@XmlAttribute(name="Name")
	private String name;

	@XmlDoc("The life scope of the bean.<br/>Defines when the bean should be instantiated and destroyed.")
	@XmlAttribute(name="LifeScope")
	private Scope lifeScope;

	@XmlDoc("The bean class. Should have a public default constructor if you expect the presentation layer to instantiate it.")
	@XmlAttribute(name="Class")
	private String className;

	/**
	 * Filled in by initialize from className; it stays null when the class cannot be loaded, and
	 * getType then throws UnresolvedBeanError.
	 */
	private Class<?> _class;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		try {
			_class= Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A load failure is recorded against the "Class" attribute and _class stays null; the
			// codes 1 here and 3 below are passed through as given.
			initSupport.addValidationMessage(this, "Class", 1, "Bean class '" + className + "' not found.");
		}
		if (_class != null) {
			try {
				// The returned constructor is discarded, since only the lookup's success matters;
				// a failure is recorded but keeps _class, so type queries still work.
				_class.getConstructor(DEFAULT_CONSTR);
			} catch (Exception e) {
				initSupport.addValidationMessage(this, "Class", 3, "Bean class '" + className + "' has no default constructor. Won't be able to instantiate.");
			}
		}
	}

	public String getName() {
		return name;
	}

	/** Return the Java type of the bean.
	 * @return the Java type of the bean.
	 */
	public Type getGenericType()
	throws IBeanProvider.UnresolvedBeanError
		{
		// No type arguments are tracked, so the generic type is just the raw class.
		return getType();
		}

	/** Return the Java type of the bean.
	 * @return the Java type of the bean.
	 */
	public Class<?> getType()
	throws IBeanProvider.UnresolvedBeanError
		{
		if (_class == null)
			throw new IBeanProvider.UnresolvedBeanError();
		return _class;
		}

	/** Get an instance object of the bean class.
	 * @param iRequest the ServletRequest object managed by the servlet container.
	 * @return an instance object of the bean class.
	 */
	public Object getObject(HttpServletRequest iRequest)
	throws Exception
		{
		Object obj = null;

		// Looks for an existing instance, keyed by bean name, in the store matching lifeScope;
		// with any other scope obj stays null, so each call builds a new, unstored instance.
		if (lifeScope == Scope.Request)
			obj = iRequest.getAttribute(getName());
		else if (lifeScope == Scope.Session)
			obj = iRequest.getSession().getAttribute(getName());
		else if (lifeScope == Scope.Application)
			obj = iRequest.getSession().getServletContext().getAttribute(getName());
		else if (lifeScope == Scope.PageContext) {
			// PageContext beans live in the current page context of the request's BricksSession.
			BricksSession session = BricksSession.getSession(iRequest);
			obj = session.getCurrentPageContext().getAttribute(getName());
		}

		// Creation happens only when the store has no instance, and the new object is saved to the
		// same store for reuse. For example, with a Session-scoped bean "cart", the first call
		// creates the object and sets the session attribute "cart"; later calls in that session
		// return that same object.
		if (obj == null) {
			obj = _class.newInstance();
			if (lifeScope == Scope.Request)
				iRequest.setAttribute(getName(), obj);
			else if (lifeScope == Scope.Session)
				iRequest.getSession().setAttribute(getName(), obj);
			else if (lifeScope == Scope.Application)
				iRequest.getSession().getServletContext().setAttribute(getName(), obj);
			else if (lifeScope == Scope.PageContext) {
				BricksSession session = BricksSession.getSession(iRequest);
				session.getCurrentPageContext().setAttribute(getName(), obj);
			}
		}

		return obj;
		}

	public String toString() {
		return "Bean '" + name + "' (" + className + ")";
	}

}
