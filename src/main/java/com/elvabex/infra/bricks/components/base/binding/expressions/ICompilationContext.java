package com.elvabex.infra.bricks.components.base.binding.expressions;

import java.lang.reflect.Type;

/**
 * Interface defining how to resolve types for global variables
 * when compiling a binding expression; see {@link #getObjectType(String)}.
 */
public interface ICompilationContext {
	
	/**
	 * Returns the type of a symbol, or throws an <code>UnresolvedObjectError</code> if
	 * no type is found for the symbol.
	 * 
	 * @param iName name of the symbol to resolve. The syntax is defined by the context.
	 * 
	 * @return the type of the symbol.
	 * @throws UnresolvedObjectError when the object could not be resolved.
	 */
	Class getObjectType(String iName) throws UnresolvedObjectError;

	/**
	 * Returns the generic type of a symbol, or throws an <code>UnresolvedObjectError</code> if
	 * no type is found for the symbol.
	 * 
	 * @param iName name of the symbol to resolve. The syntax is defined by the context.
	 * 
	 * @return the generic type of the symbol.
	 * @throws UnresolvedObjectError when the object could not be resolved.
	 */
	Type getObjectGenericType(String iName) throws UnresolvedObjectError;
	
	/**
	 * Exception used by implementers of {@link ICompilationContext} when
	 * a symbol cannot be resolved.
	 */
	public static class UnresolvedObjectError extends Exception{}
}
