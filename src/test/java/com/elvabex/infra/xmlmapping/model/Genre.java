package com.elvabex.infra.xmlmapping.model;

import com.elvabex.infra.xmlmapping.annotations.XmlEnumeration;

/** Test model: an enumeration without documentation. */
@XmlEnumeration
public enum Genre {
	Novel, Essay
}
