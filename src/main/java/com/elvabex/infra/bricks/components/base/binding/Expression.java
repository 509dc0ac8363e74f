/*
 * Holds a binding expression, given as XML element content, and compiles it into an IEvaluable
 * during initialize. Bean names in the expression resolve through this object: "request" and
 * "locale" are built in, and every other name goes to the parent provider. Type queries, invoke
 * and setValue all delegate to the compiled evaluable. When compilation failed they return null or
 * false, or do nothing. At run time an ExecutionContext wraps the request, so name lookups during
 * evaluation reach getBeanValue.
 */
package com.elvabex.infra.bricks.components.base.binding;

import com.elvabex.infra.bricks.components.base.binding.expressions.ExpressionCompiler;
import com.elvabex.infra.bricks.components.base.binding.expressions.ICompilationContext;
import com.elvabex.infra.bricks.components.base.binding.expressions.IEvaluable;
import com.elvabex.infra.bricks.components.base.binding.expressions.IExecutionContext;
import com.elvabex.infra.bricks.components.base.binding.expressions.impl.ParseError;
import com.elvabex.infra.bricks.components.interfaces.BaseBeanProvider;
import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.xmlmapping.annotations.XmlContent;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.lang.reflect.Type;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("This component allows to declare expressions to get values from data sources.<br/>Ex: <code>mybean.attribute</code> is equivalent to the Java code: getBean(\"mybean\").getAttribute(),<br/>Ex: <code>mybean.items[0].id</code> is equivalent to the Java code: getBean(\"mybean\").getItems()[0].getId().")
@XmlElement
public class Expression
	extends BaseBeanProvider
	implements
		IBinding,
		IInitializable
	{

	@XmlDoc("null details (TODO).")
	@XmlContent
	private String string;
	/**
	 * Cached HTML id, computed on the first call to getID.
	 */
	private String _id;
	/**
	 * Null when parsing failed or a name could not be resolved; hasErrors reports exactly this.
	 */
	private IEvaluable _evaluable;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		super.initialize(initSupport, additionalSupport);
		// The text is trimmed before compiling, so the compiler, getID and toString all see it
		// without surrounding whitespace.
		string = string.trim();

		ExpressionCompiler compiler = new ExpressionCompiler(string);
		try {
			// The compilation context answers type lookups through getBeanType and
			// getBeanGenericType, so "request" and "locale" resolve even though no bean declares
			// them.
			_evaluable = compiler.compile(new CompilationContext());
		} catch (ParseError e) {
			// Syntax errors become a validation message on "content", using the parser's own text.
			initSupport.addValidationMessage(this, "content", 1, e.getMessage());
		} catch (ICompilationContext.UnresolvedObjectError e) {
			// no message here; the expression just stays uncompiled
		}
	}

	@Override
	public Type getGenericType() {
		if (_evaluable == null)
			return null;
		return _evaluable.getGenericType();
	}

	@Override
	public Class<?> getType() {
		if (_evaluable == null)
			return null;
		return _evaluable.getType();
	}

	@Override
	public boolean hasErrors() {
		return _evaluable == null;
	}

	@Override
	public Object invoke(HttpServletRequest iRequest)
	throws Exception
		{
		if (_evaluable == null)
			return null;
		return _evaluable.evaluate(new ExecutionContext(iRequest));
		}

	@Override
	public String getID() {
		// Derived once from the trimmed expression text, then reused.
		if (_id == null)
			_id = HtmlUtils.formatId(string);
		return _id;
	}

	@Override
	public boolean isGetSet() {
		if (_evaluable == null)
			return false;
		return _evaluable.isGetSet();
	}

	@Override
	public void setValue(HttpServletRequest iRequest, Object iValue)
	throws Exception
		{
		if (_evaluable == null)
			return;
		// Calls made while uncompiled are ignored silently; isGetSet reports whether the evaluable
		// accepts a value.
		_evaluable.set(new ExecutionContext(iRequest), iValue);
		}

	/**
	 * Turns UnresolvedBeanError into the compiler's UnresolvedObjectError, which initialize
	 * catches, leaving the expression uncompiled.
	 */
	private class CompilationContext implements ICompilationContext {
		@Override
		public Type getObjectGenericType(String iName) throws UnresolvedObjectError {
			try {
				return getBeanGenericType(iName);
			} catch (IBeanProvider.UnresolvedBeanError e) {
				throw new UnresolvedObjectError();
			}
		}
		@Override
		public Class<?> getObjectType(String iName) throws UnresolvedObjectError {
			try {
				return getBeanType(iName);
			} catch (IBeanProvider.UnresolvedBeanError e) {
				throw new UnresolvedObjectError();
			}
		}
	}

	@Override
	public Class<?> getBeanType(String iName) throws IBeanProvider.UnresolvedBeanError {
		// Built-in names are checked before the parent, so they shadow any parent bean named
		// "request" or "locale".
		if ("request".equals(iName))
			return HttpServletRequest.class;
		if ("locale".equals(iName))
			return Locale.class;
		return getParentBeanType(iName);
	}

	@Override
	public Type getBeanGenericType(String iName) throws IBeanProvider.UnresolvedBeanError {
		// Uses the same built-in rules as getBeanType, so raw and generic types agree.
		if ("request".equals(iName))
			return HttpServletRequest.class;
		if ("locale".equals(iName))
			return Locale.class;
		return getParentBeanGenericType(iName);
	}

	@Override
	public Object getBeanValue(HttpServletRequest iRequest, String iName) throws Exception {
		if ("request".equals(iName))
			return iRequest;
		if ("locale".equals(iName)) {
			// The locale is read from the request's BricksSession at evaluation time, not at
			// compile time.
			BricksSession session = BricksSession.getSession(iRequest);
			return session.getLocale();
		}
		return getParentBeanValue(iRequest, iName);
	}

	/**
	 * A new context is created for each invoke or setValue call, binding that call's request for
	 * name lookups.
	 */
	private class ExecutionContext implements IExecutionContext {
		private HttpServletRequest request;
		public ExecutionContext(HttpServletRequest iRequest) {
			request = iRequest;
		}
		@Override
		public Object getObject(String iName) throws Exception {
			return getBeanValue(request, iName);
		}
	}

	@Override
	public String toString() {
		return "{" + string + "}";
	}

}
