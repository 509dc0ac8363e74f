package com.elvabex.infra.xmlmapping.model;

/** Test model: a book subtype, for changing the type of an element with unnamed mappings. */
public class Anthology extends Book {
}
