/*
 * Binds a method call when the expression is compiled. The constructor scans the target's static
 * type for a method with the given name and argument count whose parameters accept each argument's
 * static type, and keeps the first match. Evaluation computes the target first, then the arguments
 * from left to right, and invokes the bound method by reflection. Exceptions thrown inside the
 * method are passed up unwrapped. The result type is the method's declared return type.
 */
package com.elvabex.infra.bricks.components.base.binding.expressions.impl;

import com.elvabex.infra.bricks.components.base.binding.expressions.CompilationError;
import com.elvabex.infra.bricks.components.base.binding.expressions.ICompilationContext;
import com.elvabex.infra.bricks.components.base.binding.expressions.IEvaluable;
import com.elvabex.infra.bricks.components.base.binding.expressions.IExecutionContext;
import com.elvabex.infra.bricks.util.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * Expression calling a public method of an object, e.g. a.b.m(x, 'y'). The method is chosen by
 * name and number of arguments, among those whose parameters accept the argument types.
 * Read-only.
 */
public class Method implements IEvaluable {

	private java.lang.reflect.Method method;

	private IEvaluable target;

	private IEvaluable[] arguments;

	public Method(ICompilationContext iContext, String iName, IEvaluable iTarget, IEvaluable[] iArguments) throws CompilationError {
		target = iTarget;
		arguments = iArguments;
		Class objType = iTarget.getType();
		java.lang.reflect.Method[] methods = objType.getMethods();
		// The loop stops at the first match, so when several overloads accept the arguments, the
		// winner depends on the order of getMethods, which the JDK does not specify.
		for (int i = 0; i < methods.length && method == null; i++) {
			if (!methods[i].getName().equals(iName) || methods[i].getParameterTypes().length != iArguments.length)
				continue;
			if ((methods[i].getModifiers() & Modifier.PUBLIC) == 0)
				continue;
			Class[] params = methods[i].getParameterTypes();
			boolean matches = true;
			// Stops at the first parameter that does not accept its argument's static type.
			for (int j = 0; j < params.length && matches; j++)
				matches = ReflectionHelper.isAssignable(params[j], iArguments[j].getType());
			if (matches)
				method = methods[i];
		}
		// Example message: No such method: 'm' with 2 argument(s) on object java.lang.String.
		if (method == null)
			throw new CompilationError("No such method: '" + iName + "' with " + iArguments.length + " argument(s) on object " + objType.getName() + ".");
	}

	@Override
	public Object evaluate(IExecutionContext iContext) throws Exception {
		// The target is evaluated before the arguments; a null target for an instance method makes
		// invoke throw NullPointerException, which is then wrapped by the second catch.
		Object obj = target.evaluate(iContext);
		Object[] args = new Object[arguments.length];
		for (int i = 0; i < arguments.length; i++)
			args[i] = arguments[i].evaluate(iContext);
		// An exception thrown inside the called method arrives wrapped in
		// InvocationTargetException and is rethrown as it is. Other failures of invoke, such as
		// access or argument mismatch, get wrapped with the expression text. A throw from the
		// first catch is not caught by the second, because catch clauses of one try do not cover
		// each other.
		try {
			return method.invoke(obj, args);
		} catch (InvocationTargetException e) {
			// Send the proper error up the chain
			if (e.getTargetException() instanceof Exception)
				throw (Exception) e.getTargetException();
			if (e.getTargetException() instanceof Error)
				throw (Error) e.getTargetException();
			// Reached only for a Throwable that is neither an Exception nor an Error.
			throw e;
		} catch (Exception e) {
			throw new Exception("Error while calling Method: " + getExpression(), e);
		}
	}

	@Override
	public Class getType() {
		// For a void method this is void.class.
		return method.getReturnType();
	}

	@Override
	public Type getGenericType() {
		return method.getGenericReturnType();
	}

	@Override
	public boolean isGetSet() {
		return false;
	}

	@Override
	public void set(IExecutionContext iContext, Object iValue) throws Exception {
		// A method result cannot be set.
	}

	@Override
	public String getExpression() {
		StringBuilder sb = new StringBuilder(target.getExpression());
		// The resolved method's name is used, which equals the name given at compile time.
		sb.append(".").append(method.getName()).append("(");
		for (int i = 0; i < arguments.length; i++) {
			if (i > 0)
				sb.append(",");
			sb.append(arguments[i].getExpression());
		}
		sb.append(")");
		return sb.toString();
	}

	@Override
	public String toString() {
		return "Expression: " + getExpression();
	}
}
