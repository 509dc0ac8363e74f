/*
 * Serves an image path stored as a message in an application message provider, chosen per locale.
 * initialize uses the injected root Application to check that the key resolves for every
 * configured language. It records problems as validation messages instead of failing. getImageSrc
 * repeats the provider lookup through the request's session, reads the message for the session
 * locale and prefixes the context path.
 */
package com.elvabex.infra.bricks.components.base.img;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.components.base.msg.MessageProvider;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.bricks.session.ILocaleConfig;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

/**
 * A localized image.<br/>
 * This component refers to an image entry in one of the declared Application
 * message providers.
 * @see IImage
 * @see Application
 * @see com.elvabex.infra.xmlmapping.annotations.XmlRoot
 * @see MessageProvider
 */
@XmlDoc("A localized image.<br/>" +
    " This component refers to an image entry in one of the declared Application" +
    " message providers.")
@XmlElement
public class LocalizedImage
    implements IImage, IInitializable
{
    
    /**
     * A reference to the containing application
     * @category required
     */
    @XmlRoot
    private Application application;
    
    /**
     * The desired message provider
     * @category optional
     */
    @XmlDoc("The message provider's name." +
            " If not set, the first one will be used.")
    @XmlAttribute(name="Provider", required=false)
    private String provider;
    
    /**
     * Image key
     */
    @XmlDoc("The image key.")
    @XmlAttribute(name="Key")
    private String key;
    
    public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
        // validate key content
        MessageProvider providerObj = this.application.getMessageProvider(this.provider);
        // An unknown provider is reported once, and the per-language key checks are then skipped.
        if(providerObj==null)
            initSupport.addValidationMessage(this, "Provider",
                1, "Provider ["+this.provider+"] not found.");
        else {
            ILocaleConfig[] langs = this.application.getAllLanguages();
            // Every language is checked even after a failure, so a single load reports all missing
            // translations.
            for(int i=0; i<langs.length; i++) {
                try {
                    // A false result is reported with code 3 and the text that the message is null
                    // for that language.
                    if(!providerObj.checkMessage(langs[i].getLocale(), key))
                        initSupport.addValidationMessage(this, "Key",
                            3,
                            "Message ["+this.key+"] in provider ["+providerObj.getName()+
                            "] is null for language "+langs[i].getLocale().getLanguage()+".");
                } catch(Exception e) {
                    // An exception from the check is reported separately with code 1, as the key
                    // not being found for that language.
                    initSupport.addValidationMessage(this, "Key",
                        1,
                        "Message ["+this.key+"] in provider ["+providerObj.getName()+
                        "] not found for language "+langs[i].getLocale().getLanguage()+".");
                }
            }
        }
    }
    
    /**
     * @return the image source file
     * @see IImage#getImageSrc(HttpServletRequest)
     */
    @Override
    public String getImageSrc(HttpServletRequest iRequest) {
        BricksSession session = BricksSession.getSession(iRequest);
        // The runtime lookup goes through the session's application, not the application field
        // injected at load.
        MessageProvider providerObj = session.getApplication().getMessageProvider(this.provider);
        // A missing provider yields the key between exclamation marks, without the context path,
        // so the page shows the gap rather than failing.
        if(providerObj==null)   return "!"+this.key+"!";
        else {
            String relativeSrc = providerObj.getMessage(session.getLocale(), this.key, null);
            // Example: a message 'icons/flag_fr.gif' for the session locale with context path
            // '/app' gives '/app/icons/flag_fr.gif'.
            if(relativeSrc.startsWith("/"))   return iRequest.getContextPath()+relativeSrc;
            else                             return iRequest.getContextPath()+"/"+relativeSrc;
        }
    }

}
