package com.elvabex.infra.xmlmapping.model;

/** Test model: a library subtype, for changing an element's type. */
public class Shelf extends Library {
}
