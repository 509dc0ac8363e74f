/*
 * Checks XmlInstantiator, which reads an XML file into model objects, and XmlSerializer, which
 * writes them back. Each test writes XML into a JUnit temporary directory and instantiates it from
 * the file URL. It then inspects the root object and the messages gathered while loading, and for
 * round trips also the tree rebuilt from the serialized output. Elements name their model classes
 * through a namespace whose value is the model package. A missing required attribute or a bad
 * value is reported as a message, and the root is still built.
 */
package com.elvabex.infra.xmlmapping;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.elvabex.infra.xmlmapping.catalog.Catalog;
import com.elvabex.infra.xmlmapping.impl.IXmlModelMessage;
import com.elvabex.infra.xmlmapping.model.Book;
import com.elvabex.infra.xmlmapping.model.Library;

public class XmlMappingTest {
	/**
	 * The namespace value is the package name of the model classes.
	 */
	static final String NS = "xmlns:m=\"com.elvabex.infra.xmlmapping.model\"";

	@TempDir
	Path dir;

	/**
	 * Creates the parent directories so that names like sub/book.xml work, then returns the file's
	 * URL, which is the base that File references inside it resolve against.
	 */
	URL write(String name, String xml) throws Exception {
		Path p = dir.resolve(name);
		Files.createDirectories(p.getParent());
		Files.writeString(p, xml);
		return p.toUri().toURL();
	}

	static String dump(XmlInstantiator inst, int threshold) {
		StringWriter out = new StringWriter();
		inst.dumpMessages(threshold, new PrintWriter(out));
		return out.toString();
	}

	@Test
	public void instantiateBuildsTheTree() throws Exception {
		// The attribute values ' 1 ' and ' 412 ' carry surrounding spaces and still parse to true
		// and 412; a Book's text becomes its summary.
		XmlInstantiator inst = XmlInstantiator.instantiate(write("lib.xml", "<m:Library " + NS + " Name='City' Open=' 1 '>"
				+ "<Books><m:Book Title='Dune' Pages=' 412 '>Sand</m:Book><m:Book Title='Emma'/></Books></m:Library>"), null);
		assertFalse(inst.hasMessages(IXmlModelMessage.VALID_WARNING), dump(inst, 5));
		Library lib = (Library) inst.getRoot();
		assertEquals("City", lib.name);
		assertTrue(lib.open);
		assertEquals(2, lib.books.length);
		assertEquals(412, lib.books[0].pages);
		assertEquals("Sand", lib.books[0].summary);
		// Each Book gets a reference back to the Library that holds it.
		assertSame(lib, lib.books[1].library);
	}

	@Test
	public void missingRequiredAttributeAndBadValueAreMessages() throws Exception {
		// Name and Title are missing, Open and Pages don't parse, and Genre is outside its
		// enumeration; each problem becomes a message rather than stopping the load.
		XmlInstantiator inst = XmlInstantiator.instantiate(write("bad.xml", "<m:Library " + NS + " Open='yes'>"
				+ "<Books><m:Book Pages='many' Genre='Poem'/></Books></m:Library>"), null);
		assertNotNull(inst.getRoot());
		assertTrue(inst.hasMessages(IXmlModelMessage.INST_ERROR));
		String text = dump(inst, IXmlModelMessage.VALID_ERROR);
		assertTrue(text.contains("Name"), text);
		assertTrue(text.contains("Title"), text);
		assertTrue(text.contains("Open"), text);
		assertTrue(text.contains("Pages"), text);
		assertTrue(text.contains("Attribute 'Genre' does not correspond to any element in enumeration"), text);
	}

	@Test
	public void serializeThenInstantiateGivesTheSameTree() throws Exception {
		XmlInstantiator inst = XmlInstantiator.instantiate(write("lib.xml", "<m:Library " + NS + " Name='City'>"
				+ "<Books><m:Book Title='Dune' Pages='412'>Sand &amp; spice</m:Book></Books></m:Library>"), null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlSerializer.serialize(inst.getSchemas(), inst.getRoot(), out);
		XmlInstantiator again = XmlInstantiator.instantiate(write("again.xml", out.toString("UTF-8")), null);
		assertFalse(again.hasMessages(IXmlModelMessage.VALID_WARNING), dump(again, 5));
		Book book = ((Library) again.getRoot()).books[0];
		assertEquals("Dune", book.title);
		assertEquals(412, book.pages);
		assertEquals("Sand & spice", book.summary);
	}

	@Test
	public void importElementPullsInAnotherFile() throws Exception {
		// The File attribute is resolved relative to main.xml, and the imported Book takes the
		// import element's place in the array with its parent link set. getAllFiles then counts
		// both files.
		write("sub/book.xml", "<m:Book " + NS + " Title='Dune'/>");
		XmlInstantiator inst = XmlInstantiator.instantiate(write("main.xml", "<m:Library " + NS + " Name='City'>"
				+ "<Books><m:Import_Book File='sub/book.xml'/><m:Book Title='Emma'/></Books></m:Library>"), null);
		Library lib = (Library) inst.getRoot();
		assertEquals("Dune", lib.books[0].title);
		assertSame(lib, lib.books[0].library);
		assertEquals(2, inst.getAllFiles().length);
	}

	@Test
	public void emptyWrapperIsNoChild() throws Exception {
		// An empty Books wrapper loads with no warnings.
		XmlInstantiator inst = XmlInstantiator.instantiate(write("empty.xml", "<m:Library " + NS + " Name='City'><Books/></m:Library>"), null);
		assertFalse(inst.hasMessages(IXmlModelMessage.VALID_WARNING), dump(inst, 5));
		assertEquals("City", ((Library) inst.getRoot()).name);
	}

	@Test
	public void unprefixedDocumentIsWrittenWithAPrefixOfItsOwn() throws Exception {
		// The root uses an unprefixed default namespace; the serialized output must not contain
		// null and must read back to the same nested Library.
		XmlInstantiator inst = XmlInstantiator.instantiate(write("plain.xml", "<Catalog xmlns='com.elvabex.infra.xmlmapping.catalog' "
				+ "xmlns:ns0='com.elvabex.infra.xmlmapping.model'><Holdings><ns0:Library Name='City'/></Holdings></Catalog>"), null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlSerializer.serialize(inst.getSchemas(), inst.getRoot(), out);
		String xml = out.toString("UTF-8");
		assertFalse(xml.contains("null"), xml);
		XmlInstantiator again = XmlInstantiator.instantiate(write("again.xml", xml), null);
		assertEquals("City", ((Catalog) again.getRoot()).library.name);
	}
}
