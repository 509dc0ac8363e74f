/*
 * Resolves a name against the context's objects. The constructor asks the compilation context for
 * the name's class and generic type, and rejects names it does not know. Each evaluation looks the
 * same name up again in the execution context, and the expression text is the bare name.
 */
package com.elvabex.infra.bricks.components.base.binding.expressions.impl;

import com.elvabex.infra.bricks.components.base.binding.expressions.CompilationError;
import com.elvabex.infra.bricks.components.base.binding.expressions.ICompilationContext;
import com.elvabex.infra.bricks.components.base.binding.expressions.IEvaluable;
import com.elvabex.infra.bricks.components.base.binding.expressions.IExecutionContext;

import java.lang.reflect.Type;

/**
 * Expression referencing an object by its name in the context (a bean). Read-only.
 */
public class GlobalVar implements IEvaluable {

	private String name;

	private Class type;

	private Type genericType;

	/**
	 * @throws CompilationError when the context knows no object of that name.
	 */
	public GlobalVar(ICompilationContext iContext, String iName) throws ICompilationContext.UnresolvedObjectError, CompilationError {
		name = iName;
		type = iContext.getObjectType(iName);
		genericType = iContext.getObjectGenericType(iName);
		// A null class means the name is unknown; both lookups run before this check, so
		// getObjectGenericType is called even for an unknown name.
		if (type == null)
			throw new CompilationError("Unknown object: '" + iName + "'.");
		// Falls back to the raw class, so getGenericType never returns null on a constructed
		// instance.
		if (genericType == null)
			genericType = type;
	}

	@Override
	public Object evaluate(IExecutionContext iContext) throws Exception {
		// Nothing is cached: each evaluation returns the object the execution context currently
		// holds under this name.
		return iContext.getObject(name);
	}

	@Override
	public Class getType() {
		return type;
	}

	@Override
	public Type getGenericType() {
		return genericType;
	}

	@Override
	public boolean isGetSet() {
		return false;
	}

	@Override
	public void set(IExecutionContext iContext, Object iValue) throws Exception {
		// A global object cannot be replaced.
	}

	@Override
	public String getExpression() {
		return name;
	}

	@Override
	public String toString() {
		return "Expression: " + getExpression();
	}
}
