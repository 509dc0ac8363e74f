package com.elvabex.infra.xmlmapping.mapping;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * This object stores the mapping infos for a particular java class.
 */
public class ElementMapping
{
	/**
	 * Only set by the constructor. When built by IMappingMethod.getElementMappings, the errors
	 * array is never null, only empty.
	 */
	private Class _class;
	private List _mappings;
	private Constructor _defaultCS;
	private MappingError[] _mappingErrors;
	
	// type cache
	private static FieldMapping[] MAPPED_ARRAY_TYPE = new FieldMapping[0];

	/**
	 * Constructor: the best way to populate an ElementMapping is to use the
	 * {@link IMappingMethod#getElementMappings getElementMappings} method which
	 * will automatically build the mappings.
	 * @param iClass, the mapped class
	 * @param iCS, the default constructor
	 * @param iMappings, the list of mappings
	 * @param iMappingErrors, the mapping errors if any
	 */
	protected ElementMapping(Class iClass, Constructor iCS, List iMappings, MappingError[] iMappingErrors)
	{
		super();
		_class = iClass;
		_mappingErrors = iMappingErrors;
		_defaultCS = iCS;
		_mappings = iMappings;
	}

	/**
	 * get the subtending class
	 * @return the managed class
	 */
	public Class getMappedClass() { return _class; }
	
	/**
	 * Get the mapping errors, if any
	 * @return the mapping errors (empty if none). Depending on the amount of
	 * errors, all produced mapping data may not be correctly set. Thus this
	 * method must be called just after construction in order to decide if the
	 * mapping should go on.
	 */
	public MappingError[] getMappingErrors() { return _mappingErrors; }
	
	/**
	 * Get the default constructor for the managed class.
	 * @return the class's default constructor, or null if none was retrieved.
	 */
	public Constructor getDefaultConstructor() { return _defaultCS; }

	/**
	 * Get the descriptors for the mapped fields of the subtending class.
	 * @param iTypesMask the bitwise mask of FieldMapping Types attached to
	 * fields that should be returned; 0 returns all mappings.
	 * @return descriptors for mapped fields
	 */
	public FieldMapping[] getMappings(int iTypesMask)
	{ 
	  // A mask of 0 returns every mapping in list order. Otherwise a mapping is kept if any of its
	  // type bits is in the mask, e.g. 0x09 (ATTRIBUTE|CONTENT) returns the attribute and content
	  // mappings.
	  if(iTypesMask == 0) return (FieldMapping[])_mappings.toArray(MAPPED_ARRAY_TYPE);
	  ArrayList ret = new ArrayList();
	  for(int idx = 0; idx < _mappings.size(); idx++)
	  {
	  	FieldMapping mapping = (FieldMapping)_mappings.get(idx);
	  	if((iTypesMask & mapping.getType()) != 0) ret.add(mapping);
	  }
	  // Returns an empty array, not null, when nothing matches.
	  return(FieldMapping[])ret.toArray(MAPPED_ARRAY_TYPE);
	}

	/**
	 * Get the descriptor for the mapped field of the subtending class with the
	 * given name and type.
	 * @param iName the searched name
	 * @param iType the searched type
	 * @return descriptors for mapped field
	 */
	public FieldMapping getMappingByNameAndType(String iName, int iType)
	{ 
	  for(int idx = 0; idx < _mappings.size(); idx++)
	  {
	  	FieldMapping mapping = (FieldMapping)_mappings.get(idx);
	  	// The type is compared first, so names of mappings of other types are never read. The
	  	// first match in list order wins. A null name matches the unnamed mappings (content,
	  	// parent, root, ancestor).
	  	if((mapping.getType() == iType) && (iName == null ? mapping.getName() == null : iName.equals(mapping.getName())))
	  		return mapping;
	  }
	  return null;
	}

	/**
	 * retrieve the collected mapping related to the given class
	 * @param iClass the managed class
	 * @return the collected mapping related to the given class, if any
	 */
	public FieldMapping getCollectedMapping(Class iClass)
	{
	  for(int idx = 0; idx < _mappings.size(); idx++)
	  {
	  	FieldMapping mapping = (FieldMapping)_mappings.get(idx);
	  	// Returns the first direct-child mapping whose base class is iClass or one of its
	  	// supertypes. For array fields this is the component class, so a Foo[] field matches any
	  	// subclass of Foo.
	  	if((mapping.getType() == FieldMapping.DIRECT_CHILD_ELT) &&
	  	    mapping.getBaseClass().isAssignableFrom(iClass))
	  		return mapping;
	  }
	  return null;
	}

}
