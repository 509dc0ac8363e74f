/*
 * Root element of the test model: a required-looking Name attribute, optional Open flag and Motto
 * child, and zero or more Books. Implementing IInitializable lets tests count how often the mapper
 * initializes an instance.
 */
package com.elvabex.infra.xmlmapping.model;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

/** Test model: a root element holding books; counts its initializations. */
@XmlElement
public class Library implements IInitializable {
	@XmlAttribute(name = "Name")
	public String name;

	@XmlAttribute(name = "Open", required = false)
	public boolean open;

	@XmlChild(name = "Motto", required = false)
	public String motto;

	@XmlChildren(name = "Books", minOccurs = 0)
	public Book[] books;

	public int initCount;

	/**
	 * Ignores both arguments; each call only increments initCount, which starts at 0, so one
	 * mapping pass should leave it at 1.
	 */
	public void initialize(IInitializationSupport iSupport, Object iContext) {
		initCount++;
	}
}
