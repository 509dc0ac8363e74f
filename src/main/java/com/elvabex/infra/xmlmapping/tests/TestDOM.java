/*
 * Parses one XML document into a DOM tree and prints the tree's string form to standard output.
 * main turns a fixed file path into a URL and passes it to instantiate. instantiate builds the
 * object through the private constructor, which only stores the URL, and then parses it, so
 * parsing happens only through instantiate.
 */
package com.elvabex.infra.xmlmapping.tests;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class TestDOM {
    private URL _mainDoc;

    public static void main(String[] args) throws MalformedURLException, SAXException, IOException, ParserConfigurationException {
        File f = new File("E:/temp/MoviesDBApp_ko.xml");
        instantiate(f.toURL());
    }

    private TestDOM(URL iMainDocUrl) {
        _mainDoc = iMainDocUrl;
    }

    public static final TestDOM instantiate(URL iXmlFileUrl) throws SAXException, IOException, ParserConfigurationException {
        TestDOM doc = new TestDOM(iXmlFileUrl);
        doc.instantiateMainDoc();
        return doc;
    }

    private void instantiateMainDoc() throws SAXException, IOException, ParserConfigurationException {
        DocumentBuilderFactory parserFactory = DocumentBuilderFactory.newInstance();
        parserFactory.setNamespaceAware(true);

        DocumentBuilder parser = parserFactory.newDocumentBuilder();

        // Passing the URL's external form makes it the document's system ID, so the parser reads
        // from that location and resolves relative references against it.
        Document doc = parser.parse(_mainDoc.toExternalForm());

        System.out.println("doc: "+doc);
    }
}
