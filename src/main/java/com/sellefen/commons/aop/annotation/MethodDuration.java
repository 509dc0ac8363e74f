package com.sellefen.commons.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation allows logging the duration of the annotated method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodDuration {
	/**
	 * When true, the full invocation string is logged instead of just the method name.
	 */
	boolean verboseMode() default false;
}
