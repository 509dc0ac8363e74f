package com.elvabex.infra.xmlmapping.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Designates a field being mapped to an XML attribute.<br>
 * Said field must not be an array, except byte[].
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
public @interface XmlAttribute {

    /**
     * The name of the attribute. If specified as '*', then the Java field name
     * will be used.
     */
    String name() default "*";

    /**
     * Whether this attribute is considered required.
     */
    boolean required() default true;
}
