/*
 * Resolves a fixed message key through a named MessageProvider for the session locale,
 * substituting optional Args bindings that are evaluated on each request. At initialization it
 * checks the key against every language the Application declares. Problems are recorded as
 * validation messages instead of being thrown, so configuration gaps show up before any request.
 * At request time the provider is found through the session's application, not through the field
 * used during initialization.
 */
package com.elvabex.infra.bricks.components.base.msg;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.bricks.session.ILocaleConfig;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Standard message. It is associated with a provider, a key and arguments used to compute at runtime the localized message.
 */
@XmlDoc("A localized message.<br/> This component refers to a message entry in one of the declared Application message providers.")
@XmlElement
public class Message
	implements IMessage, IInitializable {

	/** Logger. */
	private static Log logger = LogFactory.getLog(Message.class);

	/**
	 * Read only in initialize, to find the provider and the list of configured languages.
	 */
	@XmlRoot
	private Application application;

	/** The provider's name. */
	@XmlDoc("The message provider's name. If not set, the first one will be used.")
	@XmlAttribute(name="Provider", required=false)
	private String provider;

	/** The message key. */
	@XmlDoc("The message key.")
	@XmlAttribute(name="Key")
	private String key;

	/** The message arguments. */
	@XmlDoc("The message arguments. Will replace argument tokens in the message.")
	@XmlChildren(name="Args", minOccurs=0)
	private IBinding[] args;

	@Override
	public void initialize(IInitializationSupport iInitSupport, Object iAdditionalSupport) {
		// Check that the text is defined for all configured languages.
		MessageProvider providerObj = this.application.getMessageProvider(this.provider);
		if (providerObj == null) {
			// When the provider is missing, the per-language key checks below are skipped
			// entirely. This call passes 1, while a key reported missing passes 3.
			iInitSupport.addValidationMessage(this, "Provider", 1, "Provider ["+this.provider+"] not found.");
		}
		else {
			ILocaleConfig[] langs = this.application.getAllLanguages();
			for (int i=0; i<langs.length; i++) {
				try {
					if (!providerObj.checkMessage(langs[i].getLocale(), this.key)) {
						iInitSupport.addValidationMessage(this, "Key", 3, "Message ["+this.key+"] in provider ["+providerObj.getName()+"] is null for language "+langs[i].getLocale().getLanguage()+".");
					}
				}
				catch (Exception e) {
					// Any exception from checkMessage is reported as not found instead of ending
					// the loop, so the remaining languages are still checked.
					iInitSupport.addValidationMessage(this, "Key", 1, "Message ["+this.key+"] in provider ["+providerObj.getName()+"] not found for language "+langs[i].getLocale().getLanguage()+".");
				}
			}
		}
	}


	@Override
	public String getMessage(HttpServletRequest iRequest) {

		BricksSession session = BricksSession.getSession(iRequest);
		MessageProvider providerObj = session.getApplication().getMessageProvider(provider);
		// A missing provider yields the key wrapped in exclamation marks, e.g. '!home.title!'.
		if (providerObj == null)
			return "!"+this.key+"!";

		Object[] aArgs = null;
		if (this.args != null && this.args.length > 0) {
			aArgs = new Object[this.args.length];
			for (int i=0; i<this.args.length; i++) {
				try {
					aArgs[i] = this.args[i].invoke(iRequest);
				} catch (Throwable e) {
					logger.error("Exception while evaluating "+i+"th message argument.", e);
					// A failing argument is replaced by '!error!', so the message still renders
					// with its other arguments.
					aArgs[i] = "!error!";
				}
			}
		}
		// aArgs is null when no Args are declared, so the provider receives no arguments to
		// substitute.
		return providerObj.getMessage(session.getLocale(), this.key, aArgs);
	}
}
