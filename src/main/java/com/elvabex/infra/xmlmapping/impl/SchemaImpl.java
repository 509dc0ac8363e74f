/*
 * Builds one XML schema from the classes under a Java root package and writes it out as an XSD
 * into a DOM document. buildFromClassPath finds the package in class directories or jar/zip
 * archives and passes every class it finds to getElement. getElement sorts each class, with the
 * help of a mapping method that getMethod loads lazily, into an enumeration, a substitution-group
 * interface, an element or nothing. It caches the result per class and records any other schemas
 * the class refers to. generateXSD then reads that cache through getAllElements and
 * getUsedSchemas, so its output covers only the classes that getElement has already seen.
 */
package com.elvabex.infra.xmlmapping.impl;

import com.elvabex.infra.xmlmapping.mapping.ElementMapping;
import com.elvabex.infra.xmlmapping.mapping.FieldMapping;
import com.elvabex.infra.xmlmapping.mapping.IMappingMethod;
import com.elvabex.infra.xmlmapping.schema.ISchema;
import com.elvabex.infra.xmlmapping.schema.ISchemaElement;
import com.elvabex.infra.xmlmapping.schema.SchemasManager;
import com.elvabex.infra.xmlmapping.utils.XsdHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SchemaImpl implements ISchema
{
  /**
   * Typed empty arrays passed to toArray, so that the returned arrays have the ISchema and
   * ISchemaElement component types the casts expect.
   */
  private static ISchema[]      SCHEMAS_ARRAY_TYPE = new ISchema[0];
  private static ISchemaElement[]    ELTS_ARRAY_TYPE = new ISchemaElement[0];
  /**
   * Cached for classes that map to nothing, so that negative lookups are also answered from the
   * cache; getElement turns it into null and getAllElements skips it, so callers never see it.
   */
  private static SchemaElement  NO_ELT          = new SchemaElement(); 

  private SchemasManager         _manager;   
  /**
   * Other schemas this one refers to, in order of first reference, without duplicates and never
   * itself; each becomes an xmlns prefix and an xs:import in generateXSD.
   */
  private List                  _usedSchemas      = new ArrayList();
  /**
   * When true, superclasses are resolved as extension bases, and the negated value is passed as
   * the second argument of getElementMappings; nothing in this class reassigns it.
   */
  private boolean               _manageInheritance = true;

  /**
   * Set only at the end of buildFromClassPath; it stays false when the package resources could not
   * be listed at all.
   */
  private boolean               _built        = false;

  private String                _name;        
  private String                _locator;     
  private String                _package;     
  private IMappingMethod        _method;
  /**
   * Maps each examined Class to its SchemaElement or to NO_ELT; it is filled by getElement and
   * read by getAllElements.
   */
  private Hashtable             _class2Infos = new Hashtable();

  public SchemaImpl(SchemasManager iMgr, String iName, String iLocator, String iPackage)
  {
    _manager = iMgr;
    _name = iName;
    _locator = iLocator;
    _package = iPackage;
  }

  public String getName()
  {
    return _name;
  }

  public String getLocator()
  {
    return _locator;
  }

  /**
   * Loads the class through the manager's class loader, with static initialization, and checks
   * that it implements IMappingMethod before creating it with its no-arg constructor. Each loading
   * failure, including a LinkageError from missing dependencies, is rethrown as a plain Exception
   * whose message names the class.
   */
  private IMappingMethod instantiateMappingMethod(String methodClassName) throws Exception
  {
    try {
      Class methodClass = Class.forName(methodClassName, true, _manager.getClassLoader());
      if (!IMappingMethod.class.isAssignableFrom(methodClass)) {
        throw new Exception("Mapping Method class '" + methodClassName + "' is not a valid mapping method implementation.");
      }
      return (IMappingMethod)methodClass.newInstance();
    }
    catch (ClassNotFoundException e) {
      throw new Exception("Mapping Method class '" + methodClassName + "' not found.", e);
    }
    catch (InstantiationException e) {
      throw new Exception("Error while instantiating Mapping Method class '" + methodClassName + "'.", e);
    }
    catch (IllegalAccessException e) {
      throw new Exception("Could not instantiate Mapping Method class '" + methodClassName + "'.", e);
    }
    catch (LinkageError e) {
      throw new Exception("Mapping Method class '" + methodClassName + "' could not be loaded.", e);
    }
  }

  /**
   * Both log helpers prefix their messages with the root package, so output from several schemas
   * can be told apart.
   */
  private void info(String message)
  {
    System.out.println("[xmlmap:"+_package+"] INFO: " + message);
  }

  private void error(String message, Throwable t)
  {
    System.err.println("[xmlmap:"+_package+"] ERROR: " + message);
    if (t != null) {
      t.printStackTrace(System.err);
    }
  }

    /**
     * Picks the mapping method on first use and caches it. It first tries the "method" property of
     * xmlmap.properties in the package's resource folder (package a.b gives
     * a/b/xmlmap.properties). If that is missing or fails to load, three built-in defaults are
     * tried in order, and their failures are silent. If all of them fail, it logs an error and
     * returns null, and since _method stays null the whole search runs again on the next call.
     */
    public IMappingMethod getMethod() {
    String methodClassName;
    if (_method == null)
    {
        // 1st use of this schema. Let's find which mapping method to use... 
        InputStream configIn = getClass().getClassLoader().getResourceAsStream(_package.replace('.', '/') + "/xmlmap.properties");
        if (configIn != null) {
            try {
                Properties config = new Properties();
                config.load(configIn);
                methodClassName = config.getProperty("method");
                if (methodClassName != null)
                {
                    try {
                        _method = instantiateMappingMethod(methodClassName);
                        info("Use Mapping Method '" + methodClassName + "'");
                    }
                    catch (Exception e) {
                        error(e.getMessage(), e);
                    }
                }
            }
            catch (IOException e)
            {
                error("Error while loading xmlmap configuration from " + _package.replace('.', '/') + "/xmlmap.properties", e);
            }
            finally
            {
                // Closing happens in finally so the stream is released even when loading or
                // instantiation fails; an error on close is ignored.
                try { configIn.close(); } catch (IOException e) { }
            }
        }
        // Reached even when the properties named a class that could not be instantiated, so a bad
        // configuration falls back to the defaults.
        if (_method == null) {
            try {
                _method = instantiateMappingMethod("com.elvabex.infra.xmlmapping.BindWithAnnotations");
                info("Selected default mapping method '" + _method.getClass().getName() + "'");
            }
            catch (Exception e) {
            }
        }
        if (_method == null) {
            try {
                _method = instantiateMappingMethod("com.elvabex.infra.xmlmapping.BindWithNamingRules");
                info("Selected default mapping method '" + _method.getClass().getName() + "'");
            }
            catch (Exception e) {
            }
        }
        if (_method == null)
        {
            try {
                _method = instantiateMappingMethod("com.elvabex.infra.xmlmapping.BindImplicitely");
                info("Selected default mapping method '" + _method.getClass().getName() + "'");
            }
            catch (Exception e) {
            }
        }
        if (_method == null) {
            error("No mapping method found. Please add an xmlmap-method jar file to your classpath.", null);
        }
    }
    return _method;
    }

  public String getRootPackage()
  {
    return _package;
  }

  public boolean isFullyBuilt()
  {
    return _built;
  }

  public String toString()
  {
    return "Schema["+_name+","+_locator+","+_package+"]";
  }

  /**
   * Self-references are dropped so a schema never imports itself; contains relies on equals to
   * filter duplicates.
   */
  private void setUsedSchema(ISchema iSchema)
  {
    if (iSchema == this) return;
    if (!_usedSchemas.contains(iSchema))
    {
      _usedSchemas.add(iSchema);
    }
  }

  /**
   * Returns the cached result when there is one. A class outside the root package returns null and
   * is not cached. Otherwise the tag is the class name without the package prefix: root com.x and
   * class com.x.sub.Foo give the tag sub.Foo. Interfaces can only become substitution groups.
   * Other classes are checked for enumeration first and then for element. Anything else is cached
   * as NO_ELT.
   */
  public ISchemaElement getElement(Class iClass)
  {
    SchemaElement elt = (SchemaElement)_class2Infos.get(iClass);
    if (elt == null)
    {
      String className = iClass.getName();
      if (!className.startsWith(_package+".")) return null;
      String tag = className.substring(_package.length()+1);
      if (iClass.isInterface())
      {
        // Check for substitution group
        if (getMethod().isSubstitutionGroup(iClass))
        {
          elt = new SchemaElement();
          elt._type = ISchemaElement.SUBSTITUTION_GROUP_TYPE;
          elt._class = iClass;
          elt._tag = tag;
          elt._schema = this;
        }
        else
        {
          elt = NO_ELT;
        }
      }
      else
      {
        // Check for enumeration type 
        if (getMethod().isEnumeration(iClass))
        {
          elt = new SchemaElement();
          elt._type = ISchemaElement.ENUMERATION_TYPE;
          elt._class = iClass;
          elt._tag = tag;
          elt._schema = this;
        }
        else if (getMethod().isXmlElement(iClass))
        {
          elt = new SchemaElement();
          elt._type = ISchemaElement.ELEMENT_TYPE;
          elt._class = iClass;
          elt._tag = tag;
          elt._schema = this;

          // Compute the other substitution group elements:  
            List substGroupElements = new ArrayList();
          
            // - check for abstract classes:
            Class cls = iClass;
            // Walks iClass and each superclass up to Object. Abstract ancestors (iClass itself
            // excluded) and the substitution-group interfaces named directly at each level become
            // substitution groups. Interfaces that those interfaces extend are not visited. Each
            // group is resolved through the manager, so it may belong to another schema, which is
            // then recorded as used.
            while (cls != Object.class && cls != null)
          {
              if (cls != iClass && (cls.getModifiers() & java.lang.reflect.Modifier.ABSTRACT) != 0)
            {
              ISchemaElement abstractClassElement = _manager.getElement(cls);
              if (abstractClassElement != null)
              {
                substGroupElements.add(abstractClassElement);
                setUsedSchema(abstractClassElement.getSchema());
              }
            }
              // -check for substitution groups
              Class[] itfs = cls.getInterfaces();
              for (int i=0; i<itfs.length; i++)
              {
                if (getMethod().isSubstitutionGroup(itfs[i]))
                {
                        ISchemaElement itfElement = _manager.getElement(itfs[i]);
                        if (itfElement != null)
              {
                          substGroupElements.add(itfElement);
                          setUsedSchema(itfElement.getSchema());
                        }
                      }
                    }
              cls = cls.getSuperclass();
          }
            // With no groups found, _substitutionGroups stays null, and generateXSD checks for
            // that before reading it.
            if (substGroupElements.size() > 0)
            {
                elt._substitutionGroups = 
                    (ISchemaElement[])substGroupElements.toArray(ELTS_ARRAY_TYPE); 
            }

          // Check for inheritance
          Class superClass = iClass.getSuperclass();
          // The superclass is looked up through the manager; when it is not a schema element the
          // lookup gives null and no extension base is recorded.
          if (_manageInheritance && superClass != Object.class)
          {
              elt._superClass = _manager.getElement(superClass); 
                if (elt._superClass != null)
                    setUsedSchema(elt._superClass.getSchema());
            }
          // The schemas of the child and attribute classes, whose refs carry their prefix. Looked up
          // by package, so that a child of this class's own type does not classify the class again.
          FieldMapping[] childMappings = getMethod().getElementMappings(iClass, !_manageInheritance).getMappings(FieldMapping.CHILD_ELT | FieldMapping.DIRECT_CHILD_ELT | FieldMapping.ATTRIBUTE);
          // A mapped base class that no schema declares gives a null schema and is skipped.
          for (int i=0; i<childMappings.length; i++)
          {
            ISchema childSchema = _manager.getDeclaringSchema(childMappings[i].getBaseClass());
            if (childSchema != null)
              setUsedSchema(childSchema);
          }
          }
        else 
        {
          elt = NO_ELT;
        }
      }
      // The result, NO_ELT included, is stored only after all the lookups above have been made.
      _class2Infos.put(iClass, elt);
    }
    if (elt == NO_ELT) return null;
    return elt;
  }

  /**
   * Returns a fresh array, so callers cannot change the internal list through it.
   */
  public ISchema[] getUsedSchemas()
  {
    return (ISchema[])_usedSchemas.toArray(SCHEMAS_ARRAY_TYPE);
  }

  /**
   * The order follows the Hashtable enumeration, which is unspecified, so the declaration order
   * inside each section of the generated XSD does not follow class or file order.
   */
  public ISchemaElement[] getAllElements()
  {
    ArrayList ret = new ArrayList();
    Enumeration elements = _class2Infos.elements();
    while (elements.hasMoreElements())
    {
      ISchemaElement elt = (ISchemaElement)elements.nextElement();
      if (elt != NO_ELT)
      {
        ret.add(elt);
      }
    }
    return (ISchemaElement[])ret.toArray(ELTS_ARRAY_TYPE);
  }

  /**
   * Every classpath root that contains the package folder is scanned. Directory roots are walked
   * recursively, and jar or zip roots are read entry by entry. Any other protocol is only
   * reported. An IOException while listing leaves res null, and the method returns without setting
   * _built.
   */
  public void buildFromClassPath()
  {
    String packageEntryName = _package.replace('.', '/')+"/";

    System.out.println("Building Schema for package: " + _package + "...");

    Enumeration res = null;
    try
    {
      res = getClass().getClassLoader().getResources(packageEntryName);
    }
    catch (IOException e)
    {
    }
    if (res == null)
    {
      System.out.println(" --> Directory " + packageEntryName + " not found in classpath.");
      return;
    }

    while (res.hasMoreElements())
    {
      URL url = (URL)res.nextElement();
      if (url.getProtocol().equals("file"))
      {
        // A plus sign is escaped before decoding because URLDecoder turns "+" into a space. For
        // example, a+b becomes a%2Bb and decodes back to a+b.
        File packageDir =  new File(URLDecoder.decode(url.getFile().replace("+", "%2B"))); 
        if (packageDir.isDirectory())
		{
          System.out.println(" --> Directory found: " + packageDir);
          int elts = buildFromFiles(packageDir, _package, true);
          System.out.println("     ("+elts+" elements)");
        }
      }
      else if (url.getProtocol().equals("jar") || url.getProtocol().equals("zip"))
	{
        // A jar resource path looks like file:/x/lib.jar!/com/x/. Cutting at the last "!" leaves
        // file:/x/lib.jar, which is opened and read as a zip stream.
        String jarUrlStr = URLDecoder.decode(url.getFile());
        int idx = jarUrlStr.lastIndexOf('!');
        if (idx > 0) jarUrlStr = jarUrlStr.substring(0, idx);
        
        System.out.println(" --> Jar found: " + jarUrlStr);
        
        int elts = 0;
        try
        {
		  URL jarUrl = new URL(jarUrlStr);
          ZipInputStream zip = new ZipInputStream(jarUrl.openStream());
          ZipEntry entry = null;
          try {
          while ((entry = zip.getNextEntry()) != null) {
			// Keeps class files under the package prefix, subpackages included;
			// com/x/sub/Foo.class becomes com.x.sub.Foo after dropping the six-character suffix
			// and turning slashes into dots.
			if (!entry.isDirectory() && entry.getName().startsWith(packageEntryName) && entry.getName().endsWith(".class") ) {
              String className = entry.getName().substring(0, entry.getName().length()-6).replace('/','.');
              try
              {
                // The class is loaded without initialization, and any Throwable is caught, so one
                // class that cannot be loaded or classified does not stop the scan.
                Class c = Class.forName(className, false, _manager.getClassLoader());
                if (getElement(c) != null) elts++;
              }
              catch (Throwable e)
              {
                System.out.println("Error while computing schema element for class '"+className+"'.");
                e.printStackTrace();
              }
            }
	        zip.closeEntry();
	      }
          }
          finally {
            // Closing in finally releases the archive stream even when reading an entry fails.
            zip.close();
          }
          System.out.println("     ("+elts+" elements)");
        }
        catch (MalformedURLException e1) {
          e1.printStackTrace();
        }
        catch (IOException e) {
          e.printStackTrace();
        }
      }
      else {
        System.out.println(" --> Unsupported protocol: " + url);
      }
    }
    _built = true;
  }

  /**
   * Recurses into subfolders, extending the package name with each folder name. The flag chooses
   * .class or .java files and strips 6 or 5 characters to form the class name. In both cases the
   * class must load from the manager's class loader, and only classes that getElement maps are
   * counted.
   */
  private int buildFromFiles(File packageDir, String iPackage, boolean iSearchClassFiles)
  {
    if (!packageDir.exists()) return 0;
    String[] names = packageDir.list();
    int processed = 0;
    for (int i=0; i<names.length; i++)
    {
      File f = new File(packageDir, names[i]);
      if (f.exists())
      {
        if (f.isDirectory())
        {
          processed += buildFromFiles(new File(packageDir, names[i]), iPackage+"."+names[i], iSearchClassFiles);
        }
        else if (names[i].endsWith(iSearchClassFiles ? ".class" : ".java"))
        {
          String className = iPackage+"."+names[i].substring(0, names[i].length()-(iSearchClassFiles ? 6 : 5));
          try
          {
            Class c = Class.forName(className, false, _manager.getClassLoader());
            if (getElement(c) != null) processed++;
          }
          catch (Throwable e)
          {
            System.out.println("Error while computing schema element for class '"+className+"'.");
            e.printStackTrace();
          }
        }
      }
    }
    return processed;
  }

  /**
   * Appends an xs:schema root whose default namespace and targetNamespace are the root package,
   * then an import per used schema, the __import helper type, and then the enumerations,
   * substitution groups and elements, in that order. The document must not already have a root
   * element, or DOM rejects the second append.
   */
  public void generateXSD(Document iXmlDoc)
  {
    //Collect all known schema elements:
    ISchemaElement[] elements = getAllElements();	  

    //Create schema declaration and namespace
    Element schemaElt = iXmlDoc.createElement("xs:schema");
    schemaElt.setAttribute("xmlns:xs", "http://www.w3.org/2001/XMLSchema");
        schemaElt.setAttribute("xmlns", getRootPackage());
        schemaElt.setAttribute("targetNamespace", getRootPackage());
    ISchema[] imports = getUsedSchemas();
    for (int i=0; i<imports.length; i++)
    {
      // The import prefix is the other schema's name, which is the same prefix getPrefixAndTag
      // puts on references into that schema.
      schemaElt.setAttribute("xmlns:"+imports[i].getName(), imports[i].getRootPackage());
      Element importNode = iXmlDoc.createElement("xs:import");
      importNode.setAttribute("schemaLocation", imports[i].getLocator());
      importNode.setAttribute("namespace", imports[i].getRootPackage());
      schemaElt.appendChild(importNode);
    }
    iXmlDoc.appendChild(schemaElt);

    //generate utility import type
    {
      // A helper type whose only content is a required File string attribute; the Import_ elements
      // below use it as their type.
      Element importTypeElt = iXmlDoc.createElement("xs:complexType");
      importTypeElt.setAttribute("name", "__import");
      Element importTypeAttr = iXmlDoc.createElement("xs:attribute");
      importTypeAttr.setAttribute("name", "File");
      importTypeAttr.setAttribute("type", "xs:string");
      importTypeAttr.setAttribute("use", "required");
      importTypeElt.appendChild(importTypeAttr);
      schemaElt.appendChild(importTypeElt);
    }

    //Generate enumerations
    System.out.println("Declaring enumerated types...");
    for (int i=0; i<elements.length; i++)
    {
      if (elements[i].getType() == ISchemaElement.ENUMERATION_TYPE)
      {
                // Each enumeration becomes an xs:string restriction, and its items are read by
                // index from 0 to the count minus one.
                int nbElts = getMethod().getNbOfEnumItems(elements[i].getMappedClass());
                System.out.println(" --> enumeration '" + elements[i].getTagName() + "': " + nbElts + " items");
        Element typeElt = iXmlDoc.createElement("xs:simpleType");
        typeElt.setAttribute("name", elements[i].getTagName());
        addComponentDoc(typeElt, elements[i]);
        Element restrictionElt = iXmlDoc.createElement("xs:restriction");
        restrictionElt.setAttribute("base", "xs:string");
                for (int j=0; j<nbElts; j++)
                {
          Element enumElt = iXmlDoc.createElement("xs:enumeration");
                    String enumName = getMethod().getEnumItemName(elements[i].getMappedClass(), j);
                    enumElt.setAttribute("value", enumName);
          restrictionElt.appendChild(enumElt);
                    addEnumDoc(enumElt, elements[i], enumName);
                }
        typeElt.appendChild(restrictionElt);
        schemaElt.appendChild(typeElt);
            }
        }
    //Generate substitution group entries
    System.out.println("Declaring substitution groups...");
    for (int i=0; i<elements.length; i++)
        {
      if (elements[i].getType() == ISchemaElement.SUBSTITUTION_GROUP_TYPE)
            {
                System.out.println(" --> interface '" + elements[i].getTagName() + "'");
        // Each substitution-group interface becomes an abstract global element. When the interface
        // is importable, an Import_<tag> element of type __import is also declared as a member of
        // its group.
        Element ifElt = iXmlDoc.createElement("xs:element");
        ifElt.setAttribute("name", elements[i].getTagName());
        ifElt.setAttribute("abstract", "true");
        schemaElt.appendChild(ifElt);
        addComponentDoc(ifElt, elements[i]);
                if (getMethod().isImportable(elements[i].getMappedClass()))
                {
          Element importElt = iXmlDoc.createElement("xs:element");
          String importEltName = "Import_"+elements[i].getTagName();
          importElt.setAttribute("name", importEltName);
          importElt.setAttribute("substitutionGroup", elements[i].getTagName());
          importElt.setAttribute("type", "__import");
          schemaElt.appendChild(importElt);
                }
              }
            }

    //Generate element and complexType entries
    System.out.println("Declaring elements and types...");
    for (int i=0; i<elements.length; i++)
    {
      if (elements[i].getType() == ISchemaElement.ELEMENT_TYPE)
            {
                System.out.println(" --> element '" + elements[i].getTagName() + "' and type '_" + elements[i].getTagName()+"'");
              
                // Whether the element is abstract comes from the Java modifiers, and it is applied
                // to both the complex type and the global element.
                boolean isAbstract = ((elements[i].getMappedClass().getModifiers() & java.lang.reflect.Modifier.ABSTRACT) != 0);
                
                // Collect the mapping definitions
                ElementMapping mappings = getMethod().getElementMappings(elements[i].getMappedClass(), !_manageInheritance);
                // Mapping errors are only printed, and generation continues with whatever mappings
                // were returned.
                for (int j = 0; j < mappings.getMappingErrors().length; j++)
                {
                    System.err.println(mappings.getMappingErrors()[j].getMessage());
                }
                FieldMapping[] contentMappings = mappings.getMappings(FieldMapping.CONTENT); 
                FieldMapping[] childMappings = mappings.getMappings(FieldMapping.CHILD_ELT); 
                FieldMapping[] collectedMappings = mappings.getMappings(FieldMapping.DIRECT_CHILD_ELT); 
                FieldMapping[] attrMappings = mappings.getMappings(FieldMapping.ATTRIBUTE);
                boolean hasContentMappings = (contentMappings.length > 0); 

                // Prepare type declaration
                Element typeElt = iXmlDoc.createElement("xs:complexType");
                schemaElt.appendChild(typeElt);
            // The type is named with a leading underscore so it does not clash with the global
            // element: element Foo gets type _Foo.
            typeElt.setAttribute("name", "_" + elements[i].getTagName());
            if (isAbstract)
            {
                // Abstract type
                typeElt.setAttribute("abstract", "true");
            }
                if (hasContentMappings)
                {
                    typeElt.setAttribute("mixed", "true");
                }
                // Check if inheritance:
                ISchemaElement superType = elements[i].getSuperType();
                // With a super type, the content goes into complexContent/extension, and typeElt
                // is reassigned so the sequence and attributes below land inside the extension.
                // The mixed flag stays on the outer complexType.
                if (superType != null)
            {
                    Element cc = iXmlDoc.createElement("xs:complexContent");
                    typeElt.appendChild(cc);
                    Element ext = iXmlDoc.createElement("xs:extension");
                    ext.setAttribute("base", getPrefixAndTag(superType, true));
                    cc.appendChild(ext);
                    typeElt = ext;
              }
                
                // One sequence is created lazily and shared by the child mappings and the
                // collected mappings, so a type with neither gets no sequence.
                Element sequence = null;
                for (int j=0; j<childMappings.length; j++)
                {
                    FieldMapping fieldMapping = childMappings[j];
                    if (sequence == null) // Not yet created
                    {
                        sequence = iXmlDoc.createElement("xs:sequence");
                        typeElt.appendChild(sequence);
                    }
          
                    Element eltNode = iXmlDoc.createElement("xs:element");
                    eltNode.setAttribute("name", fieldMapping.getName());
                    // Each child gets a wrapper element that occurs at most once. Its type is a
                    // built-in xs type, a named enumeration type, or otherwise an inline complex
                    // type holding a ref to the mapped element with the field's bounds.
                    eltNode.setAttribute("minOccurs", fieldMapping.isUseRequired() ? "1": "0");
                    eltNode.setAttribute("maxOccurs", "1");
                    sequence.appendChild(eltNode);
                    addAttributeDoc(eltNode, fieldMapping);
                    String simpleType = XsdHelper.getSimpleType(fieldMapping.getBaseClass());
                    if (simpleType != null)
                    { 
                        eltNode.setAttribute("type", "xs:"+simpleType);
                    }
                    else if (getMethod().isEnumeration(fieldMapping.getBaseClass())) 
                    {
                        ISchemaElement ref = _manager.getElement(fieldMapping.getBaseClass());
                        eltNode.setAttribute("type", getPrefixAndTag(ref, false));
                    }
                    else 
            {
                        Element ctNode = iXmlDoc.createElement("xs:complexType");
                        eltNode.appendChild(ctNode);
              Element seqNode = iXmlDoc.createElement("xs:sequence");
              ctNode.appendChild(seqNode);
              Element eltChild = iXmlDoc.createElement("xs:element");
                        ISchemaElement ref = _manager.getElement(fieldMapping.getBaseClass());
                        eltChild.setAttribute("ref", getPrefixAndTag(ref, false));
                eltChild.setAttribute("minOccurs", String.valueOf(fieldMapping.getMinOccurs()));
                    // Integer.MAX_VALUE stands for no upper bound: bounds 0 and MAX_VALUE give
                    // minOccurs 0 and maxOccurs unbounded.
                    eltChild.setAttribute("maxOccurs", fieldMapping.getMaxOccurs() == Integer.MAX_VALUE ? "unbounded" : String.valueOf(fieldMapping.getMaxOccurs())); 
              seqNode.appendChild(eltChild);
                    }
            }
                // Collected children have no wrapper; the ref to the mapped element goes straight
                // into the type's sequence, after any wrapped children.
                for (int j=0; j<collectedMappings.length; j++)
                {
                    FieldMapping fieldMapping = collectedMappings[j];
                    if (sequence == null) // Not yet created
                    {
                        sequence = iXmlDoc.createElement("xs:sequence");
                        typeElt.appendChild(sequence);
                    }
          
                    Element eltChild = iXmlDoc.createElement("xs:element");
                    ISchemaElement ref = _manager.getElement(fieldMapping.getBaseClass());
                    eltChild.setAttribute("ref", getPrefixAndTag(ref, false));
          eltChild.setAttribute("minOccurs", String.valueOf(fieldMapping.getMinOccurs()));
                    eltChild.setAttribute("maxOccurs", fieldMapping.getMaxOccurs() == Integer.MAX_VALUE ? "unbounded" : String.valueOf(fieldMapping.getMaxOccurs())); 
                    sequence.appendChild(eltChild);
                    addAttributeDoc(eltChild, fieldMapping);
                }
                // A mixed type without child mappings gets a sequence holding xs:any from zero to
                // unbounded times, so any nested markup is accepted alongside the text.
                if (hasContentMappings && (sequence == null)) 
                {
                    sequence = iXmlDoc.createElement("xs:sequence");
	                typeElt.appendChild(sequence);
	                Element any = iXmlDoc.createElement("xs:any");
	                any.setAttribute("minOccurs", "0");
	                any.setAttribute("maxOccurs", "unbounded");
	                sequence.appendChild(any);
                }

                // Attributes are appended after the sequence, as XSD content models require. A
                // base class that is neither simple nor an enumeration is reported and its
                // attribute is left without a type.
                for (int j=0; j<attrMappings.length; j++)
                {
                    FieldMapping fieldMapping = attrMappings[j];
                    Element attr = iXmlDoc.createElement("xs:attribute");
                    attr.setAttribute("name", fieldMapping.getName());
                    attr.setAttribute("use", fieldMapping.isUseRequired() ? "required" : "optional");
                    typeElt.appendChild(attr);
                    String simpleType = XsdHelper.getSimpleType(fieldMapping.getBaseClass());
                    if (simpleType != null)
                    { 
                        attr.setAttribute("type", "xs:"+simpleType);
                    }
                    else if (getMethod().isEnumeration(fieldMapping.getBaseClass())) 
                    { // Enum:
                        ISchemaElement ref = _manager.getElement(fieldMapping.getBaseClass());
                        attr.setAttribute("type", getPrefixAndTag(ref, false));
                    }
                    else {
                        // Currently not supported
	                    System.out.println("Unsupported attribute type: '"+fieldMapping.getBaseClass()+"'");
                    }
                    addAttributeDoc(attr, fieldMapping);
                }
                // The global element pairs the tag with its underscored complex type.
                Element elt = iXmlDoc.createElement("xs:element");
                elt.setAttribute("name", elements[i].getTagName());
                elt.setAttribute("type", "_"+elements[i].getTagName());
                if (isAbstract)
                {
                    // Abstract type
                    elt.setAttribute("abstract", "true");
                }
                addComponentDoc(elt, elements[i]);
            //Only the first substitution group can be declared
            ISchemaElement[] substGroups = elements[i].getSubstitutionGroups();
                // The first group comes from the walk in getElement: iClass's own interfaces come
                // before those of its ancestors, and an abstract ancestor comes before that
                // ancestor's interfaces.
                if (substGroups != null && substGroups.length > 0)
            {
                    if (substGroups.length > 1)
                    {
                        System.out.println("Warning: class '" + elements[i].getMappedClass().getName() +
                            "' has more than one interface. Only the first one will be declared as substitution group: "+
                            substGroups[0].getMappedClass().getName());
                    }
                    elt.setAttribute("substitutionGroup", getPrefixAndTag(substGroups[0], false));
          }
          schemaElt.appendChild(elt);
        }
    }
  }
  
  /**
   * Documentation text is requested for the default locale. When there is none, nothing is added
   * and false is returned; otherwise the text goes into annotation/documentation as CDATA.
   */
  private boolean addComponentDoc(Element iElement, ISchemaElement iElt)
  {
    String doc = getMethod().getElementDetails(Locale.getDefault(), iElt.getMappedClass());
    if (doc == null) return false;
    
    // Create the annotation/documentation nodes
    Element annotation = iElement.getOwnerDocument().createElement("xs:annotation");
    iElement.appendChild(annotation);
    Element documentation = iElement.getOwnerDocument().createElement("xs:documentation");
    annotation.appendChild(documentation);
    //CDATA, because doc can contains bad character (for ex.: "=>")
    CDATASection cdata = iElement.getOwnerDocument().createCDATASection(doc);
    documentation.appendChild(cdata);
    return true;
  }
  
  /**
   * Works the same way as addComponentDoc, but the text describes a single field mapping.
   */
  private boolean addAttributeDoc(Element iElement, FieldMapping iMapping)
  {
    String doc = getMethod().getMappingDetails(Locale.getDefault(), iMapping);
    if (doc == null) return false;
    
    // Create the annotation/documentation nodes
    Element annotation = iElement.getOwnerDocument().createElement("xs:annotation");
    iElement.appendChild(annotation);
    Element documentation = iElement.getOwnerDocument().createElement("xs:documentation");
    annotation.appendChild(documentation);
    //CDATA, because doc can contains bad character (for ex.: "=>")
    CDATASection cdata = iElement.getOwnerDocument().createCDATASection(doc);
    documentation.appendChild(cdata);
    return true;
  }
  
  /**
   * Works the same way as addComponentDoc, but the text describes one enumeration item, looked up
   * by its name.
   */
  private boolean addEnumDoc(Element iElement, ISchemaElement iElt, String enulValueName)
  {
    String doc = getMethod().getEnumItemDetails(Locale.getDefault(), iElt.getMappedClass(), enulValueName);
    if (doc == null) return false;
    
    // Create the annotation/documentation nodes
    Element annotation = iElement.getOwnerDocument().createElement("xs:annotation");
    iElement.appendChild(annotation);
    Element documentation = iElement.getOwnerDocument().createElement("xs:documentation");
    annotation.appendChild(documentation);
    //CDATA, because doc can contains bad character (for ex.: "=>")
    CDATASection cdata = iElement.getOwnerDocument().createCDATASection(doc);
    documentation.appendChild(cdata);
    return true;
  }

  /**
   * Builds the reference text for a schema element. Only element types used as a type get the
   * underscore. For element Foo of another schema named b, this gives b:_Foo as a type and b:Foo
   * as a ref. Within this schema, or when the other schema has no name, the prefix is dropped.
   * Enumerations keep the plain tag even as a type, because their simpleType is named by the tag.
   */
  private String getPrefixAndTag(ISchemaElement iElt, boolean iAsType)
  {
    if (iAsType && (iElt.getType() == ISchemaElement.ELEMENT_TYPE))
    {
      if (iElt.getSchema() != this && iElt.getSchema().getName() != null)
        return iElt.getSchema().getName()+":_"+iElt.getTagName();
      else
        return "_"+iElt.getTagName();
    }
    else
    {
      if (iElt.getSchema() != this && iElt.getSchema().getName() != null)
        return iElt.getSchema().getName()+":"+iElt.getTagName();
      else
        return iElt.getTagName();
    }
  }
  
  /**
   * Keeps the part after the last slash and before the first dot: dir/abc.x.xsd gives abc.
   */
  private static String getPrefix(String iXsdFile)
  {
    String prefix = iXsdFile;
    int idx = prefix.lastIndexOf('/');
    if (idx >= 0)
    {
      prefix = prefix.substring(idx+1);
    }
    idx = prefix.indexOf('.');
    if (idx >= 0)
    {
      prefix = prefix.substring(0, idx);
    }
    return prefix;
  }

  /**
   * Plain holder whose fields getElement sets directly; NO_ELT keeps every field at its default.
   */
  private static class SchemaElement implements ISchemaElement
  {
    private Class    _class;
    private int                  _type;
    private String               _tag;
    private ISchema              _schema;
      private ISchemaElement[]     _substitutionGroups;
      private ISchemaElement      _superClass; // Single inheritance only

    public Class getMappedClass() { return _class; }
    public ISchema getSchema() { return _schema; }
      public ISchemaElement[] getSubstitutionGroups() { return _substitutionGroups; }
      public ISchemaElement getSuperType() { return _superClass; }
      public String getTagName() { return _tag; }
    public int getType() { return _type; }
  
    public String toString()
    {
      return "SchemaElement["+(_type == 4 ? "ELT" : (_type == 1 ? "ENUM" : "INTERF"))+":"+getMappedClass().getName()+"]";
    }
  }

}
