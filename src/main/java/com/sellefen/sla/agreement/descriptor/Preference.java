/*
 * Pairs a service term reference with a utility; the business value list builder adds both,
 * reference first, to a single shared preference list.
 */
package com.sellefen.sla.agreement.descriptor;

public class Preference {
	
	private String serviceTermReference;
	/**
	 * A primitive float, so it is boxed when added to that list.
	 */
	private float utility;

	public Preference(String serviceTermReference, float utility){
		this.serviceTermReference = serviceTermReference;
		this.utility = utility;
	}
	
	public String getServiceTermReference() {
		return serviceTermReference;
	}

	public void setServiceTermReference(String serviceTermReference) {
		this.serviceTermReference = serviceTermReference;
	}

	public float getUtility() {
		return utility;
	}

	public void setUtility(float utility) {
		this.utility = utility;
	}
	
}
