/*
 * Takes the user locale straight from the servlet request, which the container derives from the
 * client's Accept-Language header, or from its own default when none is sent. No configuration is
 * read.
 */
package com.elvabex.infra.bricks.components.base.locale;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This LocalePolicy component retrieves the locale from the client browser.
 * @see ILocaleSelector
 */
@XmlDoc("This LocalePolicy component retrieves the locale from the client browser.")
@XmlElement
public class FromClient
    implements ILocaleSelector, IInitializable
{
    
    /**
     * Nothing to prepare; the locale is read afresh on each request.
     */
    public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
    }
    
    /**
     * @see ILocaleSelector#getLocale(HttpServletRequest)
     */
    @Override
    public Locale getLocale(HttpServletRequest iRequest) {
        return iRequest.getLocale();
    }

}
