/*
 * Wraps a constant fixed at construction. Evaluation returns that same object every time, its type
 * is the object's runtime class, and its expression text puts strings in quotes and prints any
 * other value with String.valueOf.
 */
package com.elvabex.infra.bricks.components.base.binding.expressions.impl;

import com.elvabex.infra.bricks.components.base.binding.expressions.ICompilationContext;
import com.elvabex.infra.bricks.components.base.binding.expressions.IEvaluable;
import com.elvabex.infra.bricks.components.base.binding.expressions.IExecutionContext;

import java.lang.reflect.Type;

/**
 * Expression of a literal: a string, a boolean or an integer. Read-only.
 */
public class StaticObj implements IEvaluable {

	private Object value;

	public StaticObj(ICompilationContext iContext, Object iValue) {
		value = iValue;
	}

	@Override
	public Object evaluate(IExecutionContext iContext) throws Exception {
		return value;
	}

	@Override
	public Class getType() {
		// The value must not be null, otherwise both type getters throw NullPointerException.
		return value.getClass();
	}

	@Override
	public Type getGenericType() {
		return value.getClass();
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
		// E.g. abc gives 'abc' and 42 gives 42; quote characters inside a string are not escaped.
		if (value instanceof String)
			return "'" + value + "'";
		return String.valueOf(value);
	}

	@Override
	public String toString() {
		return "Expression: " + getExpression();
	}
}
