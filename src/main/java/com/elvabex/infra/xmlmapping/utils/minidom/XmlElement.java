package com.elvabex.infra.xmlmapping.utils.minidom;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * the document or an element
 */
public class XmlElement {
	private String namespaceURI;
	private String localName;
	private String tagName;
	/**
	 * Attributes are keyed by getName(). A second attribute with the same name replaces the first,
	 * and insertion order is not kept.
	 */
	private HashMap attributes;
	private StringBuffer content;
	private List children;
	/**
	 * -1 means no location was set.
	 */
	private int line = -1;
	private int col = -1;

	public XmlElement(String iUri, String iLocalName, String iName) {
		namespaceURI = iUri;
		localName = iLocalName;
		tagName = iName;
	}

	public void setLocation(int iLine, int iCol) {
		line = iLine;
		col = iCol;
	}

	public int getLine() {
		return line;
	}

	public int getCol() {
		return col;
	}

	/**
	 * add a child element
	 * @param iNode the child element
	 */
	public void addChild(XmlElement iNode) {
		if (iNode == null) return;
		// The list exists only after a child is added, so getChildren returns null, not an empty
		// list, for an element that never had children.
		if (children == null) children = new Vector(1);
		children.add(iNode);
	}

	/**
	 * remove a child element
	 * @param iNode the child element
	 */
	public void removeChild(XmlElement iNode) {
		if (children == null) return;
		// This removes only the first matching entry. Removing the last child leaves an empty list
		// rather than null.
		children.remove(iNode);
	}

	/**
	 * add an attribute
	 * @param iAttr the attribute
	 */
	public void addAttribute(XmlAttribute iAttr) {
		if (iAttr == null) return;
		if (attributes == null) attributes = new HashMap(1);
		attributes.put(iAttr.getName(), iAttr);
	}

    /**
     * get the value of an attribute
     * @param iName the attribute name
     * @return the attribute value, if any, null if it doesn't exist
     */
	public String getAttribute(String iName) {
		if (attributes == null) return null;
		XmlAttribute ret = (XmlAttribute) attributes.get(iName);
		if (ret == null) return null;
		return ret.getValue();
	}

	/**
	 * get the list of attributes names
	 * @return a collection of the attribute names (as Strings)
	 */
	public Set getAttributeNames () {
		// Returns null when there are no attributes. Otherwise it returns a live view of the map's
		// keys.
		if (attributes == null) return null;
		return attributes.keySet();
	}

	/**
	 * get the list of attributes
	 * @return a collection of the attributes (as XmlAttributes)
	 */
	public Collection getAttributes () {
		if (attributes == null) return null;
		return attributes.values();
	}

	/**
	 * get the collection of child elements
	 * @return a collection of XmlElement's
	 */
	public List getChildren() {
		// The internal list itself is returned, so changes made through it affect this element.
		return children;
	}

	/**
	 * get the first child element
	 * @return the child element or null if there isn't one
	 */
	public XmlElement getFirstChild() {
		if (children == null || children.size() == 0) return null;
		return (XmlElement) children.get(0);
	}

	/**
	 * get the content
	 * @return a string with the element content
	 */
	public String getContent() {
		return content == null ? null : content.toString();
	}

	public void appendContent(char[] iContent, int iOffset, int iLength) {
		// The buffer starts at the first chunk's size and grows as more text is appended.
		// getContent stays null until text arrives.
		if (content == null) content = new StringBuffer (iLength);
		content.append(iContent, iOffset, iLength);
	}

	public void setContent (String iContent) {
		// Null resets the element to having no content, which getContent reports as null rather
		// than "".
		if (iContent == null) content = null;
		else content = new StringBuffer (iContent);
	}

	public String getNamespaceURI () {
		return namespaceURI;
	}

	public String getLocalName () {
		return localName;
	}

	public String getTagName () {
		return tagName;
	}

}
