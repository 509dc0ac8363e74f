/*
 * Builds an XmlElement tree from an XML document at a URL by running a namespace-aware SAX parser
 * with a handler that keeps a stack of open elements. The handler pushes a synthetic document node
 * at startDocument. It attaches each new element to the top of the stack before pushing it,
 * appends character data to the top, and pops on each end tag. parse then returns the first child
 * of that synthetic node, which is the document's root element.
 */
package com.elvabex.infra.xmlmapping.utils.minidom;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * utility class to build MiniDOM from an XML document
 */
public class Parser {
	/**
	 * parse an XML document
	 * @param iURL the document to parse.
	 * @return the root element of the document.
	 */

	public final static XmlElement parse(URL iURL) throws IOException, SAXException, ParserConfigurationException, FactoryConfigurationError {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		// Passing the URL's string form as the system ID lets the parser open the stream itself
		// and resolve relative references against that location.
		InputSource input = new InputSource(iURL.toExternalForm());
		SAXHandler handler = new SAXHandler();
		parser.parse(input, handler);

		// The synthetic document node sits at index 0 of the stack and has the root element as its
		// only child, so its first child is the result.
		return handler.getDocumentElement().getFirstChild();
    }
    
	private static class SAXHandler extends DefaultHandler {
		private Locator locator = null;
		/**
		 * Stack of currently open elements; once parsing starts, index 0 holds the synthetic
		 * document node.
		 */
		private List ancestors = new ArrayList();

		private void startElement(XmlElement iElement) {
			XmlElement parent = getCurElement();
			if (parent != null)
				parent.addChild(iElement);
			ancestors.add(iElement);
		}

		private void endElement() {
			// Never pops the last entry, so the document node stays at index 0 for
			// getDocumentElement even after the root's end tag.
			if (ancestors.size() > 1)
				ancestors.remove(ancestors.size() - 1);
		}

		private XmlElement getDocumentElement() {
			return (XmlElement) ancestors.get(0);
		}

		private XmlElement getCurElement() {
			if (ancestors.size() == 0)
				return null;
			else
				return (XmlElement) ancestors.get(ancestors.size() - 1);
		}

		private void trace(String iMessage) {
		}

		public void setDocumentLocator(Locator iLocator) {

			trace("document locator: " + iLocator.getPublicId() + "/" + iLocator.getSystemId());
			locator = iLocator;
		}

    	public void startDocument() throws SAXException {
			trace("startDocument()");

			// Synthetic node with null names, pushed first so the root element becomes its child.
			XmlElement doc = new XmlElement (null, null, null);
			startElement (doc);
		}

		public void endDocument() throws SAXException {
			trace("endDocument()");
		}

		public void startElement(String iUri, String iLocalName, String iName, Attributes iAttributes) throws SAXException {
			trace("startElement('" + iUri + "', '" + iLocalName + "', '" + iName + "')");
			XmlElement attribute = new XmlElement (iUri, iLocalName, iName);
			// Line and column are those the locator reports for this start-tag event, kept on the
			// element for getLine and getCol.
			if (locator != null)
				attribute.setLocation(locator.getLineNumber(), locator.getColumnNumber());

			if (iAttributes != null) {
				for (int i=0; i<iAttributes.getLength(); i++) {
					XmlAttribute attr = new XmlAttribute (iAttributes.getURI(i), iAttributes.getLocalName(i), iAttributes.getQName(i), iAttributes.getValue(i));
					attribute.addAttribute (attr);
				}
			}

			startElement(attribute);
		}

		public void characters(char ch[], int start, int length) throws SAXException {
			// Text goes to whatever element is on top of the stack, so text after a child's end
			// tag joins the parent's content; for example, <a>x<b/>y</a> gives a the content "xy".
			// Appending also joins one text run that SAX splits over several calls.
			getCurElement().appendContent(ch, start, length);
    	}

		public void endElement(String iUri, String iLocalName, String iName) throws SAXException {
			trace("endElement('" + iUri + "', '" + iLocalName + "', '" + iName + "')");
			endElement();
		}

		public void startPrefixMapping(String iPrefix, String iUri) throws SAXException {
			trace("startPrefixMapping('" + iPrefix + "', '" + iUri + "')");
		}

		public void endPrefixMapping(String iPrefix) throws SAXException {
			trace("endPrefixMapping('" + iPrefix + "')");
		}

		/**
		 * Whitespace the parser reports as ignorable is only traced and is not added to any
		 * element's content.
		 */
		public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
			trace("ignorableWhitespace(): " + length);
		}

		public void processingInstruction(String iTarget, String iData) throws SAXException {
			trace("processingInstruction('" + iTarget + "', '" + iData + "')");
		}

		public void skippedEntity(String iName) throws SAXException {
			trace("skippedEntity('" + iName + "')");
		}
	}
}
