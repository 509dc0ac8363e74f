/*
 * Disjunction node mirroring the conjunction. The mapped child array is walked in order for
 * evaluation, depth and text alike.
 */
package com.elvabex.infra.bricks.components.base.boolexpr;

import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("Or component.<br/>This Boolean Expression component returns <code>true</code> only if one of tis children expressions returns <code>true</code>.") 
@XmlElement
public class Or implements IBoolExpr, IInitializable {

	@XmlDoc("Children Boolean Expressions composing the Or expression.") 
	@XmlChildren(direct=true, name = "expressions")
	private IBoolExpr[] expressions;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// nothing to do.
	}

	@Override
	public boolean eval(HttpServletRequest iRequest) {
		for (int i = 0; i < expressions.length; i++) {
			// Returns at the first true child, so later children never run; an empty array yields
			// false.
			if (expressions[ i ].eval(iRequest)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getDepth() {
		int maxDepth = 0;
		for (int i = 0; i < expressions.length; i++) {
			int depth = expressions[ i ].getDepth();
			if (depth > maxDepth) {
				maxDepth = depth;
			}
		}
		// Depth is the deepest child plus one. For example, children of depth 1 and 3 give 4, and
		// no children give 1.
		return maxDepth + 1;
	}

	@Override
	public String toConditionStr() {
		StringBuffer sb = new StringBuffer("(");
		for (int i = 0; i < expressions.length; i++) {
			if (i>0) {
				sb.append( " || " );
			}
			// Children's text is joined with " || " inside one pair of parentheses, so two role
			// checks print as "(UserHasRole('a') || UserHasRole('b'))".
			sb.append( expressions[ i ].toConditionStr() );
		}
		sb.append(')');
		return sb.toString();
	}

}
