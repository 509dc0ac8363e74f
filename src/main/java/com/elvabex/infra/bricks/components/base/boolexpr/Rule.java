/*
 * Named reference to a boolean expression held by the application root. Initialization looks the
 * name up once and caches the target, and evaluation, depth and text then delegate to that cached
 * expression. initialize must run first: until then the cache is empty, and every method takes its
 * fallback branch.
 */
package com.elvabex.infra.bricks.components.base.boolexpr;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("Refers to a RuleDefinition component declared at the Application level.<br/>Allows to factorize boolean expressions in the Application declaration.") 
@XmlElement
public class Rule implements IBoolExpr, IInitializable {
	
	@XmlRoot
	private Application application;

	@XmlDoc("The name of the Application level rule (see RuleDefinition).") 
	@XmlAttribute(name = "Name")
	private String name;

	private IBoolExpr _expr;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		if (name != null) {
			_expr = application.getRule(name);
			if (_expr == null) {
				// An unknown name is reported as a validation message on the Name attribute rather
				// than thrown, and the cache stays empty.
				initSupport.addValidationMessage(this,
						"Name", 
						1,
						"No rule with name '" + name + "' found.");
			}
		}
	}

	@Override
	public boolean eval(HttpServletRequest iRequest) {
		// A rule that was never resolved, or has no name, evaluates to false.
		if (_expr == null) {
			return false;
		}
		return _expr.eval(iRequest);
	}

	@Override
	public int getDepth() {
		if (_expr == null) {
			return 1;
		}
		// Returns the target's depth unchanged, so the reference itself adds no nesting level.
		return _expr.getDepth();
	}

	@Override
	public String toConditionStr() {
		if (_expr == null) {
			return "Rule(" + name + ")";
		}
		return "Rule(" + name + ") --> " + _expr.toConditionStr();
	}

}
