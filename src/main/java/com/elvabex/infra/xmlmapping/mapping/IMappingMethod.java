package com.elvabex.infra.xmlmapping.mapping;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Abstract method to map java classes to XML elements.
 * <p>The XML representation of a java class can radically vary depending on the
 * used DTD, or more generally on agreements between two communication entities.
 * To support this variability, the class-to-XML-element mapping is described
 * using an interchangeable object, the IMappingMethod.</p>
 */
public abstract class IMappingMethod
{
	// type cache
	private static MappingError[] MAPPING_ERROR_ARRAY_TYPE = new MappingError[0];

	// stored mappings
	private static Hashtable _class2Mappings = new Hashtable();
	
	/**
	 * Check if the given class is an XML element.
	 * <p>As an XML entity could correspond to several fields of a java class,
	 * the last step to map a java field is to retrieve the XML element
	 * corresponding to its class. However, all java classes are not mapped to an
	 * XML element.</p>
	 * @param iClass the class to be checked.
	 * @return true if an XML element can be retrieved for that class.
	 */
	public abstract boolean isXmlElement(Class iClass);

	/**
	 * check if the given XML element is a substitution group
	 * @param iClass the class to be checked.
	 * @return true if the given XML element is a substitution group
	 */
	public abstract boolean isSubstitutionGroup(Class iClass);
	
	/**
	 * check if the given XML element is an enumeration
	 * @param iClass the class to be checked.
	 * @return true if the given XML element is an enumeration
	 */
	public abstract boolean isEnumeration(Class iClass);

	/**
	 * check if the given class is importable
	 * @param iClass the class to be checked.
	 * @return true if the given class is an importable class
	 */
	public abstract boolean isImportable(Class iClass);

	/**
	 * populate the mappings of the parsable fields of the given class
	 * @param iMappings the list to be filled with the field mappings
	 * @param iMappingErrors the list to be filled with the mapping errors
	 * @param iClass the class to be checked.
	 * @param iExcludeFromClass a class whose fields must not be part of the field list, in order to avoid duplicating
	 * field mapping information.
	 */
	protected abstract void populateMappings(List iMappings, List iMappingErrors, Class iClass, Class iExcludeFromClass);
	
	/**
	 * get/calculate the mappings of the given class
	 * @param iClass the class to be checked.
	 * @param iGetInherited if true, calculates the mappings taking account of inheritance, else calculates the mappings
	 * belonging to this class only.
	 * @return the element mappings
	 */
	public final ElementMapping getElementMappings(Class iClass, boolean iGetInherited)
	{ 
		// Own-field mappings are cached under the plain class name and inherited ones under
		// "(full)@" + name, so both variants of one class coexist. Keys are names, so same-named
		// classes from different class loaders share an entry.
		String class_name = iClass.getName();
	  if(iGetInherited) class_name = "(full)@"+class_name;
	  // The cache is static and shared by every IMappingMethod instance, so the first instance to
	  // map a class fixes the result for all.
	  ElementMapping mappings = (ElementMapping)_class2Mappings.get(class_name);
	  if(mappings == null) 
	  { // not already done
	    List fields = new ArrayList();
	    
	    // get default constructor if any
	    List errors = new ArrayList(); // tmp list
	    Constructor cs = null;
	    // A constructor is looked up only for concrete XML element classes. Abstract classes and
	    // non-elements get a null constructor and no error. getConstructor() finds only a public
	    // no-argument constructor.
	    if(isXmlElement(iClass) && (iClass.getModifiers() & Modifier.ABSTRACT) == 0)
	    	try { cs = iClass.getConstructor();
	              if(cs == null) errors.add(new MappingError("Class '" + iClass.getName() + "' has no default constructor."));
	            }
	    	catch(SecurityException e) { errors.add(new MappingError("SecurityError while retrieveing '" + iClass.getName() + "' default constructor: " + e.getMessage())); }
	    	catch(NoSuchMethodException e) { errors.add(new MappingError("Class '" + iClass.getName() + "' has no default constructor.")); }
	    
	    // calculating declared fields
	    Class excludeFromClass = (iGetInherited ? (objectClass==null?objectClass=loadClass("java.lang.Object"):objectClass) : iClass.getSuperclass());
	    // With inheritance, Object is excluded, so fields of every superclass below Object are
	    // included. Without it, the direct superclass is excluded, leaving only fields declared by
	    // iClass: for B extends A, the full mapping covers A and B while the plain one covers B
	    // only. getSuperclass() is null for interfaces.
	    populateMappings(fields, errors, iClass, excludeFromClass);
	    // Constructor lookup errors come first, followed by those added by populateMappings.
	    MappingError[] errs = (MappingError[])errors.toArray(MAPPING_ERROR_ARRAY_TYPE);
	    // The result is cached even when errors exist, so later calls return the same errors
	    // without retrying.
	    mappings = new ElementMapping(iClass, cs, fields, errs);
	    // put in cache
	    _class2Mappings.put(class_name, mappings);
	  }
	  return mappings;
	}
	
	/**
	 * get the number of enum items
	 * @param iEnumClass the enumeration class
	 * @return the number of enum items.
	 */
	public abstract int getNbOfEnumItems(Class iEnumClass);

	/**
	 * get the enum item
	 * @param iEnumClass the enumeration class
	 * @param iName the item name
	 * @return the enum item (can be a class or an object)
	 */
	public abstract Object getEnumItem(Class iEnumClass, String iName);
	
	/**
	 * get the enum item.
	 * @param iEnumClass the enumeration class
	 * @param iIndex the index of the item to retrieve
	 * @return the enum item (can be a class or an object)
	 */
	public abstract Object getEnumItem(Class iEnumClass, int iIndex);
	
	/**
	 * get the enum item name
	 * @param iEnumClass the enumeration class
	 * @param iIndex the index of the item to retrieve
	 * @return the enum item name
	 */
	public abstract String getEnumItemName(Class iEnumClass, int iIndex);
	
	/**
	 * get the enum item name
	 * @param iEnum the enumeration item
	 * @return the enum item name
	 */
	public abstract String getEnumItemName(Object iEnum);

	/**
	 * get the instance name given its class
	 * @param iLocale the language for which the name must be displayed. Must not be null.
	 * @param iInstance the instance that should be named (it's class will be used).
	 * @return the instance name
	 */
	public abstract String getInstanceName(Locale iLocale, Object iInstance);

	/**
	 * get the label/title for a given class
	 * @param iLocale the language for which the label must be displayed. Must not be null.
	 * @param iClass the class that should be labeled
	 * @return the class label/title
	 */
	public abstract String getElementTitle(Locale iLocale, Class iClass);
	
	/**
	 * get the details/description for a given XML element
	 * @param iLocale the language for which the details must be displayed. Must not be null.
	 * @param iClass the class that should be explained
	 * @return the class details/description
	 */
	public abstract String getElementDetails(Locale iLocale, Class iClass);
	
	/**
	 * get the label/title for a given mapping
	 * @param iLocale the language for which the title must be displayed. Must not be null.
	 * @param iMapping the mapping that should be labeled
	 * @return the mapping label/title
	 */
	public abstract String getMappingTitle(Locale iLocale, FieldMapping iMapping);
	
	/**
	 * get the details/description for a given mapping
	 * @param iLocale the language for which the details must be displayed. Must not be null.
	 * @param iMapping the mapping that should be explained
	 * @return the mapping details/description
	 */
	public abstract String getMappingDetails(Locale iLocale, FieldMapping iMapping);
	
	/**
	 * get the details/description for a given enum item
	 * @param iLocale the language for which the details must be displayed. Must not be null.
	 * @param iEnumClass the enumeration class to which belong the item
	 * @param iItemName the name of the item
	 * @return the enum item details/description
	 */
	public abstract String getEnumItemDetails(Locale iLocale, Class iEnumClass, String iItemName);
	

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

	
	/**
	 * Loaded on the first inherited-mapping request and reused afterwards.
	 */
	static Class objectClass=null;
}
