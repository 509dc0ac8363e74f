/*
 * Resolves an image path on each request through a message provider, using a key built from a
 * pattern and evaluated bindings. initialize compiles KeyPattern into a MessageFormat. getImageSrc
 * finds the named provider in the session's application, fills the key from the argument bindings,
 * reads that key's message for the session locale and prefixes the context path. The provider is
 * looked up on every call rather than at initialization, so the application of the current session
 * is the one used.
 */
package com.elvabex.infra.bricks.components.base.img;

import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.msg.MessageProvider;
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
 * A localized image with a dynamic key.<br/>
 * The image key is evaluated at runtime with the declared key arguments, then 
 * the message is retrieved from the declared provider.
 * <br/>This component is usefull associate images to enumerated values.
 * @see IImage
 */
@XmlDoc("A localized image with a dynamic key.<br/>" +
    " The image key is evaluated at runtime with the declared key arguments, then " +
    "the message is retrieved from the declared provider. <br/>" +
    "This component is usefull associate images to enumerated values.")
@XmlElement
public class DynKeyLocalizedImage
    implements IImage, IInitializable
{
    
    private static Log logger = LogFactory.getLog(DynKeyLocalizedImage.class);
    
    /**
     * The desired message provider
     * @category optional
     */
    @XmlDoc("The message provider's name." +
            " If not set, the first one will be used.")
    @XmlAttribute(name="Provider", required=false)
    private String provider;
    
    /**
     * The key pattern
     * @category required
     */
    @XmlDoc("The key pattern, with argument tokens." +
            " Ex: 'my_img.{0}.title'.")
    @XmlAttribute(name="KeyPattern")
    private String keyPattern;
    
    /**
     * Bindings for the key arguments
     */
    @XmlDoc("The key arguments." +
        " Will replace argument tokens in the KeyPattern.")
    @XmlChildren(name="KeyArgs")
    private IBinding[] keyArgs;
    
    /**
     * Compiled once from keyPattern; getImageSrc depends on initialize having set it.
     */
    private MessageFormat _keyFormat;
    
    @Override
    public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
        this._keyFormat = new MessageFormat(this.keyPattern);
    }
    
    
    /**
     * @return the image source file
     * @see IImage#getImageSrc(HttpServletRequest)
     */
    @Override
    public String getImageSrc(HttpServletRequest iRequest) {
        BricksSession session = BricksSession.getSession(iRequest);
        MessageProvider providerObj = session.getApplication().getMessageProvider(this.provider);
        // Without a provider the pattern itself is returned between exclamation marks, with no
        // context path, so the gap shows in the page instead of failing the request.
        if(providerObj==null)   return "!"+this.keyPattern+"!";
        
        String[] aKeyArgs = new String[this.keyArgs.length];
        for(int i=0; i<aKeyArgs.length; i++) {
            try {
                Object o = this.keyArgs[i].invoke(iRequest);
                // Null results stay null and appear as "null" in the formatted key.
                aKeyArgs[i] = (o==null)?null:String.valueOf(o);
            } catch(Exception e) {
                logger.error("Exception while evaluating "+i+"th key argument.", e);
                // A failing binding is logged and becomes a marker inside the key, so the lookup
                // still happens with the other arguments.
                aKeyArgs[i]="!err!";
            }
        }
        String key = this._keyFormat.format(aKeyArgs);
        
        // Example: key pattern 'my_img.{0}.title' with the argument 'open' gives the key
        // 'my_img.open.title', whose message for the session locale is the relative image path.
        String relativeSrc = providerObj.getMessage(session.getLocale(), key, null);
        // The leading-slash test keeps exactly one separator between the context path and the
        // message value.
        if(relativeSrc.startsWith("/"))   return iRequest.getContextPath()+relativeSrc;
        else                             return iRequest.getContextPath()+"/"+relativeSrc;
    }

}
