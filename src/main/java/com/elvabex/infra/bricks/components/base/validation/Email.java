/*
 * Checks that a string value looks like an email address using a fixed regular expression; only
 * String is accepted as a field type.
 */
package com.elvabex.infra.bricks.components.base.validation;

import com.elvabex.infra.bricks.validation.LocalizedValidationError;
import com.elvabex.infra.bricks.validation.ValidationError;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.util.regex.Pattern;

@XmlDoc("Validator that checks that the input is recognized as an email.")
@XmlElement()
public class Email implements IValidator, IInitializable {
	private static Pattern EMAIL_RE = Pattern.compile("[a-zA-Z0-9_+\\-\\.]+@([a-zA-Z0-9-]+[.])*[a-zA-Z0-9-]{2,}[.][a-zA-Z]{2,}");

	@Override
	public void initialize(IInitializationSupport iInitSupport, Object iAdditionalSupport) {
		// Nothing to do.
	}
	
    @Override
	public boolean isTypeValid(Class<?> iClass) {
		return iClass == String.class;
	}

	@Override
	public void checkValidity(Object iValue) throws ValidationError {
		if (iValue==null)
			return;
		
		// Null and empty strings pass, so pair this with Mandatory to require a value.
		if (iValue instanceof String) {
			if (((String)iValue).length()==0)
				return;
			// matches() requires the whole string to fit the pattern, not just a substring.
			if (!EMAIL_RE.matcher((String)iValue).matches())
				throw new LocalizedValidationError("validator.email.not_an_email", "bricks");
		}
	}

}
