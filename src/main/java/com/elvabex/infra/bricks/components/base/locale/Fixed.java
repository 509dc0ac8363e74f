package com.elvabex.infra.bricks.components.base.locale;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Fixed locale policy. <br/> Declares a fixed locale to be used for every 
 * user of the application.
 * @see ILocaleSelector
 */
@XmlDoc("Fixed locale policy. <br/>" +
    "Declares a fixed locale to be used for every user of the application.")
@XmlElement
public class Fixed
    implements ILocaleSelector, IInitializable
{
 
 
    /**
     * The language part
     * @category required
     */
    @XmlDoc("The locale language code to use.")
    @XmlAttribute(name="Language")
    private String /* String */ language;
    
    /**
     * The country part
     * @category optional
     */
    @XmlDoc("The locale country code to use.")
    @XmlAttribute(name="Country", required=false)
    private String /* String */ country;
    
    /**
     * Built once by initialize(); until then getLocale returns null.
     */
    private Locale locale;


    
    public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
        // Country is optional. For example, Language "fr" alone gives "fr", and with Country "CA"
        // gives "fr_CA".
        this.locale = (this.country==null)?new Locale(language):new Locale(language, country);
    }


    /**
     * @return the the fixed locale
     * @see ILocaleSelector#getLocale(HttpServletRequest)
     */
    @Override
    public Locale getLocale(HttpServletRequest iRequest) {
        // The request is ignored, and every user gets this same Locale instance.
        return this.locale;
    }

    
}
