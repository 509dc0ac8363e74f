/*
 * Streams an XML document through a namespace-aware SAX parser and prints one trace line for each
 * parser callback. main passes a file URL to instantiate, which stores it through the private
 * constructor and then parses; the inner handler does all the printing. Character data is received
 * but never printed, so the trace shows only structure, prefix mappings, declarations and
 * diagnostics.
 */
package com.elvabex.infra.xmlmapping.tests;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class TestSAX {
    private URL _mainDoc;

    public static void main(String[] args) throws MalformedURLException, SAXException, IOException, ParserConfigurationException {
        File f = new File("C:/Dev/EclipseProj/bricks/samples/movies_db/src/main/webapp/WEB-INF/MoviesDBApp.xml");
        instantiate(f.toURL());
    }

    private TestSAX(URL iMainDocUrl) {
        _mainDoc = iMainDocUrl;
    }

    public static final TestSAX instantiate(URL iXmlFileUrl) throws SAXException, IOException, ParserConfigurationException {
        TestSAX doc = new TestSAX(iXmlFileUrl);
        doc.instantiateMainDoc();
        return doc;
    }

    private void instantiateMainDoc() throws SAXException, IOException, ParserConfigurationException {
        // The stream is opened before the try so the finally block closes only a stream that
        // exists; if parsing throws, the stream is still closed and the exception reaches the
        // caller.
        InputStream in = _mainDoc.openStream();
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);

            SAXParser parser = parserFactory.newSAXParser();
            parser.parse(in, new SAXHandler());
        } finally {
            in.close();
        }
    }

    /**
     * Receives every callback of one parse; the locator is the only state its callbacks read.
     */
    private class SAXHandler extends DefaultHandler {
        private Locator locator = null;
        private Vector  infoAncestors = new Vector();

        /**
         * A parser that reports locations calls this before the other events; until then locator
         * stays null.
         */
        public void setDocumentLocator(Locator locator) {
            this.locator = locator;
        }

        /**
         * With no locator each line gets a [?] prefix; otherwise it gets the locator's current
         * position, for example "[l3 c12] endDocument()".
         */
        private void trace(String message) {
            if (locator == null) {
                System.out.println("[?] "+message);
            } else {
                System.out.println("[l"+locator.getLineNumber()+" c"+locator.getColumnNumber()+"] "+message);
            }
        }

        public void startDocument() throws SAXException            { trace("startDocument()"); }
        public void endDocument() throws SAXException              { trace("endDocument()"); }

        public void startElement(String uri, String localName, String name, Attributes attribs) throws SAXException        { trace("startElement('"+uri+"', '"+localName+"', '"+name+"')"); }
        /**
         * Text content is received and discarded, so it produces no trace lines.
         */
        public void characters(char[] chars, int start, int length) throws SAXException                { }
        public void endElement(String uri, String localName, String name) throws SAXException         { trace("endElement('"+uri+"', '"+localName+"', '"+name+"')"); }

        public void startPrefixMapping(String prefix, String uri) throws SAXException { trace("startPrefixMapping('"+prefix+"', '"+uri+"')"); }
        public void endPrefixMapping(String prefix) throws SAXException               { trace("endPrefixMapping('"+prefix+"')"); }

        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException { trace("ignorableWhitespace(): "+length); }
        public void processingInstruction(String target, String data) throws SAXException      { trace("processingInstruction('"+target+"', '"+data+"')"); }

        public void skippedEntity(String name) throws SAXException { trace("skippedEntity('"+name+"')"); }
        public void notationDecl(String name, String publicId, String systemId) throws SAXException {
            trace("notationDecl('"+name+"', '"+publicId+"', '"+systemId+"')");
            super.notationDecl(name, publicId, systemId);
        }
        public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) throws SAXException {
            trace("unparsedEntityDecl('"+name+"', '"+publicId+"', '"+systemId+"')");
            super.unparsedEntityDecl(name, publicId, systemId, notationName);
        }

        /**
         * Each diagnostic is traced first and then passed to DefaultHandler. That class returns
         * quietly from error and warning but rethrows the exception from fatalError, which ends
         * the parse and propagates out of instantiate.
         */
        public void error(SAXParseException e) throws SAXException        { trace("error('"+e.getMessage()+"')"); super.error(e); }
        public void fatalError(SAXParseException e) throws SAXException   { trace("fatalError('"+e.getMessage()+"')"); super.fatalError(e); }
        public void warning(SAXParseException e) throws SAXException      { trace("warning('"+e.getMessage()+"')"); super.warning(e); }
    }
}
