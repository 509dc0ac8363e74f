/*
 * Writes each WSDL extension example with JAXB, reads it back and checks it is equal, then
 * marshals a few into DOM to check element and attribute namespaces. One JAXBContext is created
 * lazily by write and shared by the helpers, so read and dom depend on write having run first.
 */
package org.ow2.easywsdl;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.ow2.easywsdl.example.WsdlExtensionsExample;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WsdlExtensionsTest {
	static JAXBContext context;

	/**
	 * Creates the shared context on first use, then marshals either a JAXBElement wrapper or a
	 * root-annotated object.
	 */
	static String write(Object element) throws Exception {
		if (context == null)
			context = JAXBContext.newInstance(WsdlExtensionsExample.CONTEXT_PATH);
		StringWriter out = new StringWriter();
		context.createMarshaller().marshal(element, out);
		return out.toString();
	}

	static Object read(String xml) throws Exception {
		// Uses the context left by write, so write must have been called first.
		// JAXBIntrospector.getValue unwraps a JAXBElement, so the result compares with the
		// unwrapped value.
		return JAXBIntrospector.getValue(context.createUnmarshaller().unmarshal(new StringReader(xml)));
	}

	@Test
	public void everyFamilyIsWrittenAndReadBackEqual() throws Exception {
		Map<String, Object> elements = WsdlExtensionsExample.elements();
		// The example map holds one entry per family, eleven in all, keyed by file name.
		assertEquals(11, elements.size());
		for (Map.Entry<String, Object> e : elements.entrySet()) {
			// The comparison uses the unwrapped value, since read returns the object, not a
			// wrapper.
			Object written = e.getValue() instanceof JAXBElement ? ((JAXBElement<?>) e.getValue()).getValue() : e.getValue();
			String xml = write(e.getValue());
			assertEquals(written, read(xml), e.getKey() + ": " + xml);
		}
	}

	static Element dom(Object element) throws Exception {
		// The string is discarded; the call only makes sure the shared context exists.
		write(element);
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Without namespace awareness the DOM lookups by namespace below would not match.
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		context.createMarshaller().marshal(element, doc);
		return doc.getDocumentElement();
	}

	@Test
	public void namespacesOfTheElementsAndAttributes() throws Exception {
		Map<String, Object> elements = WsdlExtensionsExample.elements();
		Element related = dom(elements.get("mime-multipartRelated.xml"));
		Element part = (Element) related.getFirstChild();
		assertEquals("part", part.getLocalName());
		assertEquals("http://schemas.xmlsoap.org/wsdl/mime/", part.getNamespaceURI());
		Element operation = dom(elements.get("soap-operation.xml"));
		// required is expected in the WSDL namespace while style is expected without a namespace.
		assertEquals("true", operation.getAttributeNS("http://schemas.xmlsoap.org/wsdl/", "required"));
		assertEquals("document", operation.getAttribute("style"));
		Element fault = (Element) dom(elements.get("soap-header.xml")).getFirstChild();
		assertEquals("http://schemas.xmlsoap.org/wsdl/soap/", fault.getNamespaceURI());
		assertEquals("encoded", fault.getAttribute("use"));
	}
}
