/*
 * Obtains the user locale by evaluating a configured binding against the request. initialize
 * checks that the binding's declared type is Locale. getLocale invokes the binding on each request
 * and turns any failure into null.
 */
package com.elvabex.infra.bricks.components.base.locale;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This component defines how to retrieve the end user's locale from code (bean).
 * @see ILocaleSelector
 */
@XmlDoc("This component defines how to retrieve the end user's locale from code (bean).")
@XmlElement
public class FromCode
    implements ILocaleSelector, IInitializable
{
    
    /**
     * The locale evaluation binding
     */
    @XmlDoc("Defines the binding to retrieve the locale."+
            " Expected type is java.utils.Locale.")
    @XmlChild(direct=true, name="Locale")
    private IBinding locale;
    
    
    public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
        // The type is checked only when initializing the binding returns true.
        if(initSupport.initialize(this.locale)) {
            // The comparison is by exact class, so a binding declared as Object is reported even
            // if it would return a Locale at runtime.
            if(Locale.class!=this.locale.getType())
                initSupport.addValidationMessage(this, "Locale",
                    1,
                 "Expression "+this.locale+" has invalid type: "+Locale.class.getName()+" expected.");
        }
    }
    
    /**
     * @see ILocaleSelector#getLocale(HttpServletRequest)
     */
    @Override
    public Locale getLocale(HttpServletRequest iRequest) {
        try {
            return (Locale)this.locale.invoke(iRequest);
        } catch(Exception e) {
            // Any exception, including a result that is not a Locale, gives null, so callers must
            // handle a missing locale.
            return null;
        }
    }

}
