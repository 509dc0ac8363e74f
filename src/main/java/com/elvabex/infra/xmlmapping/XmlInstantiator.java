/*
 * Builds a tree of Java objects from an XML document by reflection. Each element's namespace URI
 * and local name, joined with a dot, name the class to instantiate. Its attributes, text content
 * and child elements are written into that object's fields according to the mappings its schema
 * supplies. The static instantiate methods create an instance, set the class loader on it and on
 * its SchemasManager, then parse the main document and recurse through instanciateElt, which also
 * follows Import_ elements into sibling files. Every created object gets an ObjInfo recorded with
 * addInfo and chained to its parent's info, and problems are added to these infos as messages
 * rather than thrown; initializeAll runs once after the whole tree is built.
 */
package com.elvabex.infra.xmlmapping;

import com.elvabex.infra.xmlmapping.impl.ObjInfo;
import com.elvabex.infra.xmlmapping.impl.ObjInfoHolder;
import com.elvabex.infra.xmlmapping.mapping.ElementMapping;
import com.elvabex.infra.xmlmapping.mapping.FieldMapping;
import com.elvabex.infra.xmlmapping.schema.ISchema;
import com.elvabex.infra.xmlmapping.schema.ISchemaElement;
import com.elvabex.infra.xmlmapping.schema.SchemasManager;
import com.elvabex.infra.xmlmapping.utils.XsdHelper;
import com.elvabex.infra.xmlmapping.utils.minidom.Parser;
import com.elvabex.infra.xmlmapping.utils.minidom.XmlAttribute;
import com.elvabex.infra.xmlmapping.utils.minidom.XmlElement;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class XmlInstantiator extends ObjInfoHolder 
{
    /**
     * Defaults to the loader that loaded this class; the static instantiate methods replace it
     * through setClassLoader before anything is parsed.
     */
    private ClassLoader classLoader = (xmlInstantiatorClass == null ? (xmlInstantiatorClass = loadClass("com.elvabex.infra.xmlmapping.XmlInstantiator")) : xmlInstantiatorClass)
		.getClassLoader();

    /**
     * URL of the document parsed first; Import_ File paths found in it are resolved against its
     * directory.
     */
    private URL _mainDoc;
	private SchemasManager _schemas;
	private Object _root;
	/**
	 * Only handed on to initializeAll once the tree is complete.
	 */
	private Object _validSupport;
	
	private XmlInstantiator(URL iMainDocUrl, Object iValidSupport)
	{
		super();		
		
		_mainDoc = iMainDocUrl;
		_validSupport = iValidSupport;
		_schemas = new SchemasManager();
	}
	
	/**
	 * Keeps the schema manager on the same loader, so element classes and their schema lookups
	 * come from one place; it must be called before instantiateMainDoc to affect the parse.
	 */
	public void setClassLoader(ClassLoader classLoader) {
	    this.classLoader = classLoader;
	    _schemas.setClassLoader(classLoader);
	}
	
	/**
	 * Null until instantiateMainDoc has run, and also null when the root element could not be
	 * instantiated.
	 */
	public Object getRoot()
	{
		return _root;
	}
	
    public SchemasManager getSchemas()
    {
        return _schemas;
    }

    private void instantiateMainDoc() throws IOException, SAXException, ParserConfigurationException, FactoryConfigurationError
	{
		XmlElement elt = Parser.parse(_mainDoc);
		// The document-level info has no object, schema element or parent, and stands for the file
		// itself.
		ObjInfo docInfo = new ObjInfo( null, null, null, null );
		docInfo.setLocation( _mainDoc, 0 );
		addInfo( docInfo );
		// The document info sits at index 0 of the ancestor list, so the root element's info lands
		// at index 1; instanciateElt relies on this layout to find the root and to decide when
		// root, parent and ancestor injection apply.
		List ancestors = new ArrayList();
		ancestors.add( docInfo );
		_root = instanciateElt( ancestors, elt, _mainDoc );
			
		// Runs only after the full tree, imported documents included, has been built, so it sees
		// every info added.
		initializeAll( _validSupport );	
	}

	public static final XmlInstantiator instantiate(URL iXmlFileUrl, Object iValidSupport) throws IOException, SAXException, ParserConfigurationException, FactoryConfigurationError
	{
	    return instantiate(iXmlFileUrl, iValidSupport, (xmlInstantiatorClass == null ? (xmlInstantiatorClass = loadClass("com.elvabex.infra.xmlmapping.XmlInstantiator"))
		    : xmlInstantiatorClass).getClassLoader());
	}

	/**
	 * Construction, class loader setup and parsing happen in this order; the caller gets the
	 * instance back even when elements failed, with those failures recorded as messages on the
	 * infos.
	 */
	public static final XmlInstantiator instantiate(URL iXmlFileUrl, Object iValidSupport, ClassLoader classLoader) throws IOException, SAXException, ParserConfigurationException, FactoryConfigurationError
	{
		XmlInstantiator doc = new XmlInstantiator( iXmlFileUrl, iValidSupport );
		doc.setClassLoader(classLoader);
		
		doc.instantiateMainDoc();				
		
		return doc;
	}

	/**
	 * Keeps everything in the importing file's path up to and including its last '/', then appends
	 * the target, keeping protocol, host and port; from /conf/main.xml with target sub/a.xml this
	 * gives /conf/sub/a.xml, and a path without '/' gives idx -1, so the target is used alone. The
	 * imported root is built with the importing element's ancestors, so it takes the Import_
	 * element's place in the tree.
	 */
	private Object instantiateImportedElt( URL fromXmlFile, String targetXmlFilePath, List iInfoAncestors ) throws IOException, SAXException, ParserConfigurationException, FactoryConfigurationError
	{
		StringBuffer fileUrl = new StringBuffer();
		int idx = fromXmlFile.getFile().lastIndexOf('/');
		fileUrl.append( fromXmlFile.getFile().substring( 0, idx+1 ) );
		fileUrl.append( targetXmlFilePath );
		URL docUrl = new URL( fromXmlFile.getProtocol(), fromXmlFile.getHost(), fromXmlFile.getPort(), fileUrl.toString() );
		
		// Parse and I/O failures propagate to the caller, which records them on the Import_
		// element's info.
		XmlElement elt = Parser.parse( docUrl );
		
		return instanciateElt( iInfoAncestors, elt, docUrl );
	}

	/**
	 * Tells whether a declared schema already has the given name, the prefix it is written with.
	 */
	private boolean isSchemaName( String iName )
	{
		ISchema[] schemas = _schemas.getAllSchemas();
		for( int i = 0; i < schemas.length; i++ )
			if( iName.equals( schemas[i].getName() ) )
				return true;
		return false;
	}

	/**
	 * Returns the object built for iNode, or null when an import fails or the class cannot be
	 * found or instantiated; callers skip null children. The last entry of iInfoAncestors is the
	 * parent info, and the list itself is never modified here, since children receive a copy.
	 * Steps run in order: import handling, class lookup, schema declaration, instantiation, root,
	 * parent and ancestor injection, content, attributes, named child elements, then collected
	 * children.
	 */
	private Object instanciateElt( List iInfoAncestors, XmlElement iNode, URL xmlFile )
	{
		ObjInfo parentInfo = iInfoAncestors.size() == 0 ? null :
			(ObjInfo) iInfoAncestors.get( iInfoAncestors.size()-1 );
				
		String nsAndTag= iNode.getTagName();
		
		// Special case #1: import element
		if( iNode.getLocalName().startsWith( "Import_" ) )
		{
			// The Import_ element gets its own info only so that messages about its File attribute
			// carry a location; it gets no object, and the imported document's root is returned in
			// its place.
			ObjInfo info = new ObjInfo( parentInfo, null, null, null );
			info.setLocation( xmlFile, iNode.getLine() );
			addInfo( info );

			String file = iNode.getAttribute( "File" );
			if( file == null )
			{
				info.addMessage( "File", 0, "Attribute File expected on an Import element." );
				return null;
			}
			
			try
			{
				return instantiateImportedElt( xmlFile, file, iInfoAncestors );
			}
			catch( Exception e)
			{
				info.addMessage( "File", 0, "Error while importing document '"+file+"': "+e.toString() );
				e.printStackTrace();
				return null;
			}			
		}
		
		//Retrieve the class
		Class clazz;		
		try
		{
			// The namespace URI is read as a package name: namespace a.b with local name Server
			// loads class a.b.Server, initialized through the configured class loader.
			clazz = Class.forName( iNode.getNamespaceURI() + "." + iNode.getLocalName(), true, classLoader );
		}
		catch( ClassNotFoundException e )
		{
			// This element has no info yet, so a missing class is reported on the parent's info.
			parentInfo.addMessage( null, 0, "No class found for tag '" + nsAndTag + "'." );
			return null;
		}
		
		// A namespace's schema is declared the first time one of its elements is seen. The prefix
		// comes from the tag; when the tag has none, or a declared schema already has it, the first
		// ns<n> that no declared schema has is made up. The location is always null here.
		if( _schemas.getSchema( iNode.getNamespaceURI() ) == null )
		{
			//Search the schema prefix
			String location = null;
			String prefix = null;
			
			int idx = iNode.getTagName().indexOf( ':' );
			if( idx > 0 )
				prefix = iNode.getTagName().substring( 0, idx );
			// Example: tag cfg:Server keeps cfg if no declared schema is named cfg; an unprefixed
			// tag Server while ns0 is already taken loops past n = 0 and ends with ns1.
			for( int n = 0; prefix == null || isSchemaName( prefix ); n++ )
				prefix = "ns" + n;
			
			_schemas.declareSchema( prefix, location, iNode.getNamespaceURI() );
		}
		
		// Create object
		Object obj = null;
		try
		{
			// Needs an accessible no-argument constructor; each failure caught below is reported
			// on the parent's info and the element is dropped by returning null.
			Object newInstance = clazz.newInstance();
			if( !(newInstance instanceof Object) )
			{
				parentInfo.addMessage( null, 0, "Instancated element is not an Object: " + clazz );
				return null;
			}
			else
				obj = newInstance;
		}
		catch( IllegalArgumentException e )
		{
			parentInfo.addMessage(null, 0, "IllegalArgumentException while invoking " + clazz.getName() + " default constructor: " +
				e.getMessage() );
			return null;
		}
		catch( InstantiationException e )
		{
			parentInfo.addMessage(null, 0, "InstantiationException while invoking " + clazz.getName() + " default constructor: " +
				e.getMessage() );
			return null;
		}
		catch( IllegalAccessException e )
		{
			parentInfo.addMessage(null, 0, "IllegalAccessException while invoking " + clazz.getName() + " default constructor: " +
				e.getMessage() );
			return null;
		}
		
		// Looked up by the object's class after the schema declaration above; its schema supplies
		// the method that builds the field mappings.
		ISchemaElement schemaElt = _schemas.getElement( obj.getClass() );
		
		// The info is added before any child is processed, so in the order of addInfo a parent
		// always precedes its descendants.
		ObjInfo info = new ObjInfo( parentInfo, null, schemaElt, obj );
		info.setLocation( xmlFile, iNode.getLine() );
		addInfo( info );
		
		// Copied so that every sibling sees the same ancestor list, ending with this element's
		// info.
		List ancestorsForChildren = new ArrayList( iInfoAncestors );
		ancestorsForChildren.add( info );
				
		// Retrieve the mappings
		ElementMapping mappings = schemaElt.getSchema().getMethod().getElementMappings( obj.getClass(), true );
		// Errors found while building the mappings become messages on this element and do not stop
		// instantiation.
		for( int i=0; i<mappings.getMappingErrors().length; i++ )
			info.addMessage( null, 0, mappings.getMappingErrors()[i].getMessage() );
		
		// Inject root
		if( iInfoAncestors.size() > 1 )
		{
			// Index 0 holds the document info, so a size above 1 means this element is not the
			// root, and index 1 is the root's info; the root itself gets no root, parent or
			// ancestor injection.
			ObjInfo rootInfo = (ObjInfo) iInfoAncestors.get( 1 );
			FieldMapping[] rootMappings = mappings.getMappings( 32 );
			for( int i=0; i<rootMappings.length; i++ )
			{
				FieldMapping fieldMapping = rootMappings[i];
				
				if( !fieldMapping.getField().getType().isInstance( rootInfo.getObject() ) )
					info.addMessage( fieldMapping.getName(), 0, "Root field '" + fieldMapping.getField().getName() + "' type (" + fieldMapping.getBaseClass().getName() + ") is not compatible with the root type: " +
						rootInfo.getObject().getClass().getName() );
				else
				{
					try
					{
						fieldMapping.getField().setAccessible(true);
						fieldMapping.getField().set( obj, rootInfo.getObject() );
					}
					catch( IllegalArgumentException e )
					{
						info.addMessage( fieldMapping.getName(), 0, "Root field '" + fieldMapping.getField().getName() + "' type (" + fieldMapping.getBaseClass().getName() + ") is not compatible with the root type: " +
							rootInfo.getObject().getClass().getName() );
					}
					catch( IllegalAccessException e )
					{
						info.addMessage( fieldMapping.getName(), 0, "Root field '" + fieldMapping.getField().getName() + "' cannot be set in class '" + obj.getClass().getName() + "'." );
					}
				}
				
			}
		}

		// Inject parent
		if( iInfoAncestors.size() > 1 )
		{
			// Fields in the set selected by 16 receive the direct parent object; when the type
			// does not accept it a message with level 2 is added and the field is left unset.
			FieldMapping[] parentMappings = mappings.getMappings( 16 );
			for( int i=0; i<parentMappings.length; i++ )
			{
				FieldMapping fieldMapping = parentMappings[i];
				
				if( !fieldMapping.getField().getType().isInstance( parentInfo.getObject() ) )
					info.addMessage( fieldMapping.getName(),
						2, "Parent field '" + fieldMapping.getField().getName() + "' type (" + fieldMapping.getBaseClass().getName() + ") is not compatible with the parent type: " +
						parentInfo.getObject().getClass().getName() +
						". Will be null." );
				else
				{
					try
					{
						fieldMapping.getField().setAccessible(true);
						fieldMapping.getField().set( obj, parentInfo.getObject() );
					}
					catch( IllegalArgumentException e )
					{
						info.addMessage( fieldMapping.getName(),
							2, "Parent field '" + fieldMapping.getField().getName() + "' type (" + fieldMapping.getBaseClass().getName() + ") is not compatible with the parent type: " +
							parentInfo.getObject().getClass().getName() +
							". Will be null." );
					}
					catch( IllegalAccessException e )
					{
						info.addMessage( fieldMapping.getName(), 0, "Parent field '" + fieldMapping.getField().getName() + "' cannot be set in class '" + obj.getClass().getName() + "'." );
					}
				} 				
			}
		}

		// Inject ancestor
		if( iInfoAncestors.size() > 1 )
		{
			FieldMapping[] ancestorMappings = mappings.getMappings( 64 );
			for( int i=0; i<ancestorMappings.length; i++ )
			{
				FieldMapping fieldMapping = ancestorMappings[i];
				
				boolean found = false;
				// Walks from the nearest ancestor outward and stops at index 1, so the object-less
				// document info is never tried; the first ancestor whose object fits the field
				// type is injected and the loop breaks. If none fits, nothing is set and no
				// message is added.
				for( int j=iInfoAncestors.size()-1; j>=1; j-- )
				{
					ObjInfo ancestor = (ObjInfo) iInfoAncestors.get( j );
					if( !fieldMapping.getField().getType().isInstance( ancestor.getObject() ) )
						continue;

					found = true;
					
					try
					{
						fieldMapping.getField().setAccessible(true);
						fieldMapping.getField().set( obj, ancestor.getObject() );
					}
					catch( IllegalArgumentException e )
					{
						info.addMessage( fieldMapping.getName(),
							2, "Ancestor field '" + fieldMapping.getField().getName() + "' type (" + fieldMapping.getBaseClass().getName() + ") is not compatible with the parent type: " +
							ancestor.getObject().getClass().getName() +
							". Will be null." );
					}
					catch( IllegalAccessException e )
					{
						info.addMessage( fieldMapping.getName(), 0, "Ancestor field '" + fieldMapping.getField().getName() + "' cannot be set in class '" + obj.getClass().getName() + "'." );
					}
					
					break; //Inject the nearest ancestor
				}
			}
		}
		
		// Inject content
		FieldMapping[] contentMappings = mappings.getMappings( 8 );
		// Every field in set 8 receives the element's text content; a field type that cannot hold
		// it is reported.
		if( contentMappings.length > 0 )
		{
			for( int i=0; i<contentMappings.length; i++ )
			{
				FieldMapping fieldMapping = contentMappings[i];
				
				try
				{
					fieldMapping.getField().setAccessible(true);
					fieldMapping.getField().set( obj, iNode.getContent() );
				}
				catch( IllegalArgumentException e )
				{
					info.addMessage( fieldMapping.getName(), 0, "Content field '" + fieldMapping.getField().getName() + "' is not of expected type (String): " +
						fieldMapping.getField().getType().getName() );
				}
				catch( IllegalAccessException e )
				{
					info.addMessage( fieldMapping.getName(), 0, "Content field '" + fieldMapping.getField().getName() + "' cannot be set in class '" + obj.getClass().getName() + "'." );
				}				
			}
		}

		// Inject attributes
		List attributes = new ArrayList();
		// Attributes in the XML Schema instance namespace and namespace declarations (xmlns and
		// xmlns:...) are dropped here, so they are neither mapped nor reported as unmatched.
		Collection attrs = iNode.getAttributes();
		if( attrs != null )
		{
			for( Iterator it=attrs.iterator(); it.hasNext(); )
			{
				XmlAttribute attr = (XmlAttribute) it.next();
				if( "http://www.w3.org/2001/XMLSchema-instance".equals( attr.getNamespaceURI() ) )
					continue;
				if( attr.getName().equals( "xmlns" ) )
					continue;
				if( attr.getName().startsWith( "xmlns:" ) )
					continue;
				
				attributes.add( attr );
			}
		}
		
		FieldMapping[] attrMappings = mappings.getMappings( 1 );

		// Each attribute mapping claims the first remaining attribute with its local name; the
		// attribute is removed from the list and the mapping nulled in the array, which lets the
		// two loops after this one report unmatched attributes and required mappings left
		// unfilled.
		for( int i=attrMappings.length-1; i>=0; i-- )
		{
			FieldMapping fieldMapping = attrMappings[i];
			
			XmlAttribute attr = null;
			for( int j=0; j<attributes.size(); j++ )
			{
				XmlAttribute curAttr = (XmlAttribute) attributes.get( j );
			
				if( fieldMapping.getName().equals( curAttr.getLocalName() ) )
				{
					attr = curAttr;
					break;
				}
			}
			
			if( attr != null )
			{
				attrMappings[i] = null;
				
				String textVal = attr.getValue();
				attributes.remove( attr );

				Object val = null;
				try
				{
					// A null result means the base class is not a simple type, which sends the
					// text on to the enumeration lookup below.
					val = XsdHelper.parseSimpleType( textVal, fieldMapping.getBaseClass() );
				}
				catch( Exception e )
				{
					info.addMessage( fieldMapping.getName(), 0, "Could not parse attribute '" + fieldMapping.getName() + "': " + e.getMessage() );
					// The mapping was already nulled above, so a parse error is reported once and
					// not again as a missing required attribute.
					continue;
				}

				if( val == null )
				{
					// For an enumeration base class the raw attribute text is looked up as an
					// item; a null item is reported, otherwise the item is set into the field.
					if( !schemaElt.getSchema().getMethod().isEnumeration( fieldMapping.getBaseClass() ) )
						info.addMessage( fieldMapping.getName(), 0, "Field '" + fieldMapping.getField().getName() + "' is not a simple type: cannot be mapped to an attribute." );
					else
					{
						val = schemaElt.getSchema().getMethod().getEnumItem( fieldMapping.getBaseClass(), textVal );
						if( val == null )
							info.addMessage( fieldMapping.getName(), 0, "Attribute '" + fieldMapping.getName() + "' does not correspond to any element in enumeration '" + fieldMapping.getBaseClass() + "'." );
						else
						{
							try
							{
								fieldMapping.getField().setAccessible(true);
								fieldMapping.getField().set( obj, val );
							}
							catch( IllegalArgumentException e )
							{
								info.addMessage( fieldMapping.getName(), 0, "Attribute '" + fieldMapping.getName() + "' was not casted to the expected type (expected: "+ fieldMapping.getField().getType().getName() +" / cast: " + (val==null ? "?" : val.getClass().getName())+ ")" );
							}
							catch( IllegalAccessException e )
							{
								info.addMessage( fieldMapping.getName(), 0, "Field '" + fieldMapping.getField().getName() + "' cannot be set in class '" + obj.getClass().getName() + "'." );
							}
						}
					}
				}
				else
				{
					try
					{
						fieldMapping.getField().setAccessible(true);
						fieldMapping.getField().set( obj, val );
					}
					catch( IllegalArgumentException e )
					{
						info.addMessage( fieldMapping.getName(), 0, "Attribute '" + fieldMapping.getName() + "' was not casted to the expected type (expected: "+ fieldMapping.getField().getType().getName() +" / cast: " + (val==null ? "?" : val.getClass().getName())+ ")" );
					}
					catch( IllegalAccessException e )
					{
						info.addMessage( fieldMapping.getName(), 0, "Field '" + fieldMapping.getField().getName() + "' cannot be set in class '" + obj.getClass().getName() + "'." );
					}
				} 
			}
		}

		for( int i=0; i<attributes.size(); i++ )
		{
			XmlAttribute attr = (XmlAttribute) attributes.get( i );
			info.addMessage( null, 0, "Attribute '" + attr.getName() + "' does not match to any field of the class '" + obj.getClass() + "'." );
		}

		for( int i=0; i<attrMappings.length; i++ )
		{
			FieldMapping fieldMapping = attrMappings[i];
			
			if( fieldMapping == null )
				continue;
			
			// Only mappings that matched no attribute remain here; minOccurs above 0 makes the
			// attribute required.
			if( fieldMapping.getMinOccurs() > 0 )
				info.addMessage( fieldMapping.getName(), 0, "Attribute '" + fieldMapping.getName() + "' required." );
		}

		// Inject elements
		List childrenElts = new ArrayList();
		// Only element children are kept; other child nodes, such as text, are skipped.
		List childrenList = iNode.getChildren();
		if( childrenList != null )
		{
			for( int j=0; j<childrenList.size(); j++ )
			{
				if( childrenList.get( j ) instanceof XmlElement )
					childrenElts.add( childrenList.get( j ) );
			}
		}
		
		FieldMapping[] childMappings = mappings.getMappings( 2 );
		// Like the attributes, each child mapping claims the first child element with its local
		// name, removes it and nulls the mapping. The element's content is tried as a simple type
		// first; if that gives null, the element is treated as a wrapper whose own element
		// children are instantiated.
		for( int i=childMappings.length-1; i>=0; i-- )
		{
			FieldMapping fieldMapping = childMappings[i];
			
			XmlElement mappedElement = null;
			for( int j=0; j<childrenElts.size(); j++ )
			{
				XmlElement curElt = (XmlElement) childrenElts.get( j );
			
				if( fieldMapping.getName().equals( curElt.getLocalName() ) )
				{
					mappedElement = curElt;
					break;
				}
			}
			
			if( mappedElement == null )
				continue;
				
			// Records the wrapper element's line as the location of this field.
			info.setMappingLocation( fieldMapping.getName(), mappedElement.getLine() );
			
			childrenElts.remove( mappedElement );
			childMappings[i] = null;
			
			// Test if the element is a simple type
			Object val = null;
			try
			{
				val = XsdHelper.parseSimpleType( mappedElement.getContent(), fieldMapping.getBaseClass() );
			}
			catch( Exception e )
			{
				// A parse error leaves val null, so the element then goes on to the wrapper
				// handling below.
				info.addMessage( fieldMapping.getName(), 0, "Could not parse element '" + fieldMapping.getName() + "': " + e.getMessage() );
			}
			
			if( val != null )
			{
				try
				{
					fieldMapping.getField().setAccessible(true);
					fieldMapping.getField().set( obj, val );
				}
				catch( IllegalArgumentException e)
				{
					info.addMessage( fieldMapping.getName(), 0, "Element '" + fieldMapping.getName() + "' was not casted to the expected type (expected: "+ fieldMapping.getField().getType().getName() +" / cast: " + (val==null ? "?" : val.getClass().getName())+ ")" );
				}
				catch( IllegalAccessException e )
				{
					info.addMessage( fieldMapping.getName(), 0, "Field '" + fieldMapping.getField().getName() + "' cannot be set in class '" + obj.getClass().getName() + "'." );
				}
			}
			else
			{
				List arrayElements = new ArrayList();
				for( int k=0; mappedElement.getChildren() != null && k<mappedElement.getChildren().size(); k++ )
				{
					if( mappedElement.getChildren().get( k ) instanceof XmlElement )
						arrayElements.add( mappedElement.getChildren().get( k ) );
				}
				
				// The count is checked against minOccurs and maxOccurs, but the children are still
				// instantiated; with maxOccurs 1 and three children, one message is added and an
				// array field still gets all three.
				if( arrayElements.size() < fieldMapping.getMinOccurs() )
					info.addMessage( fieldMapping.getName(), 0, "Child node '" + fieldMapping.getName() + "' expects at least " + fieldMapping.getMinOccurs() + " children." );
				else
				if( arrayElements.size() > fieldMapping.getMaxOccurs() )
					info.addMessage( fieldMapping.getName(), 0, "Child node '" + fieldMapping.getName() + "' expects at most " + fieldMapping.getMaxOccurs() + " children." );
		
				if( arrayElements.size() > 0 )
				{
					// The array's length equals the number of children that were instantiated and
					// fit the component type, so null or wrong-typed children shorten it.
					if( fieldMapping.getField().getType().isArray() )
					{
						Class baseType = fieldMapping.getField().getType().getComponentType();
						List arrayObjects = new ArrayList();
						for( int j=0; j<arrayElements.size(); j++ )
						{
							XmlElement elt = (XmlElement) arrayElements.get( j );
							Object childObj = instanciateElt( ancestorsForChildren, elt, xmlFile );
							if( childObj == null )
								continue;	
							
							if( !baseType.isInstance( childObj ) )
								info.addMessage( fieldMapping.getName(), 0, "Child element is not of expected type: '" + baseType.getName() + "'." );
							else
								arrayObjects.add( childObj );							
						}
						
						Object arr = Array.newInstance( baseType, arrayObjects.size() );
						for( int j=0; j<arrayObjects.size(); j++ )
						{
							Array.set( arr, j, arrayObjects.get( j ) );
						}
						
						try
						{
							fieldMapping.getField().setAccessible( true );
							fieldMapping.getField().set( obj, arr );
						}
						catch( IllegalArgumentException e )
						{
							info.addMessage( fieldMapping.getName(), 0, "Instanciated elements array '" + fieldMapping.getName() + "' is not of the expected type (expected: " + baseType.getName() + "[] / instanciated: " + arr.getClass().getComponentType().getName() + "[])" );
						}
						catch( IllegalAccessException e )
						{
							info.addMessage( fieldMapping.getName(), 0, "Field '" + fieldMapping.getField().getName() + "' cannot be set in class '" + obj.getClass().getName() + "'." );
						}
					}
					else
					{
						// For a single-valued field only the first element child is instantiated;
						// any others are reported and ignored.
						if( arrayElements.size() > 1 )
							info.addMessage( fieldMapping.getName(), 0, "Only one '" + fieldMapping.getName() + "' child node expected." );
						 
						XmlElement elt = (XmlElement) arrayElements.get( 0 );
						Object childObj = instanciateElt( ancestorsForChildren, elt, xmlFile );
						// Moves on to the next mapping and leaves this field unset.
						if( childObj == null )
							continue;

						if( !fieldMapping.getField().getType().isInstance( childObj ) )
							info.addMessage( fieldMapping.getName(), 0, "Child element is not of expected type: '" + fieldMapping.getField().getType().getName() + "'." );
						else
						{
							try
							{
								fieldMapping.getField().setAccessible( true );
								fieldMapping.getField().set( obj, childObj );
							}
							catch( IllegalArgumentException e )
							{
								info.addMessage( fieldMapping.getName(), 0, "Instanciated element '" + fieldMapping.getName() + "' is not of the expected type (expected: " + fieldMapping.getField().getType().getName() + " / instanciated: " + childObj.getClass().getName() + ")" );
							}
							catch( IllegalAccessException e )
							{
								info.addMessage( fieldMapping.getName(), 0, "Field '" + fieldMapping.getField().getName() + "' cannot be set in class '" + obj.getClass().getName() + "'." );
							}
						}
					}
				}
			}
		}

		for( int i=0; i<childMappings.length; i++ )
		{
			FieldMapping fieldMapping = childMappings[i];
			
			if( fieldMapping == null )
				continue;

			if( fieldMapping.getMinOccurs() > 0 )
				info.addMessage( fieldMapping.getName(), 0, "Child node '" + fieldMapping.getName() + "' is required for class '" + obj.getClass() + "'." );
		}

		// Every remaining child element is instantiated; iterating backward and inserting at 0
		// keeps collectableObjs in document order, and elements that give null are removed so that
		// childrenElts and collectableObjs stay aligned index for index.
		List collectableObjs = new ArrayList();
		for( int i=childrenElts.size()-1; i>=0; i-- )
		{
			XmlElement curElt = (XmlElement) childrenElts.get( i );
			Object childObj = instanciateElt( ancestorsForChildren, curElt, xmlFile );
			if( childObj == null )
				childrenElts.remove(i);
			else
			{
				collectableObjs.add( 0, childObj );
			}
		}
		
		FieldMapping[] collectedMappings = mappings.getMappings( 4 );
		// Each collecting mapping takes every remaining object that is an instance of its base
		// class, in document order, removing the object and its element at the same index to keep
		// both lists aligned. Mappings run from last to first, so when base classes overlap the
		// later mapping takes the objects first: with base classes Object then Server, the Server
		// mapping collects its objects before the Object mapping sees the rest.
		for( int i=collectedMappings.length-1; i>=0; i-- )
		{
			FieldMapping fieldMapping = collectedMappings[i];
			
			Class baseType = fieldMapping.getBaseClass();

			List matchingObjects = new ArrayList();
			List matchingElements = new ArrayList(); 
			for( int j=collectableObjs.size()-1; j>=0 ; j-- )
			{
				Object childObj = collectableObjs.get( j );
				if( baseType.isInstance( childObj ) )
				{
					collectableObjs.remove( j );
					Object elt = childrenElts.remove( j );
					matchingObjects.add( 0, childObj );
					matchingElements.add( 0, elt );
				}
			}
			
			// The recorded location is the line of the first collected element.
			if( matchingElements.size() > 0 )
				info.setMappingLocation( fieldMapping.getName(), ((XmlElement)matchingElements.get( 0 )).getLine() );
			
			if( matchingObjects.size() < fieldMapping.getMinOccurs() )
				info.addMessage( fieldMapping.getName(), 0, "Child node '" + fieldMapping.getName() + "' expects at least " + fieldMapping.getMinOccurs() + " children." );
			else
			if( matchingObjects.size() > fieldMapping.getMaxOccurs() )
				info.addMessage( fieldMapping.getName(), 0, "Child node '" + fieldMapping.getName() + "' expects at most " + fieldMapping.getMaxOccurs() + " children." );

			if( matchingObjects.size() > 0 )
			{
				if( fieldMapping.getField().getType().isArray() )
				{
					// The array is built with the mapping's base class as component type; if the
					// field's declared array type cannot hold it, the set fails and is reported.
					Object arr = Array.newInstance( baseType, matchingObjects.size() );
					for( int j=0; j<matchingObjects.size(); j++ )
					{
						Array.set( arr, j, matchingObjects.get( j ) );
					}
					
					try
					{
						fieldMapping.getField().setAccessible( true );
						fieldMapping.getField().set( obj, arr );
					}
					catch( IllegalArgumentException e )
					{
						info.addMessage( fieldMapping.getName(), 0, "Instanciated elements array '" + fieldMapping.getName() + "' is not of the expected type (expected: " + baseType.getName() + "[] / instanciated: " + arr.getClass().getComponentType().getName() + "[])" );
					}
					catch( IllegalAccessException e )
					{
						info.addMessage( fieldMapping.getName(), 0, "Field '" + fieldMapping.getField().getName() + "' cannot be set in class '" + obj.getClass().getName() + "'." );
					}
				}
				else
				{
					// A single-valued field gets only the first collected object; the rest are
					// reported and dropped.
					if( matchingObjects.size() > 1 )
						info.addMessage( fieldMapping.getName(), 0, "Only one '" + fieldMapping.getName() + "' child node expected." );
					
					Object childObj = matchingObjects.get( 0 );
					try
					{
						fieldMapping.getField().setAccessible( true );
						fieldMapping.getField().set( obj, childObj );
					}
					catch( IllegalArgumentException e )
					{
						info.addMessage( fieldMapping.getName(), 0, "Instanciated element '" + fieldMapping.getName() + "' is not of the expected type (expected: " + fieldMapping.getField().getType().getName() + " / instanciated: " + childObj.getClass().getName() + ")" );
					}
					catch( IllegalAccessException e )
					{
						info.addMessage( fieldMapping.getName(), 0, "Field '" + fieldMapping.getField().getName() + "' cannot be set in class '" + obj.getClass().getName() + "'." );
					}
				}
			}
		}
		
		// Report the child elements that no mapping collected
		for( int i=0; i<childrenElts.size(); i++ )
		{
			XmlElement elt = (XmlElement) childrenElts.get( i );
			// Relies on the alignment kept above: entry i of childrenElts is the element that
			// produced entry i of collectableObjs.
			Object childObj = collectableObjs.get( i );
			info.addMessage( null, 0, "Node '" + elt.getTagName() + "' (--> "+ childObj.getClass()+") does not match to any field of the class '" + obj.getClass() + "'." );
		}
		
		return obj;
	}

    /**
     * Lazily filled cache of this class's Class object, used by the field initializer and the
     * two-argument instantiate to reach the default class loader.
     */
    static Class xmlInstantiatorClass;

    /**
     * Rethrows ClassNotFoundException as NoClassDefFoundError with the original exception as its
     * cause, so callers need not handle a checked exception.
     */
    static Class loadClass(String className) {
	try {
	return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	}
    }

}
