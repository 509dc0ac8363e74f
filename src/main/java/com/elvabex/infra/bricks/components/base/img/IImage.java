package com.elvabex.infra.bricks.components.base.img;

import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

import javax.servlet.http.HttpServletRequest;

/**
 * This interface represents a component that is able to retrieve an image.
 * @see Image
 * @see LocalizedImage
 * @see DynKeyLocalizedImage
 * @see DynImage
 */
@XmlDoc("This interface represents a component that is able to retrieve an image.")
@XmlSubstitutionGroup
public interface IImage
{

    /**
     * @param iRequest servlet request to be used to retrieve the locale
     * @return the image source file
     */
    public String getImageSrc(HttpServletRequest iRequest);
    
}
