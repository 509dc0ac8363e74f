package com.elvabex.infra.bricks.components.base.binding.expressions;

/**
 * Context in which an expression is evaluated; resolves objects by name.
 */
public interface IExecutionContext {

	/**
	 * Returns the object bound to iName when an expression is evaluated.
	 */
	Object getObject(String iName) throws Exception;
}
