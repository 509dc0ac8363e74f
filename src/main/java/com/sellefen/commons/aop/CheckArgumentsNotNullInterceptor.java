/*
 * Rejects a call to an intercepted method before the method runs when any of its arguments is
 * null, naming the first null argument.
 */
package com.sellefen.commons.aop;

import com.sellefen.commons.aop.exception.NullArgumentException;

import org.aopalliance.intercept.MethodInvocation;

/**
 * Method interceptor that refuses null arguments with a NullArgumentException.
 */
public class CheckArgumentsNotNullInterceptor extends AdvisorInterceptor {
	/** Serial version UID. */
	private static final long serialVersionUID = -6032476380617946395L;

	@Override
	public Object invoke(final MethodInvocation method) throws Throwable {
		Object[] arguments = method.getArguments();
		for (int i = 0; i < arguments.length; i++) {
			if (arguments[i] == null) {
				// The position is zero-based, so a null second argument gives "Argument 1 of
				// method ..."; the target method is never reached.
				throw new NullArgumentException("Argument " + i + " of method '"
						+ method.getMethod().getName() + "()' is null.");
			}
		}
		return method.proceed();
	}
}
