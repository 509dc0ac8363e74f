package com.elvabex.infra.xmlmapping.model;

import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlContent;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlParent;

/** Test model: a book with a title, a page count and a summary. */
@XmlElement
public class Book {
	@XmlAttribute(name = "Title")
	public String title;

	@XmlAttribute(name = "Pages", required = false)
	public int pages;

	@XmlAttribute(name = "Genre", required = false)
	public Genre genre;

	@XmlContent
	public String summary;

	@XmlParent
	public Library library;
}
