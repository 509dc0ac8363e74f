/*
 * Leaf expression that asks the servlet container whether the current user is in the configured
 * role. It has no children, so its depth is fixed at 1.
 */
package com.elvabex.infra.bricks.components.base.boolexpr;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("This Boolean Expression determines whether the user has the given role.<br/>"
		+ "It relies on the standard JAAS framework (see <code>HttpServletRequest.isUserInRole(...)</code>).") 
@XmlElement
public class UserHasRole implements IBoolExpr, IInitializable {

	@XmlDoc("The name of the role to check.") 
	@XmlAttribute(name = "Role")
	private String role;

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
		// The role name comes straight from the Role attribute; per the servlet API, an
		// unauthenticated request yields false.
		return iRequest.isUserInRole(role);
	}

	@Override
	public String toConditionStr() {
		return "UserHasRole('" + role + "')";
	}

}
