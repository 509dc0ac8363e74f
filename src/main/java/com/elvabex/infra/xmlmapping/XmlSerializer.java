/*
 * Turns a tree of mapped Java objects into a DOM document and can write it to a stream. A static
 * serialize builds an instance, walks the tree from the root and returns the instance, whose
 * document and ObjInfo records the caller can then read. serializeObj recurses over each object's
 * field mappings and reads the fields reflectively: content fields become CDATA, attribute fields
 * become attributes, child fields get a wrapper element, and collected fields are nested directly.
 * Each visited object gets an ObjInfo registered through addInfo, and problems are recorded on it
 * as messages rather than thrown. After the walk, the root element receives the namespace and
 * schemaLocation attributes.
 */
package com.elvabex.infra.xmlmapping;

import com.elvabex.infra.xmlmapping.impl.ObjInfo;
import com.elvabex.infra.xmlmapping.impl.ObjInfoHolder;
import com.elvabex.infra.xmlmapping.mapping.ElementMapping;
import com.elvabex.infra.xmlmapping.mapping.FieldMapping;
import com.elvabex.infra.xmlmapping.schema.ISchema;
import com.elvabex.infra.xmlmapping.schema.ISchemaElement;
import com.elvabex.infra.xmlmapping.schema.SchemasManager;
import com.elvabex.infra.xmlmapping.utils.XmlHelper;
import com.elvabex.infra.xmlmapping.utils.XsdHelper;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class that is user to serialize a schema.
 * 
 */
public class XmlSerializer extends ObjInfoHolder
{
  /**
   * Created empty in the constructor and filled only by the private serialize, so it stays empty
   * unless one of the static serialize methods built this instance.
   */
  private Document _doc;
  private SchemasManager _manager;
  /**
   * Starting point of the walk; serialize dereferences it, so it must not be null.
   */
  private Object _root;

  /**
   * Return the document that has just been serialized.
   * @return document that has just been serialized.
   */
  public Document getDocument()
  {
    // Returns the document as it is. A serializer made with the public constructor alone was never
    // walked, so this returns an empty document.
    return _doc;
  }
  
  /**
   * Serialize a root object into a document.
   * @param iManager
   * @param iRoot
   * @return
   * @throws ParserConfigurationException
   */
  public static final XmlSerializer serialize(SchemasManager iManager, Object iRoot)
    throws ParserConfigurationException
  {
    // Construction only prepares an empty document; the walk happens in the next call, so both
    // steps are needed before the document holds anything.
    XmlSerializer serializer = new XmlSerializer(iManager, iRoot);
    serializer.serialize();
    return serializer;
  }  
  
  /**
   * Serialize a root object into a stream.
   * @param iManager
   * @param iRoot
   * @param output
   * @return
   * @throws ParserConfigurationException
   * @throws TransformerFactoryConfigurationError
   * @throws TransformerException
   * @throws UnsupportedEncodingException
   */
  public static final XmlSerializer serialize(SchemasManager iManager, Object iRoot, OutputStream output)
    throws ParserConfigurationException, TransformerFactoryConfigurationError, TransformerException, UnsupportedEncodingException
  {
    XmlSerializer serializer = XmlSerializer.serialize(iManager, iRoot);
    // The finished document is written out only after the whole tree has been walked, and the
    // serializer is returned so its ObjInfo records and messages stay available to the caller.
    XmlHelper.serializeXml(serializer.getDocument(), output);
    return serializer;
  }
  
  /**
   * Constructor, prepares an Xml Document from the SchemaManager <code>iManager</code>.
   * @param iManager
   * @throws ParserConfigurationException
   */
  public XmlSerializer(SchemasManager iManager, Object iRoot)
    throws ParserConfigurationException
  {
    // Each serializer builds its own fresh document, so two serializations never share nodes.
    DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    _doc = docBuilder.newDocument();
    _manager = iManager;
    _root = iRoot;
  }
  
  /**
   * Serialize function.
   */
  private void serialize()
  {
    // The root record has no parent and no field mapping; it is registered before the walk so
    // messages about the root land in the collected records too.
    ObjInfo rootInfo = new ObjInfo(null, null, _manager.getElement(_root.getClass()), _root);
    addInfo(rootInfo);
    serializeObj(_doc, rootInfo);
    // This is the element serializeObj appended for the root, the first element added to the
    // document.
    Element element = _doc.getDocumentElement();
    // Declares the xsi prefix so that the xsi:schemaLocation attribute set below is bound to a
    // namespace.
    element.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
    ISchema[] imports = _manager.getAllSchemas();
    StringBuffer schemaLocation = new StringBuffer();
    for (int i = 0; i < imports.length; i++)
    {
      // Every schema name becomes a prefix bound to its root package, matching the prefix
      // serializeObj puts on each element tag.
      element.setAttribute("xmlns:"+imports[i].getName(), imports[i].getRootPackage());
      // schemaLocation holds space-separated namespace/location pairs. For example, schemas p and
      // q give "pkgP locP pkgQ locQ " with a trailing space. A schema without location is left out.
      if (imports[i].getLocator() == null)
        continue;
      schemaLocation.append(imports[i].getRootPackage());
      schemaLocation.append(" ");
      schemaLocation.append(imports[i].getLocator());
      schemaLocation.append(" ");
    }
    // The attribute is set only if at least one schema has a locator; with none, the buffer stays
    // empty and nothing is written.
    if (schemaLocation.length() > 0)
      element.setAttribute("xsi:schemaLocation", schemaLocation.toString());
  }

  /**
   * Function that serialize only one object of the structure.
   * The <code>iObj</code> object must Xml-mapped.
   * @param iParent
   * @param iObjInfo
   */
  private void serializeObj(Node iParent, ObjInfo iObjInfo)
  {
    // The caller looked up the schema element by the object's class; null means the class is
    // unknown, so a message is recorded and no element is appended, which leaves the object and
    // its whole subtree out of the output.
    ISchemaElement schemaElt = iObjInfo.getSchemaElement();
    if(schemaElt==null)
    {
      iObjInfo.addMessage(null, 0, "Object not found in any declared schema.");
    }
    else
    {
      //serialize current object
      Element element = _doc.createElement(schemaElt.getSchema().getName()+":"+schemaElt.getTagName());
      // The element is attached before its fields are handled, so its nodes follow a fixed order:
      // content, attributes, child fields, then collected fields.
      iParent.appendChild(element);
      ElementMapping mappings = schemaElt.getSchema().getMethod().getElementMappings(iObjInfo.getObject().getClass(), true);
      //Content from the object
      FieldMapping[] contentMappings = mappings.getMappings(FieldMapping.CONTENT);
      // Every non-null content field adds its own CDATA section, so two content fields give two
      // sections in mapping order. A value that is not a String fails the cast, and that is caught
      // and recorded.
      if(contentMappings.length>0)
      {
        for(int i=0; i<contentMappings.length; i++)
        {
          FieldMapping fieldMapping = contentMappings[i];
          fieldMapping.getField().setAccessible(true);
          try
          {
            String content = (String)fieldMapping.getField().get(iObjInfo.getObject());
            if(content!=null)
            {
              CDATASection cdata = _doc.createCDATASection(content);
              element.appendChild(cdata);
            }
          }
          catch(Exception e)
          {
            iObjInfo.addMessage(
              fieldMapping.getName(), 
              0, 
              "Content field '"+fieldMapping.getField().getName()+"' could not be retreived: "+e.getMessage());
          }
        }
      }
      //Attributes from the object
      FieldMapping[] attrMappings = mappings.getMappings(FieldMapping.ATTRIBUTE);
      for(int i=0; i<attrMappings.length; i++)
      {
        FieldMapping fieldMapping = attrMappings[i];
        // Makes non-public fields readable; without it, get would throw for private fields.
        fieldMapping.getField().setAccessible(true);
        Object val = null;
        try
        {
          val = fieldMapping.getField().get(iObjInfo.getObject());
        }
        catch(Exception e)
        {
          iObjInfo.addMessage(
            fieldMapping.getName(), 
            0,
            "Attribute field '"+fieldMapping.getField().getName()+"' could not be retreived: "+e.getMessage());
          // A field that cannot be read is skipped, and the rest of the object is still written.
          continue;
        }
        // A null attribute is simply omitted; when it is required, only a message is recorded and
        // serialization goes on.
        if(val==null)
        {
          if(fieldMapping.isUseRequired())
          {
            iObjInfo.addMessage(
              fieldMapping.getName(), 
              0, 
              "Attribute '"+fieldMapping.getName()+"' required.");
          }
        }
        else
        {
          // Simple-type formatting is tried first, and the enumeration check is reached only when
          // this returns null.
          String simpleValue = XsdHelper.formatSimpleType(val, fieldMapping.getBaseClass()); 
          if(simpleValue!=null)
          {
            //Simple type value
            element.setAttribute(fieldMapping.getName(), simpleValue);
          }
          else if(schemaElt.getSchema().getMethod().isEnumeration(fieldMapping.getBaseClass()))
          {
            String enumValName = schemaElt.getSchema().getMethod().getEnumItemName(val);
            element.setAttribute(fieldMapping.getName(), enumValName);
          }
          else
          {
            //No simple type
            //**Serialize attribute command**
          }
        }
      }
      //Child node from the object
      FieldMapping[] childMappings = mappings.getMappings(FieldMapping.CHILD_ELT);
      for(int i=0; i<childMappings.length; i++)
      {
        FieldMapping fieldMapping = childMappings[i];
        fieldMapping.getField().setAccessible(true);
        Object val = null;
        try
        {
          val = fieldMapping.getField().get(iObjInfo.getObject());
        }
        catch(Exception e)
        {
          iObjInfo.addMessage(
            fieldMapping.getName(), 
            0,
            "Child node field '"+fieldMapping.getField().getName()+"' could not be retreived: "+e.getMessage());
          continue;
        }
        if(val==null)
        {
          if(fieldMapping.isUseRequired())
          {
            iObjInfo.addMessage(
              fieldMapping.getName(), 
              0, 
              "Child node '"+fieldMapping.getName()+"' required.");
          }
        }
        else
        {
          // The wrapper is named after the mapping without a schema prefix and is appended before
          // the value is inspected, so an empty array still leaves an empty wrapper element.
          Element childNode = _doc.createElement(fieldMapping.getName());
          element.appendChild(childNode);
          String simpleValue = XsdHelper.formatSimpleType(val, fieldMapping.getBaseClass());
          if(simpleValue!=null)
          {
            //Simple type value
            childNode.appendChild(_doc.createTextNode(simpleValue));
          }
          else if(schemaElt.getSchema().getMethod().isEnumeration(fieldMapping.getBaseClass()))
          {
            String enumValName = schemaElt.getSchema().getMethod().getEnumItemName(val);
            childNode.appendChild(_doc.createTextNode(enumValName));
          }
          else if(fieldMapping.getField().getType().isArray())
          {
            //Array of child nodes
            int len = Array.getLength(val);
            // Occurrence bounds are only reported: an array longer than maxOccurs is still written
            // in full.
            if(len<fieldMapping.getMinOccurs())
            {
              iObjInfo.addMessage(
                fieldMapping.getName(), 
                0, 
                "Child node '"+fieldMapping.getName()+"' expects at least "+fieldMapping.getMinOccurs()+" children.");
            }
            else if(len>fieldMapping.getMaxOccurs())
            {
              iObjInfo.addMessage(
                fieldMapping.getName(), 
                0, 
                "Child node '"+fieldMapping.getName()+"' expects at most "+fieldMapping.getMaxOccurs()+" children.");
            }            
            for(int j=0; j<len; j++)
            {
              //Multiple child node
              Object v = Array.get(val, j);
              // Null entries are skipped but still count toward len in the bounds check, and j
              // keeps the array position. For example, [a, null, b] writes two children recorded
              // with indexes 0 and 2.
              if(v!=null)
              {
                ObjInfo childInfo = new ObjInfo(iObjInfo, fieldMapping,j, _manager.getElement(v.getClass()), v);
                addInfo(childInfo);
                // Array items are nested inside the shared wrapper created for this field.
                serializeObj(childNode, childInfo);
              }
            }
          }
          else
          {
            // A single mapped object is nested inside its wrapper, with no index.
            ObjInfo childInfo = new ObjInfo(iObjInfo, fieldMapping,_manager.getElement(val.getClass()), val);
            addInfo(childInfo);
            serializeObj(childNode, childInfo);
          }
        }
      }
      //Collected node from the object
      FieldMapping[] collectedMappings = mappings.getMappings(FieldMapping.DIRECT_CHILD_ELT);
      // Collected fields get no wrapper: their objects become direct children of the current
      // element.
      for(int i=0; i<collectedMappings.length; i++)
      {
        FieldMapping fieldMapping = collectedMappings[i];
        fieldMapping.getField().setAccessible(true);
        Object val = null;
        try
        {
          val = fieldMapping.getField().get(iObjInfo.getObject());
        }
        catch(Exception e)
        {
          iObjInfo.addMessage(
            fieldMapping.getName(), 
            0,
            "Collected node '"+fieldMapping.getField().getName()+"' could not be retreived: "+e.getMessage());
          continue;
        }
        // Unlike child fields, collected values are never treated as simple types or enumerations;
        // every non-null value is serialized as a mapped object.
        if(val==null)
        {
          if(fieldMapping.isUseRequired())
          {
            iObjInfo.addMessage(
              fieldMapping.getName(), 
              0, 
              "Collected node '"+fieldMapping.getName()+"' required.");
          }
        }
        else if(fieldMapping.getField().getType().isArray())
        {
          //Array of collected nodes
          int len = Array.getLength(val);
          if(len<fieldMapping.getMinOccurs())
          {
            iObjInfo.addMessage(
              fieldMapping.getName(), 
              0, 
              "Collected node '"+fieldMapping.getName()+"' expects at least "+fieldMapping.getMinOccurs()+" children.");
          }
          else if(len>fieldMapping.getMaxOccurs())
          {
            iObjInfo.addMessage(
              fieldMapping.getName(), 
              0, 
              "Collected node '"+fieldMapping.getName()+"' expects at most "+fieldMapping.getMaxOccurs()+" children.");
          }            
          for(int j=0; j<len; j++)
          {
            //Multiple child node
            Object v = Array.get(val, j);
            if(v!=null)
            {
              ObjInfo childInfo = new ObjInfo(iObjInfo, fieldMapping,j, _manager.getElement(v.getClass()), v);
              addInfo(childInfo);
              // Items go straight under the current element rather than a wrapper, so they sit
              // beside the child wrappers written above.
              serializeObj(element, childInfo);
            }
          }
        }
        else
        {
          ObjInfo childInfo = new ObjInfo(iObjInfo, fieldMapping,_manager.getElement(val.getClass()), val);
          addInfo(childInfo);
          serializeObj(element, childInfo);
        }
      }
    }
  }
  
}
