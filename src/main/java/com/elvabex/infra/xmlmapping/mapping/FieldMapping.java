package com.elvabex.infra.xmlmapping.mapping;

import java.lang.reflect.Field;

/**
 * This object stores the mapping infos for a particular field of a java class.
 * <p>XML mapping consists in determining, for each field, the mapping type,
 * name and mapping element.</p>
 */
public class FieldMapping
{
	//- mapping field types -----------------------------------------------------------------------

	/** Type to indicate the mapping is an XML attribute */
	public static final int ATTRIBUTE = 0x01;
	/** Type to indicate the mapping is an indirect child XML entity */
	public static final int CHILD_ELT = 0x02;
	/** Type to indicate the mapping is a direct child XML entity */
	public static final int DIRECT_CHILD_ELT = 0x04;
	/** Type to indicate the mapping is the unique textual content */
	public static final int CONTENT = 0x08;
	/** Type to indicate the mapping is the parent object */
	public static final int PARENT = 0x10;
	/** Type to indicate the mapping is the root object */
	public static final int ROOT = 0x20;
	/** Type to indicate the mapping is an ancestor object */
	public static final int ANCESTOR = 0x40;
	
	// fields
	private Field field;
	/**
	 * Holds a single type constant. toString compares it with ==, so combined bits fall through to
	 * the child-element branches.
	 */
	private int type;
	/**
	 * The defaults of 1..1 mean one required occurrence. A max of Integer.MAX_VALUE is printed as
	 * "unbounded".
	 */
	private int minValues = 1;
	private int maxValues = 1;
	private String name;
	
	/**
	 * Constructor: creation of a mapping for a field
	 * @param iField, the mapped field
	 */
	public FieldMapping(Field iField)
	{ super(); field = iField; }
	
	public String toString()
	{
		if(type == ATTRIBUTE)
		{
			// A minimum of 0 reads "optional" and any positive minimum reads "required", matching
			// isUseRequired.
			return(field.getName() + ": " + (minValues == 0 ? "optional" : "required") + " attribute '" + name + "' of type " + field.getType().getName());
		}
		else if(type == CONTENT)
		{
			return(field.getName() + ": HTML content");
		}
		else if(type == PARENT)
		{
			return(field.getName() + ": parent node");
		}
		else if(type == ROOT)
		{
			return(field.getName() + ": root node");
		}
		else if(field.getType().isArray() && field.getType() != (byteArrayClass==null?byteArrayClass=loadClass("[B"):byteArrayClass))
		{
			// byte[] is kept out of this branch, so it is described as a single child rather than
			// as repeated children.
			return(field.getName() + ": " + (type == CHILD_ELT ? "indirect children '" + name + "'" : "direct children") + " [" + minValues + "," + (maxValues == Integer.MAX_VALUE ? "unbounded" : String.valueOf(maxValues)) + "] of type " + field.getType().getComponentType().getName());
		}
		else
		{
			return(field.getName() + ": " + (minValues == 0 ? "optional" : "required") + " " + (type == CHILD_ELT ? "indirect child '" + name + "'" : "direct child") + " of type " + field.getType().getName());
		}
	} // toString

	// infos
	public int getType() { return type; }
	public String getName() { return name; }
	public Field getField() { return field; }
	/**
	 * returns the base class of the subtending field, (i.e. the field class or the field array component's class)
	 * @return the base class of the subtending field, (i.e. the field class or the field array component's class)
	 */
	public Class getBaseClass()
	{
		// byte[] is its own base class, while other arrays give their component type, e.g. Foo[]
		// gives Foo and byte[] gives byte[].
		return (field.getType().isArray() && field.getType() != (byteArrayClass==null?byteArrayClass=loadClass("[B"):byteArrayClass)) ? field.getType().getComponentType() : field.getType();
	}
	public boolean isUseRequired() { return minValues > 0; }
	public int getMinOccurs() { return minValues; }
	public int getMaxOccurs() { return maxValues; }
	
	// set
	public void setType(int iType) { type = iType; }
	public void setName(String iName) { name = iName; }
	public void setMinOccurs(int iMin) { minValues = iMin; }
	public void setMaxOccurs(int iMax) { maxValues = iMax; }
	
	// Lazy Loading Facility
	/**
	 * Loads the class of the given name, turning a missing class into a
	 * NoClassDefFoundError.
	 * @param string the class name
	 * @return the class
	 */
	static Class loadClass(String string)
	{
		return loadClass0(string);
	}

	private static Class loadClass0(String name){
		Class ret = null;
		try {
			ret = Class.forName(name);
		} catch (ClassNotFoundException e) {
		    // Turned into an unchecked error so the lazy class lookups can be used inline in
		    // methods that declare no checked exceptions.
		    NoClassDefFoundError ncdfe = new NoClassDefFoundError();
		    ncdfe.initCause(e);
		    throw ncdfe;
		}
		return ret;
	}

	
	// byte[] class, resolved lazily on first use
	static Class byteArrayClass = null;

}
