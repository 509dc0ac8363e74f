/*
 * Logs the name and arguments of each intercepted call at INFO level, then runs the call and
 * returns its result unchanged.
 */
package com.sellefen.commons.aop;

import java.util.Arrays;

import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Method interceptor for logging the method calls with their arguments.
 */
public class BasicMethodTraceInterceptor extends AdvisorInterceptor {
	/** Serial version UID. */
	private static final long serialVersionUID = 4466236937484712286L;

	private static final Logger log = Logger
			.getLogger(BasicMethodTraceInterceptor.class);

	@Override
	public Object invoke(final MethodInvocation method) throws Throwable {
		// Checked first so the message is not built when INFO is off; deepToString prints array
		// arguments by content, e.g. [[a, b]] for one String[] argument.
		if (log.isEnabledFor(Level.INFO)) {
			log.info("[AOP] Method '" + method.getMethod().getName()
					+ "()' called with: " + Arrays.deepToString(method.getArguments()) + ".");
		}
		return method.proceed();
	}
}
