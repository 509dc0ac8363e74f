/*
 * Contract for value checks: isTypeValid reports whether a validator supports a given value class,
 * and checkValidity signals a failure by throwing ValidationError.
 */
package com.elvabex.infra.bricks.components.base.validation;

import com.elvabex.infra.bricks.validation.ValidationError;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;

@XmlDoc("IValidator details (TODO).")
@XmlSubstitutionGroup
public interface IValidator {
	public boolean isTypeValid(Class<?> iClass);
	public void checkValidity(Object iValue) throws ValidationError;
}
