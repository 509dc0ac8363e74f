/*
 * Turns DOM nodes back into text. serializeXml writes a node as indented UTF-8 XML through a JAXP
 * Transformer, and getContent rebuilds an element's inner markup by walking its children
 * recursively.
 */
package com.elvabex.infra.xmlmapping.utils;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class XmlHelper {
	public static void serializeXml(Node iNode, OutputStream iOutput) throws UnsupportedEncodingException, TransformerException {
		String encoding = "utf-8";

        TransformerFactory transFactory = TransformerFactory.newInstance();
        try {
            // Each setting is wrapped so that a factory or transformer that rejects it with
            // IllegalArgumentException still serializes, only without that setting.
            transFactory.setAttribute("indent-number", new Integer(2));
        } catch (IllegalArgumentException e) {}
        Transformer transformer = transFactory.newTransformer();

        try {
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        } catch (IllegalArgumentException e) {}
        try {
            transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
        } catch (IllegalArgumentException e) {}

        DOMSource      source = new DOMSource(iNode);
        // The writer's charset matches the encoding set on the transformer, so the encoding that
        // is declared and the bytes actually written agree.
        StreamResult   result = new StreamResult(new OutputStreamWriter(iOutput, encoding));

        transformer.transform(source, result);
    }

	/**
	 * Returns the inner markup of iNode, recursively, without its own tag. Text and attribute
	 * values are appended as stored, without re-escaping: source "a&lt;b" comes back as "a<b".
	 * CDATA counts as Text; comments and processing instructions are dropped.
	 */
	public static String getContent(Element iNode) {
		StringBuffer sb = new StringBuffer();
		getContent(iNode, sb);
		return sb.toString();
	}

	private static void getContent(Element iNode, StringBuffer sb) {
		NodeList nodes = iNode.getChildNodes();
		for (int i=0; i<nodes.getLength(); i++) {
			Node n = nodes.item(i);
			if (n instanceof Text) {
				Text t = (Text )n;
				sb.append(t.getData());
			}
			else if (n instanceof Element) {
				Element e = (Element )n;
				sb.append("<");
				sb.append(e.getTagName());
				NamedNodeMap attrs = e.getAttributes();
				for (int j=0; j<attrs.getLength(); j++) {
					// Attributes are written by their qualified node name; when the value is null,
					// only the name is written.
					if( attrs.item(j) instanceof Attr ) {
						Attr a = (Attr)attrs.item(j);
						sb.append(' ');
						sb.append(a.getNodeName());
						if( a.getNodeValue() != null ) {
							sb.append("=\"");
							sb.append( a.getNodeValue() );
							sb.append("\"");
						}
					}
				}

				// An element with no children is written self-closing, as in br/, and one with
				// children is written as open tag, recursive content and close tag.
				if ( !e.hasChildNodes() ) {
					sb.append("/>");
				}
				else {
					sb.append(">");
					getContent(e, sb);
					sb.append("</");
					sb.append(e.getTagName());
					sb.append(">");
				}
			}
		}
	}
}
