package com.elvabex.infra.bricks.components.base.binding.expressions.impl;

import com.elvabex.infra.bricks.components.base.binding.expressions.CompilationError;
import com.elvabex.infra.bricks.components.base.binding.expressions.ICompilationContext;
import com.elvabex.infra.bricks.components.base.binding.expressions.IEvaluable;
import com.elvabex.infra.bricks.components.base.binding.expressions.IExecutionContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * Expression referencing an attribute of an object.
 * If a method to write the attribute is defined, make this attribute writtable.
 */
public class Attribute implements IEvaluable {

	private static Object[] NO_ARG = new Object[0];
	
	private static Class[] GET_SIGNATURE = new Class[0];

	private java.lang.reflect.Method get;
	
	private java.lang.reflect.Method set;
	
	private IEvaluable object;
	
	private String attrName;
	
	/**
	 * Constructor with object and attribute name.
	 * The object type must have a public "getXxx" (or, for booleans, "isXxx") method with no argument, where attrName = "xxx".
	 * 
	 * @param iContext the compilation context.
	 * @param iName the attribute name.
	 * @param iObject the object whose type is examined to retrieve the attribute definition.
	 * @throws CompilationError when a configuration error is encountered.
	 */
	public Attribute(ICompilationContext iContext, String iName, IEvaluable iObject) throws CompilationError {
		// iName must be non-empty, since charAt(0) below fails otherwise. For "name" the accessors
		// looked up are getName(), isName() and setName(type).
		object = iObject;
		attrName = iName;
		Class objType = iObject.getType();
		
		// Find the getter; first try the getXxx() pattern.
		String getMethodName = "get" + Character.toUpperCase(attrName.charAt(0)) + attrName.substring(1);
		try {
			get = objType.getMethod(getMethodName, GET_SIGNATURE);
		} catch (Exception e) {
			// Then try the isXxx() pattern for booleans.
			String isMethodName = "is" + Character.toUpperCase(attrName.charAt(0)) + attrName.substring(1);
			try {
				// isXxx() is tried only after getXxx() fails, and is accepted only for boolean or
				// Boolean results.
				get = objType.getMethod(isMethodName, GET_SIGNATURE);
				// If ok, then check that the returned type is a Boolean.
				if (get.getReturnType() != Boolean.class && get.getReturnType() != boolean.class)
					throw new CompilationError("The 'is' getter signature is only allowed for boolean type attributes.");
					
			} catch (Exception e1) {
				// Fail
				throw new CompilationError("No such attribute: '" + attrName + "' (neither " + getMethodName + " nor " + isMethodName + " on object " + objType.getName() + ").", e);
			}
		}
		if ((get.getModifiers() & Modifier.PUBLIC) == 0)
			throw new CompilationError("Get method not public: " + get);

		String setMethodName = "set" + Character.toUpperCase(attrName.charAt(0)) + attrName.substring(1);
		try {
			// The setter must take exactly the getter's return type; if none is found the
			// attribute is read-only.
			set = objType.getMethod(setMethodName, get.getReturnType());
		} catch (Exception e) { /* no setter: read-only attribute */ }
		if (set != null && (set.getModifiers() & Modifier.PUBLIC) == 0)
			set = null;
	}
	
	@Override
	public Object evaluate(IExecutionContext iContext) throws Exception {
		Object obj = object.evaluate(iContext);
		// The getter's own exception is unwrapped from InvocationTargetException; being rethrown
		// from that handler, it is not wrapped again by the general catch below. Other reflection
		// failures, including a null target, are wrapped with the expression text.
		try {
			return get.invoke(obj, NO_ARG);
		} catch (InvocationTargetException e) {
			// Send the proper error up the chain
			if (e.getTargetException() instanceof Exception)
				throw (Exception) e.getTargetException();
			if (e.getTargetException() instanceof Error)
				throw (Error) e.getTargetException();
			throw e;
		} catch (Exception e) {
			throw new Exception("Error while getting Attribute: " + getExpression(), e);
		}
	}
	
	@Override
	public Type getGenericType() {
		return get.getGenericReturnType();
	}
	
	@Override
	public Class getType() {
		return get.getReturnType();
	}
	
	@Override
	public boolean isGetSet() {
		return set != null;
	}

	@Override
	public void set(IExecutionContext iContext, Object iValue) throws Exception {
		// With no setter the call silently does nothing; check isGetSet() first.
		if (set == null)
			return;
		Object obj = object.evaluate(iContext);
		try {
			// A null value cannot be passed to a primitive setter; use a default instead.
			if (iValue == null && get.getReturnType().isPrimitive()) {
				// int and short get 0 and boolean gets false; double, float, byte and char keep
				// null.
				if (get.getReturnType() == java.lang.Integer.TYPE)
					iValue = 0;
				else if (get.getReturnType() == java.lang.Short.TYPE)
					iValue = (short) 0;
				else if (get.getReturnType() == java.lang.Long.TYPE)
					iValue = 0;
				else if (get.getReturnType() == java.lang.Boolean.TYPE)
					iValue = false;
			}
			set.invoke(obj, iValue);
		} catch (InvocationTargetException e) {
			// Send the proper error up the chain
			if (e.getTargetException() instanceof Exception)
				throw (Exception) e.getTargetException();
			if (e.getTargetException() instanceof Error)
				throw (Error) e.getTargetException();
			throw e;
		} catch (Exception e) {
			throw new Exception("Error while setting Attribute: " + getExpression(), e);
		}
	}
	
	@Override
	public String getExpression() {
		// Rebuilds the source text from the parts, e.g. "user.name".
		return object.getExpression() + "." + attrName;
	}
	
	@Override
	public String toString() {
		return "Expression: " + getExpression();
	}
}
