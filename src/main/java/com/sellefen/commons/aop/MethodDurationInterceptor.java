/*
 * Times each intercepted call in wall-clock milliseconds and, if INFO logging is on, logs the
 * duration once the call returns or throws, with the MethodDuration annotation in annotationTarget
 * choosing the message detail.
 */
package com.sellefen.commons.aop;

import com.sellefen.commons.aop.annotation.MethodDuration;

import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Method interceptor for logging the method call durations.
 */
public class MethodDurationInterceptor extends AdvisorInterceptor {
	/** Serial version UID. */
	private static final long serialVersionUID = 209489587176210355L;

	private static final Logger log = Logger
			.getLogger(MethodDurationInterceptor.class);

	@Override
	public Object invoke(final MethodInvocation method) throws Throwable {
		long start = System.currentTimeMillis();

		// The finally block logs even when proceed throws, and the exception still propagates.
		try {
			return method.proceed();
		}

		finally {
			long end = System.currentTimeMillis();
			long timeMs = end - start;

			if (log.isEnabledFor(Level.INFO)) {

				MethodDuration annotation = (MethodDuration) this.annotationTarget;
				// Verbose mode logs the invocation's toString, otherwise only the method name,
				// e.g. "[AOP] Method 'save()' took: 12ms."
				if (annotation.verboseMode()) {
					log.info("[AOP] Method '" + method.toString()
							+ "()' took: " + timeMs + "ms.");
				} else {
					log.info("[AOP] Method '" + method.getMethod().getName()
							+ "()' took: " + timeMs + "ms.");
				}
			}
		}
	}
}
