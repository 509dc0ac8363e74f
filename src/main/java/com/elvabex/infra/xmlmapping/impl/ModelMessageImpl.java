/*
 * Stores one message against an ObjInfo. The file and line are read from that ObjInfo each time
 * they are asked for, so a later setLocation is reflected.
 */
package com.elvabex.infra.xmlmapping.impl;

import java.io.PrintWriter;
import java.net.URL;

public class ModelMessageImpl implements IXmlModelMessage {

	private ObjInfo _oi;
	private String _mapping;
	private int _type;
	private String _msg;
	
	public ModelMessageImpl (ObjInfo iObjInfo, String iMappingName, int iType, String iMsg) {
		_oi = iObjInfo;
		_mapping = iMappingName;
		_type = iType;
		_msg = iMsg;
	}
	
	public Object getObject() {
		return _oi.getObject();
	}
	
	public ObjInfo getInfo () {
		return _oi;
	}
	
	public String getMappingName() {
		return _mapping;
	}
	
	public String getMessage (){
		return _msg;
	}

	public int getSeverity(){
		return _type;
	}
	
	public URL getFile() {
		return _oi.getXmlFile();
	}
	
	/**
	 * Uses the line recorded for this mapping name, falls back to the element's own line, and
	 * gives -1 if neither was set.
	 */
	public int getLine() {
		return _oi.getMappingLocation(_mapping);
	}
	
	public void dump(PrintWriter iPrinter)
	{
		// A severity outside the six constants prints nothing, so that message is silently skipped
		// in dumps.
		switch (_type)
		{
			case IXmlModelMessage.INST_ERROR:
				iPrinter.println("+ Instanciation Error: "+_msg);
				break;
			case IXmlModelMessage.VALID_ERROR:
				iPrinter.println("+ Validation Error: "+_msg);
				break;
			case IXmlModelMessage.INST_WARNING:
				iPrinter.println("+ Instanciation Warning: "+_msg);
				break;
			case IXmlModelMessage.VALID_WARNING:
				iPrinter.println("+ Validation Warning: "+_msg);
				break;
			case IXmlModelMessage.INST_INFO:
				iPrinter.println("+ Instanciation Info: "+_msg);
				break;
			case IXmlModelMessage.VALID_INFO:
				iPrinter.println("+ Validation Info: "+_msg);
				break;
		}
	}
}
