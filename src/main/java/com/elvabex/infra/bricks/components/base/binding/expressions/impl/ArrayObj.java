/*
 * Compiles a list literal into an array expression. The constructor boxes each element's static
 * type and picks one component class from them, once. Each evaluation then builds a new array of
 * that class and fills it with the element values in order. The expression text is rebuilt from
 * the elements' own texts.
 */
package com.elvabex.infra.bricks.components.base.binding.expressions.impl;

import com.elvabex.infra.bricks.components.base.binding.expressions.ICompilationContext;
import com.elvabex.infra.bricks.components.base.binding.expressions.IEvaluable;
import com.elvabex.infra.bricks.components.base.binding.expressions.IExecutionContext;
import com.elvabex.infra.bricks.util.ReflectionHelper;

import java.lang.reflect.Array;
import java.lang.reflect.Type;

/**
 * Expression of a list literal, e.g. ['a','b'], evaluated as an array of the closest common
 * class of its elements. Read-only.
 */
public class ArrayObj implements IEvaluable {

	private IEvaluable[] elements;

	/**
	 * Fixed in the constructor and never changed afterwards; evaluate and getType both use it, so
	 * the runtime array class always matches the reported type.
	 */
	private Class componentClass;

	public ArrayObj(ICompilationContext iContext, IEvaluable[] iElements) {
		elements = iElements;
		// Boxed classes are collected because an array element slot holds objects, which makes an
		// int literal count as Integer here.
		Class[] classes = new Class[iElements.length];
		for (int i = 0; i < iElements.length; i++)
			classes[i] = ReflectionHelper.getNonPrimitiveClass(iElements[i].getType());
		componentClass = ReflectionHelper.getBestCompatibleClass(classes);
	}

	@Override
	public Object evaluate(IExecutionContext iContext) throws Exception {
		// A new array is allocated on every call, so changing a returned array does not affect
		// later evaluations; Array.set throws IllegalArgumentException when an element value does
		// not fit componentClass.
		Object array = Array.newInstance(componentClass, elements.length);
		for (int i = 0; i < elements.length; i++)
			Array.set(array, i, elements[i].evaluate(iContext));
		return array;
	}

	@Override
	public Class getType() {
		// The zero-length array is created only to obtain its class, e.g. String[] when
		// componentClass is String.
		return Array.newInstance(componentClass, 0).getClass();
	}

	@Override
	public Type getGenericType() {
		// An array literal has no type parameters, so the raw array class serves as its generic
		// type.
		return getType();
	}

	@Override
	public boolean isGetSet() {
		return false;
	}

	@Override
	public void set(IExecutionContext iContext, Object iValue) throws Exception {
		// A literal cannot be set.
	}

	@Override
	public String getExpression() {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < elements.length; i++) {
			// Elements are joined with a bare comma, so ['a', 'b'] reads back as ['a','b'].
			if (i > 0)
				sb.append(",");
			sb.append(elements[i].getExpression());
		}
		sb.append("]");
		return sb.toString();
	}

	@Override
	public String toString() {
		return "Expression: " + getExpression();
	}
}
