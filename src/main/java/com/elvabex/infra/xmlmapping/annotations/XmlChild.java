package com.elvabex.infra.xmlmapping.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Designates a field being mapped to an XML element, as a direct or indirect child.<br>
 * <p>Setting the direct to <i>true</i> allows to bypass the intermediate level element, while the default value <i>false</i> refer to that
 * element.</p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
public @interface XmlChild {

    /**
     * The name of the child. If specified as '*', then the Java field name
     * will be used.
     */
    String name() default "*";

    /**
     * Whether this child is considered required.
     */
    boolean required() default true;

    /**
     * true if the child element must be accessed directly,
     * false if the child is be expected under an intermediate XML element of that name.
     * (name is the name of that intermediate element in this latter case)
     */
    boolean direct() default false;
}
