/*
 * Declares an empty public class that has no members.
 */
package com.elvabex.infra.xmlmapping.tests;

public class TestJAXP {
}
