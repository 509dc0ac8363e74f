package com.elvabex.infra.xmlmapping.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Designates a field being mapped to the element character data ("text
 * content") of the containing element.<br>
 * Note that the field must be a String.
 * <p>
 * No field name may be provided.
 * </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented()
public @interface XmlContent {
}
