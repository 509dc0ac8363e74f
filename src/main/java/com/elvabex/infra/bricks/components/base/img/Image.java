/*
 * Serves a fixed image path: initialize checks at load time that the configured file exists as a
 * resource, and getImageSrc prefixes the file with the request's context path.
 */
package com.elvabex.infra.bricks.components.base.img;

import com.elvabex.infra.bricks.components.interfaces.IValidationSupport;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import javax.servlet.http.HttpServletRequest;

/**
 * An image.
 * @see IImage
 */
@XmlDoc("An image.")
@XmlElement
public class Image
    implements IImage, IInitializable
{
    
    /**
     * The source file
     * @category required
     */
    @XmlDoc("The image source file.")
    @XmlAttribute(name="File")
    private String file;
    
    
    public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
        // The caller must pass an IValidationSupport as the additional support, or this cast
        // fails.
        IValidationSupport validation = (IValidationSupport)additionalSupport;
        // A missing file is recorded as a validation message on the File attribute rather than
        // thrown; an unset file skips the check.
        if(this.file!=null && !validation.checkResource(this.file))
            initSupport.addValidationMessage(this, "File",
                1, "Image '"+this.file+"' not found.");
    }
    
    /**
     * @return the image source
     * @see IImage#getImageSrc(HttpServletRequest)
     */
    @Override
    public String getImageSrc(HttpServletRequest iRequest) {
        // Example: file 'img/logo.gif' or '/img/logo.gif' with context path '/app' both give
        // '/app/img/logo.gif'.
        if(this.file.startsWith("/"))    return iRequest.getContextPath()+this.file;
        else                            return iRequest.getContextPath()+"/"+this.file;
    }

    
}
