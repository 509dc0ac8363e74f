package com.elvabex.infra.bricks.components.base.msg;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import javax.servlet.http.HttpServletRequest;

/**
 * This interface represents a component able to return a localized message according to the user locale.
 */
@XmlDoc("This interface represents a component that is able to retrieve a localized string message according to the user locale.")
@XmlSubstitutionGroup // Interface
public interface IMessage {

	/**
	 * Return the localized message.
	 * @param iRequest the initialized request to extract the initialized locale.
	 * @return the localized message.
	 */
	String getMessage(HttpServletRequest iRequest);

}
