package com.elvabex.infra.xmlmapping;

import com.elvabex.infra.xmlmapping.impl.ObjInfo;
import com.elvabex.infra.xmlmapping.impl.ObjInfoHolder;
import com.elvabex.infra.xmlmapping.mapping.ElementMapping;
import com.elvabex.infra.xmlmapping.mapping.FieldMapping;
import com.elvabex.infra.xmlmapping.schema.ISchemaElement;
import com.elvabex.infra.xmlmapping.schema.SchemasManager;
import com.elvabex.infra.xmlmapping.utils.XsdHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.xml.sax.SAXException;

/**
 * This class is used to edit XML structure in memory and serialize it.
 * 
 */
public class XmlEditor extends ObjInfoHolder
{
  /**
   * _root and _manager stay null until load() succeeds. revalidate and save dereference both, so
   * they only work after a successful load.
   */
  private Object _validSupport;
  private SchemasManager _manager;
  private Object _root;
	
  /**
   * Constructor.
   * @param iSupport validation support. When XML contents are parsed,
   *                 validation functions are called with this object
   *                 as parameter.
   */
  public XmlEditor(Object iSupport)
  {
    // The same support object goes to the instantiator while parsing and to initializeAll after
    // every revalidation.
    _validSupport = iSupport;
  }
	
  /**
   * Load XML contents. All validation functions are called.
   * @param xmlUrl URL to XML contents.
   * @throws ParserConfigurationException
   * @throws SAXException
   * @throws IOException
   */
  public void load(URL xmlUrl)
    throws ParserConfigurationException, SAXException, IOException
  {
    //Parse and keep on references ->
    XmlInstantiator model = XmlInstantiator.instantiate(xmlUrl, _validSupport);
    // Both fields are assigned only after instantiate returns, so a parse failure leaves the
    // previously loaded tree and schemas as they were.
    _manager = model.getSchemas();
    _root = model.getRoot();
    //<- Parse and keep on references
    // instantiate has already run the validation functions: keep its records, with their
    // locations and messages, rather than validate a second time.
    removeAllInfo();
    for (int i = 0; i < model.getAllObjInfo().size(); i++)
      addInfo((ObjInfo) model.getAllObjInfo().get(i));
  }
	
  /**
   * Save XML contents.
   * As all references to IXmlMapped objects had been set, there are always all filled up 
   * into the IXmlMapped objects. For this reason, it is not possible to change the order of the objects
   * into XML.
   * Save method does not call any validation function.
   * @param xmlOutput stream filled up with XML contents.
   * @throws UnsupportedEncodingException
   * @throws ParserConfigurationException
   * @throws TransformerFactoryConfigurationError
   * @throws TransformerException
   */
  public void save(OutputStream xmlOutput)
    throws UnsupportedEncodingException, ParserConfigurationException, TransformerFactoryConfigurationError, TransformerException
  {
    // Nothing is revalidated here: objects are written as their fields currently stand, and each
    // call builds a fresh serializer and document.
    XmlSerializer.serialize(_manager, _root, xmlOutput);
  }
	
  /**
   * Get the root object.
   * @return root object, null if root is not yet loaded.
   */
  public Object getRoot()
  {
    return _root;
  }
	
  /**
   * Get the schema manager.
   * @return schema manager, ready to use.
   */
  public SchemasManager getSchemas()
  {
    // Null until load has run.
    return _manager;
  }

  /**
   * Delete object from its parent.
   * @param iObj
   */
  public void delete(Object iObj)
  {
    //Delete
    replaceInParent(iObj, null);
    //Revalidate
    revalidate();
  }  
  
  /**
   * Change types of object.
   * The mapped fields that the new type also maps (same name and type) keep their values.
   * @param iObj
   * @param iNewType
   */
  public void changeType(Object iObj, Class iNewType)
  {
    //Change tag (constructor)
    Object newObj;
    try
    {
      newObj = iNewType.newInstance();
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException("Cannot create an instance of "+iNewType.getName()+": "+e);
    }
    //Change creation methods (constructors)
    FieldMapping[] oldFields = getMappings(iObj).getMappings(0);
    ElementMapping newMappings = getMappings(newObj);
    for (int i = 0; i < oldFields.length; i++)
    {
      FieldMapping newField = newMappings.getMappingByNameAndType(oldFields[i].getName(), oldFields[i].getType());
      if (newField != null && newField.getField().getType() == oldFields[i].getField().getType())
        setValue(newObj, newField, getValue(iObj, oldFields[i]));
    }
    replaceInParent(iObj, newObj);
    //Revalidate
    revalidate();
  }  
  
  /**
   * Change values of the field of one object. All values do not have to be changed.
   * null means that the field is not changed.
   * <code>iFild[i]</code> field is changed to <code>iValue[i]</code> value.
   * @param iObj
   * @param iFields
   * @param iValues
   */
  public void changeValues(Object iObj, FieldMapping[] iFields, Object[] iValues)
  {
    //Change fields
    for (int i = 0; i < iFields.length; i++)
    {
      if (iValues[i] != null)
        setValue(iObj, iFields[i], iValues[i]);
    }
    //Revalidate
    revalidate();
  }
  
  /**
   * Add object to one object.
   * An array field gets the object appended, a single field is set to it.
   * @param iParent
   * @param iMapping
   * @param iChild
   */
  public void add(Object iParent, FieldMapping iMapping, Object iChild)
  {
    //Add object
    Object val = getValue(iParent, iMapping);
    if (iMapping.getField().getType().isArray())
    {
      int len = (val == null) ? 0 : Array.getLength(val);
      Object arr = Array.newInstance(iMapping.getField().getType().getComponentType(), len+1);
      if (len > 0)
        System.arraycopy(val, 0, arr, 0, len);
      Array.set(arr, len, iChild);
      val = arr;
    }
    else
    {
      val = iChild;
    }
    setValue(iParent, iMapping, val);
    //Revalidate
    revalidate();
  }

  /**
   * Replace an object in the child field of its parent that holds it, or replace the root.
   * @param iObj the object to replace
   * @param iNew the new object, null to remove the object (an array gets shorter)
   */
  private void replaceInParent(Object iObj, Object iNew)
  {
    ObjInfo info = getInfoFromObj(iObj);
    if (info == null)
      throw new IllegalArgumentException("Object not found in the loaded tree: "+iObj);
    Object parent = (info.getParent() == null) ? null : info.getParent().getObject();
    if (parent == null)
    {
      _root = iNew;
      return;
    }
    FieldMapping[] fields = getMappings(parent).getMappings(FieldMapping.CHILD_ELT | FieldMapping.DIRECT_CHILD_ELT);
    for (int i = 0; i < fields.length; i++)
    {
      Object val = getValue(parent, fields[i]);
      if (val == iObj)
      {
        setValue(parent, fields[i], iNew);
        return;
      }
      if (val != null && fields[i].getField().getType().isArray())
      {
        int len = Array.getLength(val);
        for (int j = 0; j < len; j++)
        {
          if (Array.get(val, j) != iObj)
            continue;
          if (iNew != null)
          {
            Array.set(val, j, iNew);
            return;
          }
          Object arr = Array.newInstance(val.getClass().getComponentType(), len-1);
          System.arraycopy(val, 0, arr, 0, j);
          System.arraycopy(val, j+1, arr, j, len-j-1);
          setValue(parent, fields[i], arr);
          return;
        }
      }
    }
  }

  private ElementMapping getMappings(Object iObj)
  {
    return _manager.getElement(iObj.getClass()).getSchema().getMethod().getElementMappings(iObj.getClass(), true);
  }

  private static Object getValue(Object iObj, FieldMapping iMapping)
  {
    try
    {
      iMapping.getField().setAccessible(true);
      return iMapping.getField().get(iObj);
    }
    catch (IllegalAccessException e)
    {
      throw new IllegalArgumentException("Field '"+iMapping.getField().getName()+"' cannot be read in class '"+iObj.getClass().getName()+"'.");
    }
  }

  private static void setValue(Object iObj, FieldMapping iMapping, Object iValue)
  {
    try
    {
      iMapping.getField().setAccessible(true);
      iMapping.getField().set(iObj, iValue);
    }
    catch (IllegalAccessException e)
    {
      throw new IllegalArgumentException("Field '"+iMapping.getField().getName()+"' cannot be set in class '"+iObj.getClass().getName()+"'.");
    }
  }

  /**
   * Validate all objects after changes.
   */
  private void revalidate()
  {
	  // Old records are dropped first so that no info from a previous tree stays in the holder;
	  // every record is rebuilt from the current root.
	  removeAllInfo();
	  if (_root == null)
	    return;
	  // The root gets no parent and no mapping. This is why glueAndCheckObj skips the root, parent
	  // and ancestor fields for it.
	  ObjInfo rootInfo = new ObjInfo(null, null, _manager.getElement(_root.getClass()), _root);
      addInfo(rootInfo);
      // The whole tree is glued before initializeAll, so the root, parent and ancestor fields are
      // already set when the support object is used.
      glueAndCheckObj(rootInfo);
      initializeAll(_validSupport);     
  }

  /**
   * Validate and glue one object.
   * Results are stored into the ObjInfo structure.
   * @param info
   */
  private void glueAndCheckObj(ObjInfo info)
  {
    // Walks the tree depth-first. Each child's record is registered with addInfo before its own
    // children are visited, so records are added parent first. Problems become messages on the
    // object's ObjInfo and are never thrown. Root, parent and ancestor fields are written into the
    // mapped objects themselves.
    Object obj = info.getObject();
    ObjInfo parent = info.getParent();
    ISchemaElement schemaElt = _manager.getElement(obj.getClass());
    if(schemaElt==null)
    {
      // With no schema element there are no mappings, so none of this object's fields are glued
      // and its subtree is not visited.
      info.addMessage(null, 0, "Object not found in any declared schema.");
    }
    else
    {
      ElementMapping mappings = schemaElt.getSchema().getMethod().getElementMappings(obj.getClass(), true);
      // Only non-root objects get their root, parent and ancestor fields written.
      if(parent!=null)
      {
        //Root field
        FieldMapping[] rootMappings = mappings.getMappings(FieldMapping.ROOT);
        for(int i=0; i<rootMappings.length; i++)
        {
          FieldMapping fieldMapping = rootMappings[i];
          // isInstance checks the actual root against the declared field type, so a field typed as
          // a supertype or interface of the root also matches. On a mismatch the field is not
          // written.
          if(fieldMapping.getField().getType().isInstance(_root)==false)
          {
            info.addMessage(
              fieldMapping.getName(),
              0,
              "Root field '"+fieldMapping.getField().getName()+"' type ("+fieldMapping.getBaseClass().getName()+") is not compatible with the root type: "+_root.getClass().getName());
          }
          else
          {
            try
            {
              // setAccessible allows private fields to be written. An IllegalArgumentException
              // from set is reported with the same text as a type mismatch.
              fieldMapping.getField().setAccessible(true);
              fieldMapping.getField().set(obj, _root);
            }
            catch (IllegalArgumentException e)
            {
              info.addMessage(
                fieldMapping.getName(),
                0,
                "Root field '"+fieldMapping.getField().getName()+"' type ("+fieldMapping.getBaseClass().getName()+") is not compatible with the root type: "+_root.getClass().getName());
            }
            catch (IllegalAccessException e)
            {
              info.addMessage(
                fieldMapping.getName(),
                0,
                "Root field '"+fieldMapping.getField().getName()+"' cannot be set in class '"+obj.getClass().getName()+"'.");
            }
          }
        }
        //Parent field
        FieldMapping[] parentMappings = mappings.getMappings(FieldMapping.PARENT);
        for(int i=0; i<parentMappings.length; i++)
        {
          FieldMapping fieldMapping = parentMappings[i];
          // Same check as for the root field, but against the direct parent only; higher ancestors
          // are never tried here.
          if(fieldMapping.getField().getType().isInstance(parent.getObject())==false)
          {
            info.addMessage(
              fieldMapping.getName(),
              2,
              "Parent field '"+fieldMapping.getField().getName()+"' type ("+fieldMapping.getBaseClass().getName()+") is not compatible with the parent type: "+parent.getObject().getClass().getName()+". Will be null.");
          }
          else
          {
            try
            {
              fieldMapping.getField().setAccessible(true);
              fieldMapping.getField().set(obj, parent.getObject());
            }
            catch (IllegalArgumentException e)
            {
              info.addMessage(
                fieldMapping.getName(),
                2,
                "Parent field '"+fieldMapping.getField().getName()+"' type ("+fieldMapping.getBaseClass().getName()+") is not compatible with the parent type: "+parent.getObject().getClass().getName()+". Will be null.");
            }
            catch (IllegalAccessException e)
            {
              info.addMessage(
                fieldMapping.getName(),
                0,
                "Parent field '"+fieldMapping.getField().getName()+"' cannot be set in class '"+obj.getClass().getName()+"'.");
            }
          }
        }
        //ancestor field
        FieldMapping[] ancestorMappings = mappings.getMappings(FieldMapping.ANCESTOR);
        for(int i=0; i<ancestorMappings.length; i++)
        {
          FieldMapping fieldMapping = ancestorMappings[i];
          ObjInfo ancestor = info.getParent();
          // The search starts at the direct parent and climbs toward the root, and the nearest
          // object that fits the field type wins. With root R > A > B > obj and a field type that
          // both A and R satisfy, A is chosen.
          while(ancestor!=null && fieldMapping.getField().getType().isInstance(ancestor.getObject())==false)
          {
            ancestor = ancestor.getParent();
          }
          if(ancestor!=null)
          {
            try
            {
              fieldMapping.getField().setAccessible(true);
              fieldMapping.getField().set(obj, ancestor.getObject());
            }
            catch (IllegalArgumentException e)
            {
              info.addMessage(
                fieldMapping.getName(),
                2,
                "Ancestor field '"+fieldMapping.getField().getName()+"' type ("+fieldMapping.getBaseClass().getName()+") is not compatible with the parent type: "+ancestor.getObject().getClass().getName()+". Will be null.");
            }
            catch (IllegalAccessException e)
            {
              info.addMessage(
                fieldMapping.getName(),
                0,
                "Ancestor field '"+fieldMapping.getField().getName()+"' cannot be set in class '"+obj.getClass().getName()+"'.");
            }
          }
          else
          {
            // No object up to and including the root fits, so the field is not written.
            info.addMessage(
              fieldMapping.getName(),
              4,
              "No matching ancestor for field '"+fieldMapping.getField().getName()+"' type ("+fieldMapping.getBaseClass().getName()+"). Will be null.");
          }
        }
      }
      //Content field
      FieldMapping[] contentMappings = mappings.getMappings(FieldMapping.CONTENT);
      if(contentMappings.length>0)
      {
        for(int i=0; i<contentMappings.length; i++)
        {
          FieldMapping fieldMapping = contentMappings[i];
          fieldMapping.getField().setAccessible(true);
          try
          {
            // A value that is not a String fails the cast and is reported through the catch below.
            String content = (String)fieldMapping.getField().get(obj);
          }
          catch(Exception e)
          {
            info.addMessage(
              fieldMapping.getName(), 
              0, 
              "Content field '"+fieldMapping.getField().getName()+"' could not be retreived: "+e.getMessage());
          }
        }
      }
      //Attribute fields
      FieldMapping[] attrMappings = mappings.getMappings(FieldMapping.ATTRIBUTE);
      for(int i=0; i<attrMappings.length; i++)
      {
        FieldMapping fieldMapping = attrMappings[i];
        fieldMapping.getField().setAccessible(true);
        Object val = null;
        try
        {
          val = fieldMapping.getField().get(obj);
        }
        catch(Exception e)
        {
          info.addMessage(
            fieldMapping.getName(), 
            0,
            "Attribute field '"+fieldMapping.getField().getName()+"' could not be retreived: "+e.getMessage());
          // A field that cannot be read gets one message and no further checks.
          continue;
        }
        // A null value is an error only when the mapping marks it required. Non-null values pass
        // when their base class has an XSD simple type or is an enumeration for the schema's
        // method; any other type is reported.
        if(val==null)
        {
          if(fieldMapping.isUseRequired())
          {
            info.addMessage(
              fieldMapping.getName(), 
              0, 
              "Attribute '"+fieldMapping.getName()+"' required.");
          }
        }
        else if(XsdHelper.getSimpleType(fieldMapping.getBaseClass())!=null 
                || schemaElt.getSchema().getMethod().isEnumeration(fieldMapping.getBaseClass()))
        {
          //Simple type value
          /*no check*/
        }
        else
        {
          //No simple type
          //**Check attribute command**
          info.addMessage(
            fieldMapping.getName(), 
            0, 
            "Attribute '"+fieldMapping.getName()+"' has an unsupported type: "+fieldMapping.getBaseClass()+".");
        }
      }
      //Child node fields
      FieldMapping[] childMappings = mappings.getMappings(FieldMapping.CHILD_ELT);
      for(int i=0; i<childMappings.length; i++)
      {
        FieldMapping fieldMapping = childMappings[i];
        fieldMapping.getField().setAccessible(true);
        Object val = null;
        try
        {
          val = fieldMapping.getField().get(obj);
        }
        catch(Exception e)
        {
          info.addMessage(
            fieldMapping.getName(), 
            0,
            "Child node field '"+fieldMapping.getField().getName()+"' could not be retreived: "+e.getMessage());
          continue;
        }
        if(val==null)
        {
          if(fieldMapping.isUseRequired())
          {
            info.addMessage(
              fieldMapping.getName(), 
              0, 
              "Child node '"+fieldMapping.getName()+"' required.");
          }
        }
        else if(XsdHelper.getSimpleType(fieldMapping.getBaseClass())!=null 
                || schemaElt.getSchema().getMethod().isEnumeration(fieldMapping.getBaseClass()))
        {
          //Simple type value, written as the wrapper's text
          /*no check*/
        }
        else
        {
          // The declared field type, not the runtime value, decides between the array path and the
          // single-object path.
          if(fieldMapping.getField().getType().isArray())
          {
            int len = Array.getLength(val);
            // At most one bound message is recorded per field, and the elements are still glued
            // even when the count is out of range. For example, with minOccurs 1 and maxOccurs 3,
            // length 0 gives the "at least" message and length 4 gives the "at most" one.
            if(len<fieldMapping.getMinOccurs())
            {
              info.addMessage(
                fieldMapping.getName(), 
                0, 
                "Child node '"+fieldMapping.getName()+"' expects at least "+fieldMapping.getMinOccurs()+" children.");
            }
            else if(len>fieldMapping.getMaxOccurs())
            {
              info.addMessage(
                fieldMapping.getName(), 
                0, 
                "Child node '"+fieldMapping.getName()+"' expects at most "+fieldMapping.getMaxOccurs()+" children.");
            }            
            for(int j=0; j<len; j++)
            {
              Object v = Array.get(val, j);
              // Each element gets its own record, carrying its array index, before the walk
              // recurses into it.
              ObjInfo childInfo = new ObjInfo(info, fieldMapping, j, _manager.getElement(v.getClass()), v);
              addInfo(childInfo);
              glueAndCheckObj(childInfo);
            }
          }
          else
          {
            // A single object's record carries no index, only the parent and the mapping.
            ObjInfo childInfo = new ObjInfo(info, fieldMapping, _manager.getElement(val.getClass()), val);
            addInfo(childInfo);
            glueAndCheckObj(childInfo);
          }
        }
      }
      //Collected node fields
      FieldMapping[] collectedMappings = mappings.getMappings(FieldMapping.DIRECT_CHILD_ELT);
      // Collected fields are checked exactly like child node fields. They differ only in how
      // XmlSerializer places them in the output.
      for(int i=0; i<collectedMappings.length; i++)
      {
        FieldMapping fieldMapping = collectedMappings[i];
        fieldMapping.getField().setAccessible(true);
        Object val = null;
        try
        {
          val = fieldMapping.getField().get(obj);
        }
        catch(Exception e)
        {
          info.addMessage(
            fieldMapping.getName(), 
            0,
            "Collected node '"+fieldMapping.getField().getName()+"' could not be retreived: "+e.getMessage());
          continue;
        }
        
        if(val==null)
        {
          if(fieldMapping.isUseRequired())
          {
            info.addMessage(
              fieldMapping.getName(), 
              0,
              "Collected node '"+fieldMapping.getName()+"' required.");
          }
        }
        else
        {
          if(fieldMapping.getField().getType().isArray())
          {
            int len = Array.getLength(val);
            if(len<fieldMapping.getMinOccurs())
            {
              info.addMessage(
                fieldMapping.getName(), 
                0, 
                "Collected node '"+fieldMapping.getName()+"' expects at least "+fieldMapping.getMinOccurs()+" children.");
            }
            else if(len>fieldMapping.getMaxOccurs())
            {
              info.addMessage(
                fieldMapping.getName(), 
                0, 
                "Collected node '"+fieldMapping.getName()+"' expects at most "+fieldMapping.getMaxOccurs()+" children.");
            }            
            for(int j=0; j<len; j++)
            {
              Object v = Array.get(val, j);
              ObjInfo childInfo = new ObjInfo(info, fieldMapping, j, _manager.getElement(v.getClass()), v);
              addInfo(childInfo);
              glueAndCheckObj(childInfo);
            }
          }
          else
          {
            ObjInfo childInfo = new ObjInfo(info, fieldMapping, _manager.getElement(val.getClass()), val);
            addInfo(childInfo);
            glueAndCheckObj(childInfo);
          }
        }
      }
    }
  }
  
}
