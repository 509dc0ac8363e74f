package com.elvabex.infra.xmlmapping.schema;

import com.elvabex.infra.xmlmapping.impl.SchemaImpl;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Facility to maintain a list of schema
 * <p>A schema can be built from the java class path.
 * @see ISchema ISchema
 */
public class SchemasManager
{
	// the member variables
	private List _schemas;
	/**
	 * Maps a substitution-group class to its concrete implementors. Filled lazily by
	 * getAllImplementors.
	 */
	private java.util.Hashtable _interface2Implementors;
	
	// initializer section
	private ClassLoader classLoader;
	
	// cache for array conversion
	private static ISchema[] SCHEMAS_ARRAY_TYPE = new ISchema[0];
	private static ISchemaElement[] ELTS_ARRAY_TYPE = new ISchemaElement[0];
	
	/**
	 * Constructor
	 */
	public SchemasManager()
	{
		super();
		_schemas = new ArrayList();
		_interface2Implementors = new Hashtable();
		
		// use of a locally designated class loader
		ClassLoader internal = (schemaImplClass==null?schemaImplClass=loadClass("com.elvabex.infra.xmlmapping.impl.SchemaImpl"):schemaImplClass).getClassLoader();
		// By default, the loader that loaded SchemaImpl. setClassLoader replaces it.
		classLoader = internal;
	}

	/**
	 * Get the specific class loader used by this agent.
	 * @return the specific class loader used by this agent
	 */
	public ClassLoader getClassLoader() { return classLoader; }
	/**
	 * set the class loader used by this agent
	 * @param iLoader the new class loader to be used
	 */
	public void setClassLoader(ClassLoader iLoader) { classLoader = iLoader; }
	
	/**
	 * Declare a new schema.
	 * <p>If a schema with the same root package has been previously registered, it is not created and the previous one is returned.
	 * @param iName the name of the schema
	 * @param iLocator the locator of the schema. Used for filling XML documents
	 * @param iRootPackage the root package of the schema's mapped class
	 * @return the declared schema
	 */
	public ISchema declareSchema(String iName, String iLocator, String iRootPackage)
	{
		// Schemas are deduplicated by root package only. When the package is already declared,
		// iName and iLocator are ignored.
		ISchema ret = getSchema(iRootPackage);
		if(ret == null)
		{
			ret = new SchemaImpl(this, iName, iLocator, iRootPackage);
			_schemas.add(ret);
		}
		return ret;
	}
	
	/**
	 * get the schema matching the given package, if any
	 * @param iPackage the package to search in the schemas
	 * @return the matching schema, or null if none
	 */
	public ISchema getSchema(String iPackage)
	{
		for(int idx = 0; idx < _schemas.size(); idx ++)
		{
			ISchema schema = (ISchema)_schemas.get(idx);
			// iPackage must not be null.
			if(iPackage.equals(schema.getRootPackage())) return schema;
		}
		return null;
	}

	/**
	 * Build all schemas from java classes.
	 * @exception Exception thrown when a schema cannot be built, e.g. when a class cannot be found in the class path.
	 */
	public void buildAllFromClassPath() throws Exception
	{
		for(int idx = 0; idx < _schemas.size(); idx ++)
		{
			// The cast holds because declareSchema only ever adds SchemaImpl instances.
			SchemaImpl schema = (SchemaImpl)_schemas.get(idx);
			// Schemas are built in declaration order. The first exception stops the loop, leaving
			// later schemas unbuilt.
			schema.buildFromClassPath();
		}
	}

	/**
	 * get all declared schema.
	 * @return all declared schema.
	 */
	public ISchema[] getAllSchemas() { return (ISchema[])_schemas.toArray(SCHEMAS_ARRAY_TYPE); }

	/**
	 * get the element definition corresponding to the given java class
	 * @param iClass the java class
	 * @return the element definition meeting the java class
	 */
	public ISchemaElement getElement(Class iClass)
	{
		// Null when no declared root package prefixes the class's package.
		SchemaImpl schema = (SchemaImpl)getDeclaringSchema(iClass);
		if(schema == null) return null;
		return schema.getElement(iClass); 
	}
	
	/**
	 * Retrieve all concrete classes implementing the given interface
	 * @param iSubstitutionGroup the interface class
	 * @return all concrete classes implementing the given interface
	 */
	public ISchemaElement[] getAllImplementors(Class iSubstitutionGroup)
	{
		ISchemaElement[] ret =(ISchemaElement[])_interface2Implementors.get(iSubstitutionGroup);
		if(ret == null)
		{
			List retVect = new ArrayList();
			// enumerate all implementations
			for(int idx = 0; idx < _schemas.size(); idx ++)
			{
				// in each schema
				ISchema schema = (ISchema)_schemas.get(idx);
				// search class names that matches the suspect interface
				ISchemaElement[] elements = schema.getAllElements();
				for(int idx2 = 0; idx2 < elements.length; idx2 ++)
				{
					// Interfaces and abstract classes are skipped. The substitution group class
					// itself is included if it is concrete.
					if((!elements[idx2].getMappedClass().isInterface()) &&
						 ((elements[idx2].getMappedClass().getModifiers() & Modifier.ABSTRACT) == 0) &&
						  iSubstitutionGroup.isAssignableFrom(elements[idx2].getMappedClass()))
						retVect.add(elements[idx2]);
				}
			}
			// Once cached, this array is returned as-is, even if schemas are declared or changed
			// later.
			ret = (ISchemaElement[])retVect.toArray(ELTS_ARRAY_TYPE);
			// for next times
			_interface2Implementors.put(iSubstitutionGroup, ret);
		}
		return ret;
	}

	/**
	 * get the schema declaring the element corresponding to the given java class
	 * @param iClass the java class
	 * @return the declaring schema, or null if none
	 */
	public ISchema getDeclaringSchema(Class iClass)
	{
		String classname = iClass.getName();
		int lastDotIdx = classname.lastIndexOf('.');
		// A class in the default package has no dot and never belongs to a schema.
		if(lastDotIdx < 0) return null;
		// e.g. "a.b.C" gives "a.b".
		String pack = classname.substring(0, lastDotIdx);
		// search declaring schema
		if(_schemas != null)
		{
			for(int idx = 0; idx < _schemas.size(); idx++)
			{
				ISchema schema = (ISchema)_schemas.get(idx);
				// A package prefix test in declaration order, so the first matching schema
				// wins. Root "com.x" matches packages "com.x" and "com.x.y" but not "com.xy".
				String root = schema.getRootPackage();
				if(pack.equals(root) || pack.startsWith(root + ".")) return schema;
			}
		}
		return null;
	}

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
		    NoClassDefFoundError ncdfe = new NoClassDefFoundError();
		    ncdfe.initCause(e);
		    throw ncdfe;
		}
		return ret;
	}

	

	static Class schemaImplClass=null;
}
