package com.elvabex.infra.xmlmapping.utils.minidom;

/**
 * an attribute of an element
 */
public class XmlAttribute {
	private String namespaceURI;
	private String localName;
	private String name;
	private String value;

	public XmlAttribute(String iUri, String iLocalName, String iName, String iValue) {
		namespaceURI = iUri;
		localName = iLocalName;
		name = iName;
		value = iValue;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public String getLocalName() {
		return localName;
	}

	/**
	 * @return the qualified name (with its prefix, if any)
	 */
	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
