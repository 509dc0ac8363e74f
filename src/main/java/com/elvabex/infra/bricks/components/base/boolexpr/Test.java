/*
 * Evaluates a mapped binding against the request and reduces its value to a truth result. A
 * failing binding or a null value is false, a Boolean is taken as is, an Integer is true when
 * nonzero, and any other object is true.
 */
package com.elvabex.infra.bricks.components.base.boolexpr;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

@XmlDoc("Dynamically tests the object returned by the binding.<br/>It returns <code>false</code> in the following cases:<ul><li>the value is <code>null</code>,</li><li>the value is an <code>Integer</code> or <code>int</code> with value <code>0</code>,</li><li>the value is a <code>Boolean</code> or <code>boolean</code> with value <code>false</code>.</li></ul>Any other value causes the Test component return <code>true</code>.") 
@XmlElement
public class Test implements IBoolExpr, IInitializable {

	@XmlDoc("Declares the binding to the value to test.") 
	@XmlChild(direct=true, name = "binding")
	private IBinding binding;

	@Override
	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
		// nothing to do.
	}

	@Override
	public boolean eval(HttpServletRequest iRequest) {
		Object v = null; 
		try {
			v = binding.invoke(iRequest);
		} catch (Exception e) {
			// Any exception from the binding is swallowed and read as false rather than passed to
			// the caller.
			return false;
		}
		if (v == null) {
			return false;
		}
		if (v instanceof Boolean) {
			return (Boolean) v;
		}
		if (v instanceof Integer) {
			return ((Integer) v).intValue() != 0;
		}
		// Only Integer is checked numerically, so a Long or Double zero, or an empty string, still
		// counts as true.
		return true;
	}

	@Override
	public String toConditionStr() {
		return "Test(" + binding + ")";
	}

	@Override
	public int getDepth() {
		return 1;
	}

}
