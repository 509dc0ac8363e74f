/*
 * Leaf expression that compares the configured principal name with the name of the request's
 * authenticated principal. Its depth is always 1, and its text form quotes the configured name.
 */
package com.elvabex.infra.bricks.components.base.boolexpr;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.security.Principal;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("This Boolean Expression determines whether the user has the given principal name.<br/>"
		+ "It relies on the standard JAAS framework (see <code>HttpServletRequest.getUserPrincipal().getName()</code>).") 
@XmlElement
public class UserIs implements IBoolExpr, IInitializable {

	@XmlDoc("The principal name to check.") 
	@XmlAttribute(name = "Name")
	private String name;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// nothing to do.
	}

	@Override
	public int getDepth() {
		return 1;
	}

	@Override
	public boolean eval(HttpServletRequest iRequest) {
		Principal ppal = iRequest.getUserPrincipal();
		// Without an authenticated principal no name can match, so false is returned before any
		// comparison.
		if (ppal == null) {
			return false;
		}
		// The comparison is exact and case-sensitive, with the configured name as the receiver.
		return name.equals(ppal.getName());
	}

	@Override
	public String toConditionStr() {
		return "UserIs('" + name + "')";
	}

}
