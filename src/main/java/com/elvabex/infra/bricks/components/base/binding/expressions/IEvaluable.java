package com.elvabex.infra.bricks.components.base.binding.expressions;

import java.lang.reflect.Type;

/**
 * An evaluable expression, returning a result within a context.
 */
public interface IEvaluable {
	
	/**
	 * Returns the runtime value of the expression for the given context.
	 * @throws Exception in case of error.
	 */
	Object evaluate(IExecutionContext iContext) throws Exception;

	/**
	 * Returns the type of the value returned by this evaluable.
	 */
	Class getType();

	/**
	 * Returns the generic type of the value returned by this evaluable.
	 */
	Type getGenericType();

	/**
	 * Returns true if this evaluable will support <code>set()</code>.
	 */
	boolean isGetSet();
	
	/**
	 * Sets the value of this expression.
	 * @throws Exception in case of error.
	 */
	void set(IExecutionContext iContext, Object iValue) throws Exception;
	
	/**
	 * Returns the expression defining this evaluable.
	 */
	String getExpression();
}
