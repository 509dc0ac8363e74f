package com.elvabex.infra.bricks.components.base.msg;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

/**
 * This component allows to define a message text. Because this component is not localized, it should be used for development purpose only.
 */
@XmlDoc("Allows to define a static (non-localized) message. For development purpose only.")
@XmlElement
public class Text
	implements IMessage, IInitializable {

	/** The text. */
	@XmlDoc("The message text.")
	@XmlAttribute(name="Text")
	private String text;

	/**
	 * A fixed text has nothing to validate.
	 */
	@Override
	public void initialize(IInitializationSupport iInitSupport, Object iAdditionalSupport) {
	}

	@Override
	public String getMessage(HttpServletRequest iRequest) {
		// The same text is returned for every request and locale; the request is not used.
		return this.text;
	}
}
