/*
 * Builds an image URL from a pattern whose placeholders are filled on each request by evaluating
 * bindings. initialize compiles FilePattern into a MessageFormat once. getImageSrc then evaluates
 * every argument binding against the request, formats the pattern with the results as strings, and
 * prefixes the servlet context path. initialize must run before getImageSrc, because the compiled
 * format is only set there.
 */
package com.elvabex.infra.bricks.components.base.img;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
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
 * An image whose source file is evaluated dynamically.<br/>
 * This component is usefull associate images to enumerated values.
 * @see IImage
 */
@XmlDoc("An image whose source file is evaluated dynamically.<br/>" +
    " This component is usefull associate images to enumerated values.")
@XmlElement
public class DynImage
    implements IImage, IInitializable
{
    
    private static Log logger = LogFactory.getLog(DynImage.class);
    
    /**
     * The source file pattern
     * @category required
     */
    @XmlDoc("The source file pattern, with argument tokens." +
            " Ex: 'resources/icons/myimg_{0}.gif'.")
    @XmlAttribute(name="FilePattern")
    private String filePattern;

    /**
     * Bindings for the file pattern arguments
     */
    @XmlDoc("The file pattern arguments." +
        " Will replace dynamically argument tokens in the FilePattern.")
    @XmlChildren(name="Args")
    private IBinding[] args;
    
    /**
     * Compiled from filePattern in initialize and reused for every request afterwards.
     */
    private MessageFormat fileFormat;
    
    @Override
    public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
        fileFormat = new MessageFormat(this.filePattern);
    }


    @Override
    public String getImageSrc(HttpServletRequest iRequest) {
        // Holds one string per binding, in the same order, so binding i fills token {i} of the
        // pattern.
        String[] keyArgs = new String[this.args.length];
        for(int i=0; i<keyArgs.length; i++) {
            try {
                Object o = this.args[i].invoke(iRequest);
                // A null result stays null, which MessageFormat renders as the text "null".
                keyArgs[i] = (o==null)?null:String.valueOf(o);
            } catch(Exception e) {
                logger.error("Exception while evaluating "+i+"th key argument.", e);
                // A failing binding is logged and replaced by a marker, so the remaining arguments
                // are still evaluated and a URL is still returned.
                keyArgs[i]="!err!";
            }
        }
        String relativeSrc = this.fileFormat.format(keyArgs);
        // Example: pattern 'resources/icons/myimg_{0}.gif', argument 3 and context path '/app'
        // give '/app/resources/icons/myimg_3.gif'; the leading-slash test keeps exactly one
        // separator.
        if(relativeSrc.startsWith("/"))   return iRequest.getContextPath()+relativeSrc;
        else                             return iRequest.getContextPath()+"/"+relativeSrc;
    }

}
