package com.elvabex.infra.xmlmapping.mapping;

/**
 * Error found while computing the mappings of a java class.
 */
public class MappingError extends Exception {
	/**
	 * Collected into lists by getElementMappings rather than thrown there.
	 */
	private static final long serialVersionUID = 1L;

	public MappingError(String iMessage) { super(iMessage); }
}
