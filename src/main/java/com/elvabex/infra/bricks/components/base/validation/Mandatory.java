/*
 * Rejects a missing value, treating both null and the empty string as missing, and accepts values
 * of every class.
 */
package com.elvabex.infra.bricks.components.base.validation;

import com.elvabex.infra.bricks.validation.LocalizedValidationError;
import com.elvabex.infra.bricks.validation.ValidationError;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

@XmlDoc("Validator that requires the associated field is valuated.")
@XmlElement
public class Mandatory implements IValidator, IInitializable {

	@Override
	public void initialize(IInitializationSupport iInitSupport, Object iAdditionalSupport) {
		// Nothing to do.
	}
	
	@Override
	public boolean isTypeValid(Class<?> iClass) {
		return true;
	}

	@Override
	public void checkValidity(Object iValue) throws ValidationError {
		if (iValue==null)
			throw new LocalizedValidationError("validator.null", "bricks").setStopValidation(true);
		// Only a zero-length string counts as empty, so " " passes here. RegExp, by contrast,
		// trims before checking.
		if (iValue instanceof String && ((String)iValue).length()==0)
			throw new LocalizedValidationError("validator.null", "bricks").setStopValidation(true);
	}

}
