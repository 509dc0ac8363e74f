/*
 * Read-only view of a message attached to a mapped object, giving its severity, mapping name,
 * source file and line.
 */
package com.elvabex.infra.xmlmapping.impl;

import java.net.URL;

public interface IXmlModelMessage {

	/**
	 * Lower values are more severe, and the filters elsewhere keep the messages at or below a
	 * threshold.
	 */
	public static final int INST_ERROR   		= 0;
	public static final int VALID_ERROR   	= 1;
	public static final int INST_WARNING 		= 2;
	public static final int VALID_WARNING 	= 3;
	public static final int INST_INFO			= 4;
	public static final int VALID_INFO		= 5;
	
	public int getSeverity();
	
	public Object getObject();
	
	public String getMappingName();
	
	public String getMessage();

	public URL getFile();
	
	public int getLine();
}
