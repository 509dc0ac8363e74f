package com.elvabex.infra.bricks.components.base.boolexpr;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import javax.servlet.http.HttpServletRequest;

/**
 * <code>IBoolExpr<code> defines a sub-group of all the objects that 
 * may be used as a substitute for an <code>IBoolExpr<code> component such as
 * {@link And And}, {@link Or Or}, {@link Not Not}, ...<br/>
 *  
 * <code>IBoolExpr<code> components must implements the {@link com.elvabex.infra.xmlmapping.interfaces.IInitializable IInitializable} 
 * interface.
 * 
 */
@XmlDoc("This component interface represents an evaluable expression, that evaluates to <code>true</code> or <code>false</code> (depending on the evaluation context).<br/> Boolean Expressions are used to implement authorization rules, components visibility, ...") 
@XmlSubstitutionGroup
public interface IBoolExpr {
	
	/**
	 * Returns the number of nesting levels for this bool expression.<br/>
	 * An expression which is not composed of nested expressions has a depth of 1.
	 * An XML expression like 
	 * <pre>
	 *  &lt;And&gt;
	 *    &lt;True/&gt;
	 *    &lt;Not&gt;
	 *      &lt;False/&gt;
	 *    &lt;/Not&gt;
	 *  &lt;/And&gt;
	 * </pre>
	 * has an Expression depth of 3.
	 * 
	 * @return the number of nesting levels for this expression.
	 */
	int getDepth();

	/**
	 * Evaluates this Boolean Expression in the given context (user Session &amp; others).
	 *  
	 * @param iRequest the current HTTP request.
	 * @return <code>true</code> if this Boolean Expression evaluates to <code>true</code>,
	 * <code>false</code> otherwise.
	 */
	boolean eval(HttpServletRequest iRequest);

	/**
	 * Returns a human-readable form of this Boolean Expression.
	 *   
	 * @return a human-readable form of this Boolean Expression.
	 */
	String toConditionStr();

}
