/*
 * Range check for integer-like numbers and for string lengths. Min and Max default to the full
 * long range, so an omitted bound never rejects anything. initialize reports a configuration
 * message when min is not below max. checkValidity compares a number, or a string's length,
 * against both bounds inclusively and accepts null and values of other classes.
 */
package com.elvabex.infra.bricks.components.base.validation;

import com.elvabex.infra.bricks.util.ReflectionHelper;
import com.elvabex.infra.bricks.validation.LocalizedValidationError;
import com.elvabex.infra.bricks.validation.ValidationError;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

@XmlDoc(
	"For an integer value, checks it is greater than the Min and/or lower than the Max.<br/>" +
	"For a String value, checks its length is greater than the Min and/or lower than the Max.<br/>")
@XmlElement()
public class MinMax implements IValidator, IInitializable {
	@XmlDoc("The minimum value (or length).")
	@XmlAttribute(name="Min", required=false)
	 private long min=Long.MIN_VALUE;

	@XmlDoc("The maximum value (or length).")
	@XmlAttribute(name="Max", required=false)
	private long max=Long.MAX_VALUE;

	@Override
	public void initialize(IInitializationSupport iInitSupport, Object iAdditionalSupport) {
		// Equal bounds are reported too: Min=5 with Max=5 raises the message even though
		// checkValidity would accept exactly 5.
		if (this.min>=this.max)
			iInitSupport.addValidationMessage(this, null, 1, "Min value must be lower than Max value.");
	}
	
	public MinMax() {
	}

    @Override
	public boolean isTypeValid(Class<?> iClass) {
		return (String.class == iClass || ReflectionHelper.isIntegerLike(iClass));
	}

	@Override
	public void checkValidity(Object iValue) throws ValidationError {
		// Null passes, so a value is required only when Mandatory is also configured.
		if (iValue==null)
			return;
    	
		if (ReflectionHelper.isIntegerLike(iValue.getClass())) {
			// The number is widened to long. With Min=1 and Max=10, 0 fails with int_too_low and
			// 11 fails with int_too_high, while 1 and 10 pass.
			long i=((Number)iValue).longValue();
			if (i<this.min)
				throw new LocalizedValidationError("validator.min_max.int_too_low", "bricks", new Object[] { this.min });
			if (i>this.max)
				throw new LocalizedValidationError("validator.min_max.int_too_high", "bricks", new Object[] { this.max });
		} else if (iValue instanceof String) {
			String s=(String)iValue;
			// With Min=3, "ab" has length 2 and fails with str_too_low. The violated bound is
			// passed as the message argument.
			int i=s.length();
			if (i<this.min)
				throw new LocalizedValidationError("validator.min_max.str_too_low", "bricks", new Object[] { this.min });
			if (i>this.max)
				throw new LocalizedValidationError("validator.min_max.str_too_high", "bricks", new Object[] { this.max });
		}
	}

}
