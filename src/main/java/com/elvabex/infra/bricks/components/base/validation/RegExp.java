/*
 * Validates strings against a configured regular expression that initialize compiles once.
 * checkValidity skips null, non-string and blank values. On a mismatch it throws either the
 * configured ErrorMessage or a default localized error.
 */
package com.elvabex.infra.bricks.components.base.validation;

import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.validation.LocalizedValidationError;
import com.elvabex.infra.bricks.validation.ValidationError;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.util.regex.Pattern;

@XmlDoc("Checks the associated value (String) matches the specified regular expression.")
@XmlElement
public class RegExp implements IValidator, IInitializable {
	@XmlDoc("The regular expression pattern.")
    @XmlAttribute(name = "Pattern")
    private String pattern;

	@XmlDoc("The error message to display if the value does not match the expression.")
	@XmlChild(name="ErrorMessage",required=false)
    private IMessage errorMessage;
	
	/**
	 * Compiled form of pattern, set only in initialize, so checkValidity depends on initialize
	 * having run first.
	 */
	private Pattern _pattern;

    @Override
    public void initialize(IInitializationSupport iInitSupport, Object iAdditionalSupport) {
        // A malformed pattern makes Pattern.compile throw PatternSyntaxException here, at
        // configuration time rather than during validation.
        this._pattern = Pattern.compile(this.pattern);
    }

    @Override
	public boolean isTypeValid(Class<?> iClass) {
		return (iClass == String.class);
	}

	@Override
	public void checkValidity(Object iValue) throws ValidationError {
		if (iValue==null)
			return;

		if (iValue instanceof String) {
			// Trimming makes leading and trailing spaces irrelevant and lets whitespace-only input
			// pass as empty.
			String v = ((String) iValue).trim();
			if (v.length()==0)
				return;

			// matches() requires the whole trimmed string to match: with pattern [0-9]+, " 42 "
			// passes but "42a" fails.
			if (!this._pattern.matcher(v).matches())
				if (this.errorMessage==null)
					throw new LocalizedValidationError("validator.regexp.doesnt_match", "bricks");
				else
					throw new BricksValidationError(this.errorMessage);
		}
	}

}
