package com.elvabex.infra.xmlmapping;

import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlContent;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlEnumeration;
import com.elvabex.infra.xmlmapping.annotations.XmlParent;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.annotations.XmlSubstitutionGroup;
import com.elvabex.infra.xmlmapping.mapping.FieldMapping;
import com.elvabex.infra.xmlmapping.mapping.IMappingMethod;
import com.elvabex.infra.xmlmapping.mapping.MappingError;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * This class implements the IMappingMethod interface using JAVA annotations.
 */
public class BindWithAnnotations extends IMappingMethod {
	/**
	 * Cached field enumeration direction: 0 = not yet detected, 1 = declaration
	 * order, -1 = reverse order.
	 */
	private static int JVM_FIELD_ENUM_DIRECTION = 0;

	/**
	 * This class is used to detect the direction by which the introspection API
	 * returns fields enumeration.
	 */
	private static class TestClass {
		/**
		 * TestClass must keep field1 declared before field2, and the name checked in
		 * fieldEnumFollowsDeclaration must match.
		 */
		private Object field1;

		private Object field2;
	}

	/**
	 * This used to detect whether fields are being enumerated in the same order
	 * they are declared, or the reverse order.
	 */
	private static boolean fieldEnumFollowsDeclaration() {
		if (JVM_FIELD_ENUM_DIRECTION == 0) {
			Field[] fields = TestClass.class.getDeclaredFields();
			// Only the first field is compared, so any order that does not start with field1
			// counts as reverse. The result is cached for the whole process.
			JVM_FIELD_ENUM_DIRECTION = (fields[0].getName().equals("field1")) ? 1 : -1;
		}
		return (JVM_FIELD_ENUM_DIRECTION == 1);
	}

	/**
	 * Does this class represent a "xml enumeration entity" (i.e. an enum)
	 */
	@Override
	public boolean isEnumeration(Class c) {
		return c.isAnnotationPresent(XmlEnumeration.class);
	}

	/**
	 * Is this class importable ? I.e., may it be referenced by another class,
	 * and is therefore part of the global namespace.
	 */
	@Override
	public boolean isImportable(Class c) {
		XmlSubstitutionGroup annot = (XmlSubstitutionGroup) c.getAnnotation(XmlSubstitutionGroup.class);
		if (annot == null)
			return false;
		return annot.importable();
	}

	/**
	 * Does this class represent a "xml component" (substitution group) ? I.e. a
	 * class which is to be used within an interface attribute
	 */
	@Override
	public boolean isSubstitutionGroup(Class c) {
		return c.isAnnotationPresent(XmlSubstitutionGroup.class);
	}

	/**
	 * Does this class represent a "xml element" (i.e. an actual XML element,
	 * attribute, child, ...) ??
	 */
	@Override
	public boolean isXmlElement(Class c) {
		return c.isAnnotationPresent(XmlElement.class);
	}

	/**
	 * Populate all mappings of the given class.<br>
	 * Errors are reported thru the second parameter.
	 */
	@SuppressWarnings("unchecked")
	protected void populateMappings(List mappedFields, List mappingErrors, Class iClass, Class iExcludeFrom) {
		// Superclass first
		if ((iClass.getSuperclass() != null) && (iClass.getSuperclass() != iExcludeFrom))
			populateMappings(mappedFields, mappingErrors, iClass.getSuperclass(), iExcludeFrom);

		// Then us
		Field[] fields = iClass.getDeclaredFields();
		// Mappings are appended in the order visited. Walking the array backwards when reflection
		// reverses it keeps the declaration order, with superclass fields before subclass fields.
		boolean fieldsInDeclOrder = fieldEnumFollowsDeclaration();
		for (int i = 0; i < fields.length; i++) {
			try {
                int idx = (fieldsInDeclOrder) ? i : fields.length - i - 1;
				FieldMapping mapping = getXmlMapping(fields[idx]);
                if (mapping != null)
				    mappedFields.add(mapping);
			} catch (MappingError e) {
				mappingErrors.add(e);
			}
		}
	}

	/**
	 * Test whether the given field is mapped for XML handling, and returns the
	 * detailed mapping.<br>
	 * If the field is not mapped, then <i>null</i> is returned.
	 */
	protected static FieldMapping getXmlMapping(Field field) throws MappingError {
		// Annotations are checked in a fixed order: attribute, child, children, content, ancestor,
		// parent, root. A field carrying several gets only the first match.
		Annotation annot = null;

		if ((annot = field.getAnnotation(XmlAttribute.class)) != null) {
			// byte[] is the only array type accepted as an attribute.
			if (field.getType().isArray() && (field.getType() != byte[].class))
				throw new MappingError("XmlMapping error in field '" + field.getDeclaringClass().getName() + "/"
						+ field.getName() + "': mapping to an xmlattr involves the field type is not an array.");
			XmlAttribute xannot = (XmlAttribute) annot;
			FieldMapping ret = new FieldMapping(field);
			ret.setType(FieldMapping.ATTRIBUTE);
			// The default "*" takes the Java field name, so a field "id" maps to attribute "id".
			ret.setName("*".equals(xannot.name()) ? field.getName() : xannot.name());
			ret.setMinOccurs(xannot.required() ? 1 : 0);
			ret.setMaxOccurs(1);
			return ret;
		}

		if ((annot = field.getAnnotation(XmlChild.class)) != null) {
			XmlChild xannot = (XmlChild) annot;
			FieldMapping ret = new FieldMapping(field);
			// Direct children get type 4 and children under an intermediate element get 2.
			// XmlChildren uses the same codes.
			ret.setType(xannot.direct() ? FieldMapping.DIRECT_CHILD_ELT : FieldMapping.CHILD_ELT);
			ret.setName("*".equals(xannot.name()) ? field.getName() : xannot.name());
			ret.setMinOccurs(xannot.required() ? 1 : 0);
			ret.setMaxOccurs(1);
			return ret;
		}

		if ((annot = field.getAnnotation(XmlChildren.class)) != null) {
			XmlChildren xannot = (XmlChildren) annot;
			FieldMapping ret = new FieldMapping(field);
			ret.setType(xannot.direct() ? FieldMapping.DIRECT_CHILD_ELT : FieldMapping.CHILD_ELT);
			ret.setName("*".equals(xannot.name()) ? field.getName() : xannot.name());
			ret.setMinOccurs(xannot.minOccurs());
			// The default Integer.MAX_VALUE stands for an unbounded list.
			ret.setMaxOccurs(xannot.maxOccurs());
			return ret;
		}

		if (field.isAnnotationPresent(XmlContent.class)) {
			if (field.getType() != String.class)
				throw new MappingError("XmlMapping error in field '" + field.getDeclaringClass().getName() + "/"
						+ field.getName() + "': xmlcontent field has to be of type String.");
			// Content mappings get no name and no occurrence bounds.
			FieldMapping ret = new FieldMapping(field);
			ret.setType(FieldMapping.CONTENT);
			return ret;
		}

		if (field.isAnnotationPresent(XmlAncestor.class)) {
			FieldMapping ret = new FieldMapping(field);
			ret.setType(FieldMapping.ANCESTOR);
			return ret;
		}

		if (field.isAnnotationPresent(XmlParent.class)) {
			FieldMapping ret = new FieldMapping(field);
			ret.setType(FieldMapping.PARENT);
			return ret;
		}

		if (field.isAnnotationPresent(XmlRoot.class)) {
			FieldMapping ret = new FieldMapping(field);
			ret.setType(FieldMapping.ROOT);
			return ret;
		}

		return null;
	}

	/**
	 * Holds per-class arrays of enumeration item fields, filled lazily by _getFakeEnumItems.
	 */
	private Hashtable _class2Fields = new Hashtable();

	public int getNbOfEnumItems(Class iEnumClass) {
		// Java enums use their constants. Other classes use their static fields typed as the class
		// itself.
		if (iEnumClass.isEnum())
			return iEnumClass.getEnumConstants().length;

		return _getFakeEnumItems(iEnumClass).length;
	}

	public Object getEnumItem(Class iEnumClass, String iName) {
		if (iEnumClass.isEnum())
			try {
				return Enum.valueOf(iEnumClass, iName);
			} catch (IllegalArgumentException e) {
				// No such constant: null, as for the static fields below.
				return null;
			}
		else {
			Field[] elements = _getFakeEnumItems(iEnumClass);
			for (int i = 0; i < elements.length; i++)
				if (elements[i].getName().equals(iName))
					try {
						// The item fields are static, so no instance is needed.
						return elements[i].get(null);
					} catch (Exception e) {
						System.out.println("Enum Error:");
						e.printStackTrace();
						return null;
					}
		}
		return null;
	}

	public Object getEnumItem(Class iEnumClass, int iIndex) {
		if (iEnumClass.isEnum())
			return iEnumClass.getEnumConstants()[iIndex];
		else {
			Field[] elements = _getFakeEnumItems(iEnumClass);
			// An index past the end gives null here. The Java enum branch indexes the array
			// directly instead.
			if (iIndex >= elements.length)
				return null;
			try {
				return elements[iIndex].get(null);
			} catch (Exception e) {
				System.out.println("Enum Error:");
				e.printStackTrace();
			}
			return null;
		}
	}

	public String getEnumItemName(Class iEnumClass, int iIndex) {
		if (iEnumClass.isEnum())
			return ((Enum) iEnumClass.getEnumConstants()[iIndex]).name();
		else {
			Field[] elements = _getFakeEnumItems(iEnumClass);
			if (iIndex >= elements.length)
				return null;
			return elements[iIndex].getName();
		}
	}

	public String getEnumItemName(Object iEnumValue) {
		if (iEnumValue instanceof Enum)
			return ((Enum) iEnumValue).name();

		Field[] elements = _getFakeEnumItems(iEnumValue.getClass());
		for (int i = 0; i < elements.length; i++)
			try {
				// Items are matched by identity, so an equal but distinct instance yields null.
				if (iEnumValue != elements[i].get(null))
					continue;
				return elements[i].getName();
			} catch (Exception e) {
			}
		return null;
	}

	/**
	 * Returns (and caches) the static fields of the given class whose type is
	 * the class itself, used as the items of a non-Java enumeration.
	 */
	private Field[] _getFakeEnumItems(Class iEnumClass) {
		Field[] elements = (Field[]) _class2Fields.get(iEnumClass);
		if (elements == null) {
			Vector elementFields = new Vector();
			// Only fields declared on the class itself count. Item indexes follow the order
			// getDeclaredFields returns.
			Field[] fields = iEnumClass.getDeclaredFields();
			for (int i = 0; i < fields.length; i++)
				if (((fields[i].getModifiers() & Modifier.STATIC) != 0)
						&& fields[i].getType().equals(iEnumClass))
					elementFields.addElement(fields[i]);

			elements = new Field[elementFields.size()];
			elementFields.copyInto(elements);
			// The same cached array is returned on every call, so callers must not modify it.
			_class2Fields.put(iEnumClass, elements);
		}
		return elements;
	}

	public String getInstanceName(Locale locale, Object element) {
		return getElementTitle(locale, element.getClass());
	}

	public String getElementTitle(Locale iLocale, Class iComponentClass) {
		return iComponentClass.getName();
	}

	public String getElementDetails(Locale iLocale, Class iComponentClass) {
		XmlDoc annot = (XmlDoc) iComponentClass.getAnnotation(XmlDoc.class);
		if (annot == null)
			return null;
		return annot.value();
	}

	public String getMappingTitle(Locale locale, FieldMapping mapping) {
		return mapping.getName();
	}

	public String getMappingDetails(Locale locale, FieldMapping mapping) {
		XmlDoc annot = (XmlDoc) mapping.getField().getAnnotation(XmlDoc.class);
		if (annot == null)
			return null;
		return annot.value();
	}

	public String getEnumItemDetails(Locale locale, Class enumClass, String name) {
		try {
			// A missing field returns the name itself, while a field without XmlDoc returns null.
			Field f = enumClass.getDeclaredField(name);
			XmlDoc annot = (XmlDoc) f.getAnnotation(XmlDoc.class);
			if (annot == null)
				return null;
			return annot.value();
		} catch (java.lang.SecurityException e) {
			return name;
		} catch (NoSuchFieldException e) {
			return name;
		}
	}
}
