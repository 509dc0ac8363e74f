/*
 * Produces a localized message whose lookup key is built for each request. Each KeyArgs binding is
 * evaluated against the request, and the results are put into the KeyPattern. The resulting key,
 * plus any evaluated Args, goes to the named MessageProvider for the session locale. initialize
 * must run before getMessage, because it compiles the key pattern that every getMessage call
 * reuses. A binding that fails is logged and replaced by marker text, so one bad binding does not
 * abort the whole message.
 */
package com.elvabex.infra.bricks.components.base.msg;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents a localized message the key of which is dynamic.
 * The message key is evaluated at runtime using the declared key arguments, 
 * then the message is retrieved from the declared provider.
 */
@XmlDoc("A localized message with a dynamic key.<br/> "+
	"The message key is evaluated at runtime with the declared key arguments, "+
	"then the message is retrieved from the declared provider. <br/>"+
	"This component is very usefull to localize enumerated types.")
@XmlElement
public class DynKeyMessage
	implements IMessage, IInitializable {

	/** Logger. */
	private static Log logger = LogFactory.getLog(DynKeyMessage.class);

	/** The provider's name. */
	@XmlDoc("The message provider's name. If not set, the first one will be used.")
	@XmlAttribute(name="Provider", required=false)
	private String provider;

	/** The key pattern, with arguments names. */
	@XmlDoc("The key pattern, with argument tokens. Ex: 'my_key.{0}.title'.")
	@XmlAttribute(name="KeyPattern")
	private String keyPattern;

	/** The key arguments. */
	@XmlDoc("The key arguments. Will replace argument tokens in the KeyPattern.")
	@XmlChildren(name="KeyArgs")
	private IBinding[] keyArgs;

	/** The message arguments. */
	@XmlDoc("The message arguments. Will replace argument tokens in the message.")
	@XmlChildren(name="Args", minOccurs=0)
	private IBinding[] args;

	/** The key format. */
	private MessageFormat _keyFormat;

	@Override
	public void initialize(IInitializationSupport iInitSupport, Object iAdditionalSupport) {
		// The pattern is compiled once here, so a null or malformed KeyPattern throws at
		// initialization rather than on a request.
		this._keyFormat = new MessageFormat(this.keyPattern);
	}

	@Override
	public String getMessage(HttpServletRequest iRequest) {

		BricksSession session = BricksSession.getSession(iRequest);
		MessageProvider providerObj = session.getApplication().getMessageProvider(provider);
		// Without a provider, the raw pattern wrapped in exclamation marks is returned, e.g.
		// '!my_key.{0}.title!', so the missing text is visible on the page.
		if (providerObj == null)
			return "!"+this.keyPattern+"!";

		// Get key arguments values.
		String[] aKeyArgs = new String[this.keyArgs.length];
		for (int i=0; i<this.keyArgs.length; i++) {
			try {
				Object o = this.keyArgs[i].invoke(iRequest);
				// Converting to String stops MessageFormat from applying number or date
				// formatting, so an argument 1234 gives '1234' and not '1,234'. A null value
				// appears as the text 'null' in the key.
				aKeyArgs[i] = o==null ? null : String.valueOf(o); // ! treat as string
			} catch (Throwable e) {
				logger.error("Exception while evaluating "+i+"th key argument.", e);
				aKeyArgs[i] = "!err!";
			}
		}

		// Example: pattern 'my_key.{0}.title' with a key argument evaluating to RED gives the key
		// 'my_key.RED.title'.
		String key = this._keyFormat.format(aKeyArgs);

		// aArgs stays null when Args is absent or empty, so the provider is called with no message
		// arguments.
		Object[] aArgs = null;
		if (this.args != null && this.args.length > 0) {
			aArgs = new Object[this.args.length];
			for (int i=0; i<this.args.length; i++) {
				try {
					aArgs[i] = this.args[i].invoke(iRequest);
				} catch (Throwable e) {
					logger.error("Exception while evaluating "+i+"th message argument.", e);
					aArgs[i] = "!error!";
				}
			}
		}
		return providerObj.getMessage(session.getLocale(), key, aArgs);
	}

}
