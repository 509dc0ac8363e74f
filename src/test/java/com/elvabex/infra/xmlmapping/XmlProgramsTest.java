/*
 * Runs the XSD generator, the HTML documentation generator and XML2HTML through their main methods
 * against the test model package, writing into a fresh temporary directory per test and then
 * checking the files they produce. The XSD tests pass arguments as the output path and the
 * package, followed by optional pairs of an imported schema path and its package.
 */
package com.elvabex.infra.xmlmapping;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.XMLConstants;
import javax.xml.validation.SchemaFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.elvabex.infra.xmlmapping.utils.XML2HTML;

public class XmlProgramsTest {
	/**
	 * Package holding the annotated test model; it also becomes the target namespace of the
	 * generated schema.
	 */
	static final String MODEL = "com.elvabex.infra.xmlmapping.model";

	@TempDir
	Path dir;

	@Test
	public void xsdGeneratorWritesTheSchemaOfThePackage() throws Exception {
		Path xsd = dir.resolve("model.xsd");
		XsdGenerator.main(new String[] { xsd.toString(), MODEL });
		String text = Files.readString(xsd);
		assertTrue(text.contains("targetNamespace=\"" + MODEL + "\""), text);
		assertTrue(text.contains("<xs:element name=\"Library\" type=\"_Library\"/>"), text);
		// Pages is an int field marked required = false, so it must come out as an optional xs:int
		// attribute.
		assertTrue(text.contains("<xs:attribute name=\"Pages\" type=\"xs:int\" use=\"optional\"/>"), text);
	}

	@Test
	public void xsdGeneratorImportsTheSchemaOfAChildClass() throws Exception {
		Path model = dir.resolve("model.xsd");
		Path catalog = dir.resolve("catalog.xsd");
		XsdGenerator.main(new String[] { model.toString(), MODEL });
		// The extra pair tells the generator that types of MODEL live in model.xsd, which must
		// therefore be written first; compiling the result with the platform SchemaFactory checks
		// that the import resolves.
		XsdGenerator.main(new String[] { catalog.toString(), "com.elvabex.infra.xmlmapping.catalog", model.toString(), MODEL });
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(catalog.toFile());
	}

	@Test
	public void xsdGeneratorWritesNothingOnAnOddImportList() throws Exception {
		Path xsd = dir.resolve("model.xsd");
		// A single trailing path cannot form a schema/package pair, so the generator is expected
		// to write no file at all.
		XsdGenerator.main(new String[] { xsd.toString(), MODEL, "other.xsd" });
		assertFalse(Files.exists(xsd));
	}

	@Test
	public void docGeneratorWritesAFramesetWithEveryLinkedPage() throws Exception {
		DocGenerator.main(new String[] { dir.toString(), MODEL });
		for (String page : new String[] { "index.html", "overview-frame.html", "allclasses-frame.html", "stylesheet.css" })
			assertTrue(Files.exists(dir.resolve(page)), page);
		String overview = Files.readString(dir.resolve("overview-summary.html"));
		assertTrue(overview.contains("<A HREF=\"Library.html\">Library</A>"), overview);
		String genre = Files.readString(dir.resolve("Genre.html"));
		assertTrue(genre.contains("<TD width=\"100%\">Novel</TD>"), genre);
		// Genre's constants carry no documentation, and the page must not print that absence as
		// the text null.
		assertFalse(genre.contains(">null<"), genre);
	}

	@Test
	public void xml2htmlPrintsEachStartTagWithItsOwnAttributes() throws Exception {
		Path xml = dir.resolve("in.xml");
		Files.writeString(xml, "<a x='1'><b y='2'/><!-- note --></a>");
		XML2HTML.main(new String[] { xml.toString() });
		// The output name comes from the input name with its dot turned into an underscore: in.xml
		// becomes in_xml.html in the same directory.
		String html = Files.readString(dir.resolve("in_xml.html"));
		// The single-quoted attribute values of the input come out in double quotes, and the child
		// tag b is expected to show only y, not its parent's x.
		assertTrue(html.contains("&lt;a <span class=AttrName>x</span>=<span class=AttrValue>\"1\"</span>&gt;"
				+ "&lt;b <span class=AttrName>y</span>=<span class=AttrValue>\"2\"</span>/&gt;"), html);
		assertTrue(html.contains("note"), html);
	}
}
