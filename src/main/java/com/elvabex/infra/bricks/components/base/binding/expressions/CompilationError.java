package com.elvabex.infra.bricks.components.base.binding.expressions;

/**
 * Error used when the compiler finds conditions that make the binding impossible.
 */
public class CompilationError extends Exception {
	
	/**
	 * Creates the Exception.
	 */
	public CompilationError(String iMessage) {
		// Raised while building evaluables; ExpressionCompiler.compile() passes it to the parser's
		// rethrow as a compilation error.
		super(iMessage);
	}
	
	/**
	 * Creates the Exception.
	 */
	public CompilationError(String iMessage, Throwable iCause) {
		super(iMessage, iCause);
	}
}
