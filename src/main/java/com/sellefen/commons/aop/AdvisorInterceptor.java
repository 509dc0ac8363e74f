package com.sellefen.commons.aop;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aopalliance.aop.Advice;
import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.aop.support.AopUtils;
import org.springframework.aop.support.StaticMethodMatcherPointcutAdvisor;
import org.springframework.core.annotation.AnnotationUtils;

/**
 * Base of the annotation driven interceptors: a Spring advisor that is its own advice. It matches
 * the methods that carry the configured annotation type, and each matched method gets its own copy
 * of the advice, whose annotationTarget is the annotation found on that method.
 */
public abstract class AdvisorInterceptor extends StaticMethodMatcherPointcutAdvisor implements
		MethodInterceptor, Cloneable {
	/** Serial version UID. */
	private static final long serialVersionUID = -3870437271361535834L;

	/** The annotation found on the intercepted method. */
	protected Annotation annotationTarget;

	/** The annotation type that selects the intercepted methods. */
	private Class<? extends Annotation> annotation;

	/** The annotation found by the last match on the current thread. */
	private static final ThreadLocal<Annotation> MATCHED = new ThreadLocal<Annotation>();

	protected AdvisorInterceptor() {
		setAdvice(this);
	}

	public Class<? extends Annotation> getAnnotation() {
		return annotation;
	}

	public void setAnnotation(final Class<? extends Annotation> annotation) {
		this.annotation = annotation;
	}

	public boolean matches(final Method method, final Class<?> targetClass) {
		if (annotation == null) {
			return false;
		}
		Annotation found = AnnotationUtils.findAnnotation(
				AopUtils.getMostSpecificMethod(method, targetClass), annotation);
		if (found == null) {
			found = AnnotationUtils.findAnnotation(method, annotation);
		}
		if (found == null) {
			return false;
		}
		annotationTarget = found;
		MATCHED.set(found);
		return true;
	}

	/**
	 * Spring asks for the advice right after a method matched: the copy keeps that method's
	 * annotation.
	 */
	@Override
	public Advice getAdvice() {
		try {
			AdvisorInterceptor copy = (AdvisorInterceptor) clone();
			Annotation matched = MATCHED.get();
			if (matched != null) {
				copy.annotationTarget = matched;
				MATCHED.remove();
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public abstract Object invoke(MethodInvocation invocation) throws Throwable;
}
