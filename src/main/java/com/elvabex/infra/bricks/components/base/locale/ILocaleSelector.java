package com.elvabex.infra.bricks.components.base.locale;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This interface represents a component that knows how to determine the user locale.
 * @see FromClient
 * @see Fixed
 * @see FromCode
 */
@XmlDoc("This interface represents a component that knows how to determine the user locale.")
@XmlSubstitutionGroup
public interface ILocaleSelector
{
    
    /**
     * @param iRequest servlet request to be used to retrieve the locale
     * @return the current locale
     */
    public Locale getLocale(HttpServletRequest iRequest);

}
