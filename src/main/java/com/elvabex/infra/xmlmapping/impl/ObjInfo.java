/*
 * Tracks one object built from XML: its parent and the parent's field mapping, its schema element,
 * its source file and line, the line of each mapping, and its messages. Messages are filtered by a
 * severity threshold. They are printed under a readable path built by walking up the parents until
 * it reaches a located ancestor, a root, or a change of file.
 */
package com.elvabex.infra.xmlmapping.impl;

import com.elvabex.infra.xmlmapping.mapping.ElementMapping;
import com.elvabex.infra.xmlmapping.mapping.FieldMapping;
import com.elvabex.infra.xmlmapping.schema.ISchemaElement;

import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ObjInfo
{
	private ObjInfo parent;
	private FieldMapping parentMapping;
	/**
	 * Stays -1 when the constructor without a child index is used.
	 */
	private int childIndex = -1;
	private Object obj;
	private ISchemaElement schemaElt;
	private List messages;
	private URL xmlFile;
	private int lineNumber = -1;
	/**
	 * Created on the first setMappingLocation call; maps a mapping name to the line where it
	 * appeared.
	 */
	private HashMap name2Loc;
	
	public ObjInfo (ObjInfo iParent, FieldMapping iParentMapping, ISchemaElement iSchemaElt, Object iObj)
	{
		parent = iParent;
		parentMapping = iParentMapping;
		schemaElt = iSchemaElt;
		obj = iObj;
	}

	public ObjInfo (ObjInfo iParent, FieldMapping iParentMapping, int iChildIdx, ISchemaElement iSchemaElt, Object iObj)
	{
		parent = iParent;
		parentMapping = iParentMapping;
		schemaElt = iSchemaElt;
		childIndex = iChildIdx;
		obj = iObj;
	}

	public void setMappingLocation(String name, int line)
	{
		if (name2Loc == null)
			name2Loc = new HashMap(1);
		name2Loc.put(name, new Integer(line));		
	}
	
	public int getMappingLocation(String name)
	{
		if (name==null || name2Loc==null)
			return lineNumber;
		Integer mappingLine = (Integer)name2Loc.get(name);
		return mappingLine==null ? lineNumber : mappingLine.intValue();
	}
	
	public void setLocation(URL xmlFile, int lineNumber)
	{
		this.xmlFile = xmlFile;
		this.lineNumber = lineNumber;
	}
	
	public URL getXmlFile()
	{
		return this.xmlFile;
	}
	
	public int getLineNumber()
	{
		return this.lineNumber;
	}
	
	public Object getObject()
	{
		return obj;
	}
	
	public ISchemaElement getSchemaElement()
	{
		return schemaElt;
	}
	
	public ObjInfo getParent()
	{
		return parent;
	}
	
	public FieldMapping getParentMapping()
	{
		return parentMapping;
	}
	
	public int getParentChildIndex()
	{
		return childIndex;
	}

	public void clearMessages ()
	{
		if (messages == null)
			return;
		messages.clear();
	}

	public void addMessage (String iMappingName, int iType, String iMessage)
	{
		if (messages == null)
			messages = new ArrayList(1);
		messages.add(new ModelMessageImpl(this, iMappingName, iType, iMessage));
	}
	
	public int countMessages(int treshold)
	{
		if (messages == null)
			return 0;
		int count=0;
		for (int i=0; i<messages.size(); i++) {
			if (((ModelMessageImpl)messages.get(i)).getSeverity() <= treshold)
				count++;
		}
		return count;
	}
	
	/**
	 * Returns null when no message was ever added, but an empty list when every message was
	 * filtered out or cleared. A threshold of VALID_INFO returns messages of all six severities.
	 */
	public List getMessages(int treshold)
	{
		if (messages == null)
			return null;
		List ret = new ArrayList();
		for (int i=0; i<messages.size(); i++) {
			if (((ModelMessageImpl)messages.get(i)).getSeverity() <= treshold)
				ret.add(messages.get(i));
		}
		return ret;
	}

	public boolean hasMessages (int treshold)
	{
		if (messages == null)
			return false;
		for (int i=0; i<messages.size(); i++) {
			if (((ModelMessageImpl)messages.get(i)).getSeverity() <= treshold)
				return true;
		}
		return false;
	}

	/**
	 * Gives "Doc" for a null object and the class name when there is no schema element. Otherwise
	 * it gives the prefixed tag followed by each required attribute that has a non-null value, for
	 * example "s:item id='7'". Enumeration values are shown by their item name, and reflection
	 * failures are printed and skipped.
	 */
	private String getNiceName()
	{
		if (obj == null)
			return "Doc";
		if (schemaElt == null)
			return obj.getClass().getName();
		StringBuffer sb = new StringBuffer();
		sb.append(schemaElt.getSchema().getName());
		sb.append(":");
		sb.append(schemaElt.getTagName());
		
		ElementMapping mappings = schemaElt.getSchema().getMethod().getElementMappings(obj.getClass(), true);
		FieldMapping[] v = mappings.getMappings(FieldMapping.ATTRIBUTE);
		for (int i=0; i<v.length; i++)
		{
			FieldMapping field = v[i];
			if (field.isUseRequired())
			{
				try
				{
					field.getField().setAccessible(true);
					Object value = field.getField().get(obj);
					if (value != null)
					{
						sb.append(" ");
						sb.append(field.getName());
						sb.append("=");
						sb.append("'");
						if (schemaElt.getSchema().getMethod().isEnumeration(field.getBaseClass()))
							sb.append(schemaElt.getSchema().getMethod().getEnumItemName(value));
						else
							sb.append(String.valueOf(value));
						sb.append("'");
					}
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
	
	private String getNicePath()
	{
		if (xmlFile != null && lineNumber >= 0)
			return xmlFile+"(l "+lineNumber+") > "+getNiceName();
		if (parent == null)
		{
			if (xmlFile != null)
				return xmlFile.toExternalForm()+" > "+getNiceName();
			return getNiceName();
		}
		if (xmlFile!=null && !xmlFile.equals(parent.xmlFile))
			return xmlFile.toExternalForm()+" > "+getNiceName();
		return parent.getNicePath()+" > "+getNiceName();
	}
	
	/**
	 * Prints nothing, not even the header, when no message passes the threshold.
	 */
	public void dumpMessages(int treshold, PrintWriter iPrinter)
	{
		List errors = getMessages(treshold);
		if (errors == null || errors.size() == 0)
			return;
		iPrinter.println("["+getNicePath()+"]:");
		for (int i=0; i<errors.size(); i++)
			((ModelMessageImpl)errors.get(i)).dump(iPrinter);
		iPrinter.println(" ");
	}
}
