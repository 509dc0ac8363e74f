package com.elvabex.infra.bricks.components.base.boolexpr;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

/**
 * "True" is a Boolean Expression which always returns <code>true</code>.
 * Its XML mapping is as follows: 
 * 
 * <pre>
 * &lt;True/&gt;
 * </pre> 
 */
@XmlDoc("True component.<br/>Always evaluates to <code>true</code>.") 
@XmlElement
public class True implements IBoolExpr, IInitializable {

	/**
	 * There are no fields to set up. The class implements IInitializable because IBoolExpr
	 * components are required to.
	 */
	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// nothing to do.
	}

	@Override
	public int getDepth() {
		// This is a leaf with no nested expressions, so its depth is always 1.
		return 1;
	}
	
	@Override
	public boolean eval(HttpServletRequest iRequest) {
		return true;
	}

	@Override
	public String toConditionStr() {
		return "true";
	}

}
