/*
 * Holds one named branch, a name paired with the action to run, which DoAndForward and
 * SwitchAction scan in declaration order and compare by exact name to pick the action to invoke or
 * link to.
 */
package com.elvabex.infra.bricks.components.base.action;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

@XmlDoc(
	"An action Case.<br>" +
	"This is used by both DoAndForward and SwitchAction components, to defineaction cases. "
)
@XmlElement
public class Case implements IInitializable {
	
	@XmlDoc("The forward name. Must be unique.")
	@XmlAttribute(name="Name")
	private String name;
	
	/**
	 * Left protected so DoAndForward and SwitchAction, in this package, can call it directly.
	 */
	@XmlDoc("Defines the action to trigger when this forward is followed.")
	@XmlChild(direct=true, name="Action")
	protected IAction action;

	public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
	}

	public String getName() {
		return name;
	}
	
}
