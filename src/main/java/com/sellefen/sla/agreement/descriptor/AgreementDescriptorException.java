/*
 * Checked exception for agreement building: the terms builder throws it when the term name, the
 * service address value or the WSDL file is null.
 */
package com.sellefen.sla.agreement.descriptor;

public class AgreementDescriptorException extends Exception {

	private static final long serialVersionUID = 1L;

	public AgreementDescriptorException(String message) {
		super(message);
	}

	public AgreementDescriptorException(Throwable cause) {
		super(cause);
	}

	public AgreementDescriptorException(String message, Throwable cause) {
		super(message, cause);
	}

}
