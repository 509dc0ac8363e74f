package com.elvabex.infra.xmlmapping.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Designates a field being mapped to multiple occurrences of a given XML element,
 * as a direct or indirect child.<br>
 * Setting the direct option to <i>true</i> allows to bypass the intermediate level element, while the default value <i>false</i> refer to that
 * element.<br>
 * Setting minOccurrences to 0, allows an optional list.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
public @interface XmlChildren {

    /**
     * The name of the child. If specified as '*', then the Java field name
     * will be used.
     */
    String name() default "*";

    /**
     * The minimum number of elements that are required to be present.
     */
    int minOccurs() default 1;

    /**
     * The maximum number of elements that are accepted to be present (2^31-1 means
     * an implicit Infinity).
     */
    int maxOccurs() default Integer.MAX_VALUE;

    /**
     * true if the child element must be accessed directly,
     * false if the child is be expected under an intermediate XML element of that name.
     * (@see name represents that intermediate name in this latter case).
     */
    boolean direct() default false;
}
