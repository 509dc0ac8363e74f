package com.elvabex.infra.xmlmapping.model;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;

/** Test model: a root element holding books. */
@XmlElement
public class Library {
	@XmlAttribute(name = "Name")
	public String name;

	@XmlAttribute(name = "Open", required = false)
	public boolean open;

	@XmlChildren(name = "Books", minOccurs = 0)
	public Book[] books;
}
