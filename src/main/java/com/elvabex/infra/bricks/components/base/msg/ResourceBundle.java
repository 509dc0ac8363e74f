/*
 * Implements MessageProvider on top of java.util.ResourceBundle. Each lookup loads the bundle for
 * the requested locale by base name, fetches the key, and formats the text with MessageFormat only
 * when arguments are given. Missing bundles or keys are not thrown to the caller: getMessage logs
 * them and returns marker text, and checkMessage returns false. initialize only checks that the
 * bundle can be loaded for the default locale.
 */
package com.elvabex.infra.bricks.components.base.msg;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MessageProvider based on a standard Java ResourceBundle (properties file).
 */
@XmlDoc("This component is a MessageProvider based on a standard Java ResourceBundle (properties file).")
@XmlElement
public  class ResourceBundle
	extends MessageProvider
	implements IInitializable {

	/** Logger. */
	private static Log logger = LogFactory.getLog(ResourceBundle.class);

	/**
	 * The base name passed to java.util.ResourceBundle.getBundle, e.g. 'messages' for
	 * messages.properties and messages_fr.properties.
	 */
	@XmlDoc("The ResourceBundle base name (see <code>java.util.ResourceBundle</code>).")
	@XmlAttribute(name="BaseName")
	private String baseName;

	/** Constructor. */
	public ResourceBundle() {
	}

	/** 
	 * Constructor.
	 * @param baseName the base resource name.
	 */
	public ResourceBundle(String baseName) {
		this.baseName = baseName;
	}

	/**
	 * Initialization.
	 * Check if the resource bundle can be found.
	 */
	@Override
	public void initialize(IInitializationSupport iInitSupport, Object iAdditionalSupport) {
		// A null base name skips this check without adding any validation message.
		if (this.baseName != null) {
			try {
				java.util.ResourceBundle.getBundle(this.baseName);
			} catch (MissingResourceException e) {
				iInitSupport.addValidationMessage(this, "BaseName", 1, "Resource bundle '"+this.baseName+"' not found.");
			}
		}
	}

	@Override
	public boolean checkMessage(Locale iLocale, String iKey) {
		try {
			java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle(this.baseName, iLocale);
			// getString throws MissingResourceException for a key absent from the bundle and its
			// parents, and the catch below turns that into false.
			return bundle.getString(iKey) != null; // No null message !
		} catch (MissingResourceException e) {
			// No message for this locale !
			return false;
		}
	}

	@Override
	public String getMessage(Locale iLocale, String iKey, Object[] iArgs) {

		// Load properties file.
		java.util.ResourceBundle bundle = null;
		try {
			// getBundle reports a missing bundle by throwing, so bundle stays null only through
			// this empty catch.
			bundle = java.util.ResourceBundle.getBundle(this.baseName, iLocale);
		} catch (MissingResourceException e) {
		}

		if (bundle == null) {
			logger.error("Bundle '"+this.baseName+"' for locale '"+iLocale+"' not found");
			return "! "+iKey+" (no bundle) !";
		}

		String msg = null;
		try {
			// A missing key throws here and leaves msg null, which leads to the '(no key)' marker,
			// e.g. '! home.title (no key) !'.
			msg = bundle.getString(iKey);
		} catch (MissingResourceException e) {
		}

		if (msg == null) {
			logger.error("Key '"+iKey+"' in bundle '"+this.baseName+"' for locale '"+iLocale+"' not found");
			return "! "+iKey+" (no key) !";
		} else {

			// Substitute arguments.
			if (iArgs != null && iArgs.length != 0) {
				// Quotes are doubled first, so a text like "It's {0}" becomes "It''s {0}" and
				// renders as "It's 5" instead of losing the apostrophe.
				return MessageFormat.format(escapeForMessageFormat(msg), iArgs);
			}
			// Returned unformatted, so placeholders such as {0} and single quotes stay exactly as
			// written in the properties file.
			return msg;
		}
	}
	
    /** Doubles single quotes so that they are kept literally by MessageFormat. */
    private static String escapeForMessageFormat(String pattern) {
    	// When the pattern has no quote, no copy is made and the same string is returned.
    	if (pattern !=  null && pattern.indexOf('\'') >= 0) {
    		int n = pattern.length();
    		StringBuffer sb = new StringBuffer(n);
    		for (int i=0; i<n; i++) {
    			char ch = pattern.charAt(i);
    			if (ch == '\'') {
    				sb.append('\'');
    			}
    			sb.append(ch);
    		}
    		return sb.toString();
    	} else {
    		return pattern;
    	}
    }
}
