package com.elvabex.infra.bricks.components.base.msg;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;

import java.util.Locale;

/**
 * Implementations must accept a null iArgs, because messages pass null when they declare no
 * arguments.
 */
@XmlDoc("A MessageProvider is a component able to provide localized messages from a key and a given locale.")
@XmlElement
public abstract class MessageProvider
	implements IInitializable {

	/**
	 * Shown in validation messages, and it must be unique within the Application.
	 */
	@XmlDoc("The provider name. Must be unique in the Application.")
	@XmlAttribute(name="Name")
	private String name;

	public String getName() {
		return name;
	}

	/**
	 * Indicates if the message is defined for the given locale.
	 * Returns <code>false</code> if the message referenced by the key is missing for the given locale.
	 * @param iLocale the requested locale.
	 * @param iKey the message key.
	 * @return <code>false</code> if the message has no value, <code>true</code> otherwise.
	 */
	abstract public boolean checkMessage(Locale iLocale, String iKey);

	/**
	 * Return the localized message for the given locale.
	 * @param iLocale the requested locale.
	 * @param iKey the message key.
	 * @param iArgs the text arguments (optional).
	 * @return the message.
	 */
	abstract public String getMessage(Locale iLocale, String iKey, Object[] iArgs);

}
