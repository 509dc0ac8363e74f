/*
 * Negation node that holds one mapped child expression. It inverts the child's result, prefixes
 * "!" to the child's text, and counts one nesting level more than the child.
 */
package com.elvabex.infra.bricks.components.base.boolexpr;

import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("Not component.<br/>This Boolean Expression component returns <code>true</code> only if its child expression evaluates to <code>false</code>.") 
@XmlElement
public class Not implements IBoolExpr, IInitializable {

	@XmlDoc("The child boolean expression evaluated by the Not expression.") 
	@XmlChild(direct=true, name = "expr")
	private IBoolExpr expr;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// nothing to do.
	}

	@Override
	public boolean eval(HttpServletRequest iRequest) {
		return ! expr.eval(iRequest);
	}

	@Override
	public String toConditionStr() {
		return "!" + expr.toConditionStr();
	}

	@Override
	public int getDepth() {
		// One level above the child, so Not wrapping False gives 2, and an And holding that Not
		// gives 3.
		return expr.getDepth() + 1;
	}

}
