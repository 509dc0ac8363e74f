package com.elvabex.infra.xmlmapping.schema;

import com.elvabex.infra.xmlmapping.mapping.IMappingMethod;

import org.w3c.dom.Document;

/**
 * Abstract representation of a XML schema
 * <p>This interface defines the basic services that are mandatory at schema level.
 * <p>Thanks to this interface, it is possible to explore all the schema's
 * content (schemas used, elements...)
 * <p>It can also generate an XSD for the schema and its contents.
 * @see SchemasManager SchemasManager
 */
public interface ISchema
{
	/**
	 * get the human-readable name of the schema
	 * @return the name
	 */
	public String getName();
	
	/**
	 * get the technical name of the schema
	 * @return the locator
	 */
	public String getLocator();
	
	/**
	 * get the schema's root package name
	 * @return the schema's root package name
	 */
	public String getRootPackage();

	/**
	 * get the schema used by the schema
	 * @return the used schemas
	 */
	public ISchema[] getUsedSchemas();
	
	/**
	 * get all elements/tags defined in the schema
	 * @return all elements/tags defined in the schema
	 */
	public ISchemaElement[] getAllElements();
	
	/**
	 * get the ISchemaElement corresponding to the given java class
	 * @param iClass the java class
	 * @return the ISchemaElement (can be an enum)
	 */
	public ISchemaElement getElement(Class iClass);

	/**
	 * Build the contents of the schema from the class path.
	 * @exception Exception thrown when the schema cannot be built, e.g. when a
	 * class cannot be found in the class path.
	 */
	public void buildFromClassPath() throws Exception;
	
	/**
	 * Check whether the schema is already filled with classes or not
	 * @return true if the schema has already been filled with classes
	 */
	public boolean isFullyBuilt();

	/**
	 * Generate a XSD document (XSchema) from the current object.
	 * @param iXSDDocument the output parameter in which the XSD document must be
	 * generated.
	 */
	public void generateXSD(Document iXSDDocument);

	/**
	 * get the method used to map the schema
	 * @return the method used to map the schema
	 */
	public IMappingMethod getMethod();
	
}
