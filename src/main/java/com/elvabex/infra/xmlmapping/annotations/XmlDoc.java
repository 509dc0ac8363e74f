/*
 * Holds documentation text for a class or field, which BindWithAnnotations reads reflectively to
 * supply element and mapping details.
 */
package com.elvabex.infra.xmlmapping.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets getElementDetails, getMappingDetails and getEnumItemDetails find this
 * annotation; without it they return null.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE, ElementType.FIELD })
public @interface XmlDoc {

	/**
	 * The text documentation string
	 */
	String value();
}
