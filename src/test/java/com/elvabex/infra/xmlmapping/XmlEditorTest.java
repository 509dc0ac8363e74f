/*
 * Exercises XmlEditor on a small Library document that is loaded fresh before each test. The tests
 * delete nodes, change field values, add children and change a node's class, then check the object
 * tree and the XML that save writes. The document has a namespaced root with a Name attribute and
 * a Motto child, plus two Book elements in a Books wrapper, one of which has text content. Field
 * mappings are looked up through the editor's schemas by element class, field name and mapping
 * kind, and then passed to changeValues and add.
 */
package com.elvabex.infra.xmlmapping;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.elvabex.infra.xmlmapping.impl.IXmlModelMessage;
import com.elvabex.infra.xmlmapping.mapping.FieldMapping;
import com.elvabex.infra.xmlmapping.model.Anthology;
import com.elvabex.infra.xmlmapping.model.Book;
import com.elvabex.infra.xmlmapping.model.Library;
import com.elvabex.infra.xmlmapping.model.Shelf;

public class XmlEditorTest {
	/**
	 * JUnit gives each test its own temporary directory, so every test loads an untouched copy of
	 * the document.
	 */
	@TempDir
	Path dir;

	XmlEditor editor;
	Library lib;

	@BeforeEach
	void load() throws Exception {
		Path p = dir.resolve("lib.xml");
		Files.writeString(p, "<m:Library xmlns:m='com.elvabex.infra.xmlmapping.model' Name='City'><Motto>Read</Motto>"
				+ "<Books><m:Book Title='Dune' Genre='Novel'>Spice</m:Book><m:Book Title='Emma'/></Books></m:Library>");
		editor = new XmlEditor(null);
		editor.load(p.toUri().toURL());
		lib = (Library) editor.getRoot();
	}

	/**
	 * Finds the mapping of field name with the given kind, attribute or child element, in class
	 * c's element mappings.
	 */
	FieldMapping mapping(Class c, String name, int type) {
		return editor.getSchemas().getElement(c).getSchema().getMethod().getElementMappings(c, true).getMappingByNameAndType(name, type);
	}

	String saved() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		editor.save(out);
		return out.toString("UTF-8");
	}

	String messages() {
		StringWriter out = new StringWriter();
		// Prints the editor's messages with threshold 5 into a string, so that failed assertions
		// can show them.
		editor.dumpMessages(5, new PrintWriter(out));
		return out.toString();
	}

	@Test
	public void loadInitializesOnceAndSaveWritesTheTree() throws Exception {
		// Loading runs the Library's init hook once; the count rises again when changeValues
		// revalidates.
		assertEquals(1, lib.initCount);
		assertEquals("Read", lib.motto);
		String xml = saved();
		assertTrue(xml.contains("<Motto>Read</Motto>"), xml);
		assertTrue(xml.contains("Title=\"Emma\""), xml);
	}

	@Test
	public void deleteRemovesTheChild() throws Exception {
		Book dune = lib.books[0];
		editor.delete(dune);
		assertEquals(1, lib.books.length);
		assertEquals("Emma", lib.books[0].title);
		assertFalse(saved().contains("Dune"));
		// the root too: the editor is left without a tree
		editor.delete(lib);
		assertNull(editor.getRoot());
	}

	@Test
	public void changeValuesSetsOnlyNonNullValuesAndRevalidates() throws Exception {
		// A null value leaves its field unchanged, so Motto keeps its loaded value while Name is
		// set.
		editor.changeValues(lib, new FieldMapping[] { mapping(Library.class, "Name", FieldMapping.ATTRIBUTE),
				mapping(Library.class, "Motto", FieldMapping.CHILD_ELT) }, new Object[] { "Town", null });
		assertEquals("Town", lib.name);
		assertEquals("Read", lib.motto);
		assertFalse(editor.hasMessages(IXmlModelMessage.VALID_WARNING), messages());
		assertEquals(2, lib.initCount);
		Book emma = lib.books[1];
		// new Object[1] holds only null, so Title is not cleared by this call. The field is then
		// nulled directly, and an empty changeValues call revalidates and reports the missing
		// required attribute.
		editor.changeValues(emma, new FieldMapping[] { mapping(Book.class, "Title", FieldMapping.ATTRIBUTE) }, new Object[1]);
		emma.title = null;
		editor.changeValues(emma, new FieldMapping[0], new Object[0]);
		assertTrue(messages().contains("Attribute 'Title' required."), messages());
	}

	@Test
	public void addAppendsToAnArrayField() throws Exception {
		Book book = new Book();
		book.title = "Ulysses";
		// add appends to the Books array, growing it from two to three, and sets the new book's
		// link back to the Library.
		editor.add(lib, mapping(Library.class, "Books", FieldMapping.CHILD_ELT), book);
		assertEquals(3, lib.books.length);
		assertSame(lib, book.library);
		assertTrue(saved().contains("Ulysses"));
	}

	@Test
	public void changeTypeReplacesTheObjectAndKeepsItsValues() throws Exception {
		// changeType swaps the root for a Shelf that keeps the name and books, and the books now
		// point at the Shelf.
		editor.changeType(lib, Shelf.class);
		Shelf shelf = (Shelf) editor.getRoot();
		assertEquals("City", shelf.name);
		assertEquals(2, shelf.books.length);
		assertSame(shelf, shelf.books[0].library);
		assertTrue(saved().contains(":Shelf"));
		// Changing a child's type keeps its text content in summary and keeps its link to the
		// parent.
		editor.changeType(shelf.books[0], Anthology.class);
		Book anthology = shelf.books[0];
		assertTrue(anthology instanceof Anthology);
		assertEquals("Spice", anthology.summary);
		assertSame(shelf, anthology.library);
	}
}
