package com.elvabex.infra.xmlmapping.schema;

/**
 * Abstract representation of a XML element, which can be a substitution group,
 * an enumeration or an "regular" XML element.
 * <p>This interface defines the basic services that are mandatory at element
 * level.
 * @see SchemasManager SchemasManager
 * @see ISchema ISchema
 */
public interface ISchemaElement
{
	/**
	 * type element indicator for enumerations
	 */
	public static final int ENUMERATION_TYPE = 1;

	/**
	 * type element indicator for substitution groups
	 */
	public static final int SUBSTITUTION_GROUP_TYPE = 2;
	
	/**
	 * type element indicator regular elements
	 */
	public static final int ELEMENT_TYPE = 4;

	/**
	 * get the type of the element.
	 * <p>The type is actually one of the following: {@link #ELEMENT_TYPE ELEMENT_TYPE},
	 * {@link #ENUMERATION_TYPE ENUMERATION_TYPE} or {@link #SUBSTITUTION_GROUP_TYPE SUBSTITUTION_GROUP_TYPE}
	 * @return the type of the element
	 */
	public int getType();
	
	/**
	 * get the java class mapped by the schema's element
	 * @return the mapped class
	 */
	public Class getMappedClass();

	/**
	 * get the technical name of the schema's element
	 * @return the name
	 */
	public String getTagName();
	
	/**
	 * get the schema of the schema's element
	 * @return the schema of the schema's element
	 */
	public ISchema getSchema();
	
	/**
	 * get the substitution groups corresponding to the element
	 * @return the substitution groups corresponding to the element
	 */
	public ISchemaElement[] getSubstitutionGroups();

	/**
	  * retrieves the super element, if any
	  * @return the super element or null
	 */
	public ISchemaElement getSuperType();

}
