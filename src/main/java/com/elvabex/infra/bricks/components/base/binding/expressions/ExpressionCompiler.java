/*
 * Parses one binding expression string into a tree of IEvaluable nodes in a single left-to-right
 * pass over a ParseHelper. parseLeadingExpression reads the first term, which is a quoted string,
 * a list literal, true/false, an integer or a global variable name. parseObjectExpression then
 * wraps that term in an Attribute, Method or Braces node for each following ".name", ".name(args)"
 * or "[expr]". Nested terms re-enter parseLeadingExpression with a set of exit characters, so the
 * inner parse stops at ',', ')' or ']'.
 */
package com.elvabex.infra.bricks.components.base.binding.expressions;

import com.elvabex.infra.bricks.components.base.binding.expressions.impl.ArrayObj;
import com.elvabex.infra.bricks.components.base.binding.expressions.impl.Attribute;
import com.elvabex.infra.bricks.components.base.binding.expressions.impl.Braces;
import com.elvabex.infra.bricks.components.base.binding.expressions.impl.GlobalVar;
import com.elvabex.infra.bricks.components.base.binding.expressions.impl.Method;
import com.elvabex.infra.bricks.components.base.binding.expressions.impl.ParseError;
import com.elvabex.infra.bricks.components.base.binding.expressions.impl.ParseHelper;
import com.elvabex.infra.bricks.components.base.binding.expressions.impl.StaticObj;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Class encapsulating a parser for binding expressions.
 * This class is not re-entrant. Create a new instance for each expression you compile.
 */
public class ExpressionCompiler {

	/**
	 * Holds the read position shared by both parse methods; compile advances it, so a second
	 * compile call starts where the first stopped.
	 */
	private ParseHelper parser;

	/**
	 * Empty typed array for toArray, so list elements and method arguments come back as
	 * IEvaluable[].
	 */
	private static IEvaluable[] EVAL_ARRAY_TYPE = new IEvaluable[0];
	
	private static String BLANK_CHARS = " \t\n\r";
	
	/**
	 * Characters that end a bare word: "a.b" yields the word "a" and leaves '.' for
	 * parseObjectExpression.
	 */
	private static String SEPARATOR_CHARS = "'\".,;(){}[]=+-*&|/#<>";
	
	/**
	 * Constructor.
	 * 
	 * @param expression the expression to parse.
	 */
	public ExpressionCompiler(String expression) {
		parser = new ParseHelper(new StringReader(expression));
	}

	/**
	 * This method parses an expression. Compilation errors are rethrown as a <code>ParseError</code>.
	 * 
	 * @param iContext the context.
	 * @return the IEvaluable instance.
	 * @throws ParseError in case of problem.
	 * @throws ICompilationContext.UnresolvedObjectError in case of problem.
	 */
	public IEvaluable compile(ICompilationContext iContext) throws ParseError, ICompilationContext.UnresolvedObjectError {
		parser.curChar();
		try {
			// A null exit set means the top-level expression runs until curChar is negative.
			return parseLeadingExpression(iContext, null);
		} catch (CompilationError e) {
			// Turn the unrecoverable error into a parse error
			parser.rethrow("Compilation error", e);
		}
		return null;
	}

	private IEvaluable parseLeadingExpression(ICompilationContext iContext, String iExitOn)
		throws ParseError, CompilationError, ICompilationContext.UnresolvedObjectError {
		
		parser.skipChars(BLANK_CHARS);
		IEvaluable leadingExpression = null;
		if (parser.consumeChar('\'', null)) {
			String string = parser.readUntil("'");
			if ( ! parser.consumeChar('\'', null))
				parser.error(ParseError.RC_SYNTAX_ERROR, "Closing ' expected.");
			leadingExpression = new StaticObj(iContext, string);
			
		} else if (parser.consumeChar('"', null)) {
			String string = parser.readUntil("\"");
			if ( ! parser.consumeChar('"', null))
				parser.error(ParseError.RC_SYNTAX_ERROR, "Closing \" expected.");
			leadingExpression = new StaticObj(iContext, string);
			
		// List literal
		} else if (parser.consumeChar('[', null)) {
			ArrayList<IEvaluable> elts = new ArrayList<IEvaluable>();
			// An empty "[]" gives a zero-length ArrayObj.
			while ( ! parser.consumeChar(']', BLANK_CHARS)) {
				// comma separated;
				if (elts.size() > 0 && ! parser.consumeChar(',', BLANK_CHARS))
					parser.error(ParseError.RC_SYNTAX_ERROR, "',' expected");
				parser.skipChars(BLANK_CHARS);
				// The exit set ",]" stops the element before its separator, so the loop can check
				// that separator.
				IEvaluable elt = parseLeadingExpression(iContext, ",]");
				elts.add(elt);
			}
			leadingExpression = new ArrayObj(iContext, elts.toArray(EVAL_ARRAY_TYPE));
			
		} else {
			String word = parser.readUntil(BLANK_CHARS + SEPARATOR_CHARS);
			if (word == null || word.length() == 0)
				parser.error(ParseError.RC_SYNTAX_ERROR, "Expression expected.");
			// "true" and "false" become Boolean constants and "42" becomes Integer 42. Any word
			// Integer cannot parse, such as "user", becomes a GlobalVar.
			if (word.equals("true"))
				leadingExpression = new StaticObj(iContext, Boolean.TRUE);
			else if (word.equals("false"))
				leadingExpression = new StaticObj(iContext, Boolean.FALSE);
			else {
				try {
					Integer val = new Integer(word);
					leadingExpression = new StaticObj(iContext, val);
				} catch (NumberFormatException e) {
					leadingExpression = new GlobalVar(iContext, word);
				}
			}
		}
		return parseObjectExpression(iContext, leadingExpression, iExitOn);
	}
	
	private IEvaluable parseObjectExpression(ICompilationContext iContext, IEvaluable iObject, String iExitOn)
		throws ParseError, CompilationError, ICompilationContext.UnresolvedObjectError{
		

		parser.skipChars(BLANK_CHARS);
		// Exit characters are left unconsumed, so the caller's loop or brace check still sees
		// them.
		if (parser.curChar() < 0 || (iExitOn != null && iExitOn.indexOf(parser.curChar()) >= 0))
			return iObject;
		else if (parser.consumeChar('.', null)) {
			String name = parser.readUntil(BLANK_CHARS + SEPARATOR_CHARS);
			if (name == null || name.length() == 0)
				parser.error(ParseError.RC_SYNTAX_ERROR, "Attribute or method name expected.");
			// Handle Method
			if (parser.consumeChar('(', BLANK_CHARS)) {
				ArrayList<IEvaluable> arguments = new ArrayList<IEvaluable>();
				while ( ! parser.consumeChar(')', BLANK_CHARS)) {
					// comma separated;
					if (arguments.size() > 0 && ! parser.consumeChar(',', BLANK_CHARS))
						parser.error(ParseError.RC_SYNTAX_ERROR, "',' expected");
					parser.skipChars(BLANK_CHARS);
					// this allows expressions in arguments, but terminates with the next comma or closing ')'.
					IEvaluable arg = parseLeadingExpression(iContext, ",)");
					arguments.add(arg);
				}
				// Recursing on the new node nests chains left to right, so in a.b().c the
				// Attribute c wraps Method b, which wraps a.
				return parseObjectExpression(iContext, new Method(iContext, name, iObject, arguments.toArray(EVAL_ARRAY_TYPE)), iExitOn);
			// Handle Attribute
			} else {
				return parseObjectExpression(iContext, new Attribute(iContext, name, iObject), iExitOn);
			}
		} else if (parser.consumeChar('[', null)) {
			// The index is parsed with exit set "]", so parsing stops before the closing brace,
			// which is then required.
			IEvaluable braces = new Braces(iContext, iObject, parseLeadingExpression(iContext, "]"));
			if (! parser.consumeChar(']', null))
				parser.error(ParseError.RC_SYNTAX_ERROR, "Closing brace ']' expected.");
			return parseObjectExpression(iContext, braces, iExitOn);
		} else {
			// Any other character, such as '+' in "a + b", is a syntax error, because no operators
			// are parsed here.
			parser.error(ParseError.RC_SYNTAX_ERROR, "Unexpected char: '"+((char) parser.curChar())+"'.");
			return null;
		}
	}

}
