/*
 * Holds one named boolean expression read from XML so pages can reuse a rule by name. Application
 * checks that the names are unique and resolves them in getRule, where the first rule with a
 * matching name wins.
 */
package com.elvabex.infra.bricks.components.base;

import com.elvabex.infra.bricks.components.base.boolexpr.IBoolExpr;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

@XmlDoc("This component can be used to declare a general boolean expression (rule) at the application" +
		"level that may be used anywhere in the application.")
@XmlElement
public   class   RuleDefinition
	implements   IInitializable
{
	
	@XmlDoc("The rule name. Must be unique.")
	@XmlAttribute(name="Name")
	private String name;
	
	@XmlDoc("The boolean expression defining this rule.")
	@XmlChild(direct=true, name="expr")
	private IBoolExpr expr;
	
	
	/**
	 * Nothing to prepare; the name and expression are set by the XML mapping, and names may be
	 * null.
	 */
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) 
	{}
	
	
	public String getName()
	{
		return name;
	}
	
	
	public IBoolExpr getBoolExpr()
	{
		return expr;
	}
	
}
