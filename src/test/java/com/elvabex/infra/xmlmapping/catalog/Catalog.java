package com.elvabex.infra.xmlmapping.catalog;

import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.model.Library;

/** Test model of a second package: a catalog holding a library of the model package. */
@XmlElement
public class Catalog {
	@XmlChild(name = "Holdings", required = false)
	public Library library;
}
