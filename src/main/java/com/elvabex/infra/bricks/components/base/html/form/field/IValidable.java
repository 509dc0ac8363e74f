package com.elvabex.infra.bricks.components.base.html.form.field;

import java.lang.reflect.Type;

/**
 * Describes the type of the value or values a component returns.
 */
public interface IValidable {
	/**
	 * Returns the type of the returned value(s).
	 */
	public Class<?> getValueType();

	/**
	 * Returns the (potential) generic type of the returned value(s).
	 */
	public Type getValueGenericType();
}
