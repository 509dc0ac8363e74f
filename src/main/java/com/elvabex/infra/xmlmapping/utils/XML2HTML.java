/*
 * Renders an XML file as an HTML page that shows the markup itself, color-coded inside a pre
 * block. main chooses the input and output files and calls format. format writes the page head,
 * streams the XML through a SAX handler that prints escaped tags, attributes, text, comments and
 * CDATA markers, and then writes the page tail. The outer writer field and the handler's
 * htmlOutput hold the same PrintWriter, so all output keeps document order. The handler holds each
 * start tag back until the next event, so an element with no content can be printed as
 * self-closing.
 */
package com.elvabex.infra.xmlmapping.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

public class XML2HTML {
	/**
	 * format sets this before any output; openHtml, closeHtml and the handler all print through
	 * it.
	 */
	private PrintWriter writer;

	public static void main(String[] args) throws ParserConfigurationException, SAXException, IOException {
		if (args.length < 1) {
			System.out.println("Usage: XML2HTML <xml_file> [output file or dir]");
			return;
		}

		File inXmlFile = new File(args[0]);

		if (!inXmlFile.exists()) {
			System.out.println("File ["+args[0]+"] not found.");
			return;
		}

		if (!inXmlFile.isFile()) {
			System.out.println("["+args[0]+"] is not a file.");
			return;
		}

		File outHtmlFile = null;
		if (args.length > 1) {
			outHtmlFile = new File(args[1]);
		}
		// By default the output goes beside the input with dots replaced, so movies.xml becomes
		// movies_xml.html. An existing directory receives that same name inside it, and any other
		// path is used as the output file itself.
		if (outHtmlFile == null) {
			outHtmlFile = new File(inXmlFile.getParentFile(), inXmlFile.getName().replace('.', '_')+".html");
		}
		else if (outHtmlFile.exists() && outHtmlFile.isDirectory()) {
			outHtmlFile = new File(outHtmlFile, inXmlFile.getName().replace('.', '_')+".html");
		}

		new XML2HTML().format(new FileInputStream(inXmlFile), new FileOutputStream(outHtmlFile));
	}

	public void format(InputStream input, OutputStream output) throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		parserFactory.setNamespaceAware(true);
		// do not resolve external entities
		parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		SAXParser parser = parserFactory.newSAXParser();

		writer = new PrintWriter(output);
		SAXHandler handler = new SAXHandler(writer);
		// Registering the handler as the lexical handler is what delivers the comment and CDATA
		// callbacks; parse by itself wires only content and error events.
		parser.setProperty("http://xml.org/sax/properties/lexical-handler", handler);
		openHtml();
		try {
			parser.parse(input, handler);
			// closeHtml runs only after a successful parse, while the finally block closes the
			// writer and the input either way; closing the PrintWriter also flushes it.
			closeHtml();
			writer.flush();
		}
		finally {
			writer.close();
			input.close();
		}
	}

	/**
	 * The style block defines one class for each kind of output (AttrName, AttrValue, Comment and
	 * Text), and everything converted afterwards goes inside the opening pre block.
	 */
	private void openHtml() {
		writer.println("<html>");
		writer.println("<head>");
		writer.println("</head>");
		writer.println("<style type='text/css'>");
		writer.println("pre.XML {");
		writer.println("	font-family: courier;");
		writer.println("	font-size: 9pt;");
		writer.println("	color: #3F7F7F;");
		writer.println("	background-color: #FFFFFF;");
		writer.println("}");
		writer.println("span.AttrName {");
		writer.println("	color: #7F007F;");
		writer.println("}");
		writer.println("span.AttrValue {");
		writer.println("	color: #2A00FF;");
		writer.println("}");
		writer.println("span.Comment {");
		writer.println("	color: #3F5FBF;");
		writer.println("}");
		writer.println("span.Text {");
		writer.println("	color: #000000;");
		writer.println("}");
		writer.println("</style>");
		writer.println("<body>");
		writer.println("<pre class=XML>");
	}

	private void closeHtml() {
		writer.println("</pre>");
		writer.println("</body>");
		writer.println("</html>");
	}

	/**
	 * Escapes text[start, start+len) for HTML: markup characters become entities, newline becomes
	 * <br>, tab four non-breaking spaces, and with iNBSP every space becomes &nbsp;. Example:
	 * "a<b\n" gives "a&lt;b<br>". The initial capacity is only a hint, since escapes grow the
	 * buffer.
	 */
	public static String encode2HTML(char[] text, int start, int len, boolean iNBSP) {
		int nbChars = len;
		StringBuffer sb = new StringBuffer(nbChars);
		for (int i=0; i<len; i++) {
			char c = text[start + i];
			// The space check runs before the switch, so with iNBSP false a space reaches default
			// and stays as it is. A carriage return becomes a space, so a CRLF line end gives a
			// space followed by a br tag.
			if (iNBSP && c == ' ') {
				sb.append("&nbsp;");
			}
			else {
				switch( c ) {
					case '"':  sb.append("&quot;"); break;
					case '&':  sb.append("&amp;"); break;
					case '\'': sb.append("&#39;"); break;
					case '<':  sb.append("&lt;"); break;
					case '>':  sb.append("&gt;"); break;
					case '\n': sb.append("<br>"); break;
					case '\t': sb.append("&nbsp;&nbsp;&nbsp;&nbsp;"); break;
					case '\r': sb.append(" "); break;
					default  : sb.append(c);
				}
			}
		}
		return sb.toString();
	}


	/**
	 * Handles content and lexical events for one parse; it stores the locator, but trace is empty,
	 * so no event is printed to the console.
	 */
	private class SAXHandler extends DefaultHandler implements LexicalHandler {
		private Locator locator = null;
		/**
		 * Holds the start tag not yet written, or null; every output callback first calls
		 * flushElement, so tags and text stay in document order.
		 */
		private Element openedElt;
			private PrintWriter htmlOutput;

		public SAXHandler(PrintWriter htmlOutput) {
			this.htmlOutput = htmlOutput;
		}

		public void setDocumentLocator(Locator locator) {
			this.locator = locator;
		}

		private void trace(String message) {
		}

		public void startDocument() throws SAXException            { trace("startDocument()"); }
		public void endDocument() throws SAXException              { trace("endDocument()"); }

			/**
			 * Writes the pending start tag, ending it with / when inline is true, and returns
			 * true; with nothing pending it writes nothing and returns false. Attribute names are
			 * printed by local name and values are escaped, so href="x&y" shows as href="x&amp;y".
			 */
			private boolean flushElement(boolean inline) {
				if ( openedElt == null ) {
					return false;
				}
					writer.print("&lt;");
					writer.print(openedElt.name);
					if ( openedElt.attribs != null) {
						for (int i=0; i<openedElt.attribs.getLength(); i++) {
							writer.print(" ");
							writer.print("<span class=AttrName>");
							writer.print(openedElt.attribs.getLocalName(i));
							writer.print("</span>");
							writer.print("=");
							writer.print("<span class=AttrValue>");
							writer.print("\"");
							writer.print(encode2HTML(openedElt.attribs.getValue(i).toCharArray(), 0, openedElt.attribs.getValue(i).length(), false));
							writer.print("\"");
							writer.print("</span>");
						}
					}
					if ( inline ) {
						writer.print("/");
					}
					writer.print("&gt;");
					openedElt = null;
					return true;
			}

			/**
			 * A new child shows that the pending parent has content, so the parent's tag is
			 * written as an open tag first. The attributes are copied because SAX guarantees the
			 * passed object only during this callback.
			 */
			public void startElement(String uri, String localName, String name, Attributes attribs) throws SAXException        {
							trace("startElement('"+uri+"', '"+localName+"', '"+name+"')");
							flushElement(false);
							openedElt = new Element(uri, localName, name, new AttributesImpl(attribs));
					}

			/**
			 * Text also completes a pending tag, so an element holding only a newline prints with
			 * an open and a close tag rather than as self-closing.
			 */
			public void characters(char[] chars, int start, int length) throws SAXException                {
							trace("characters: \""+(new String(chars, start, length))+"\" ("+length+")");
							flushElement(false);
							htmlOutput.write("<span class=Text>");
						htmlOutput.write(encode2HTML(chars, start, length, false));
							htmlOutput.write("</span>");
					}

			/**
			 * A start tag that is still pending means the element had no content, so it prints as
			 * self-closing; otherwise the close tag uses the qualified name, for example
			 * &lt;/x:item&gt;.
			 */
			public void endElement(String uri, String localName, String name) throws SAXException         {
							trace("endElement('"+uri+"', '"+localName+"', '"+name+"')");
							if ( !flushElement(true) ) {
								writer.print("&lt;/");
								writer.print(name);
								writer.print("&gt;");
							}
					}

		public void startPrefixMapping(String prefix, String uri) throws SAXException { trace("startPrefixMapping('"+prefix+"', '"+uri+"')"); }
		public void endPrefixMapping(String prefix) throws SAXException               { trace("endPrefixMapping('"+prefix+"')"); }

		public void ignorableWhitespace(char[] chars, int start, int length) throws SAXException {
						trace("ignorableWhitespace(): "+length);

							flushElement(false);
							htmlOutput.write(encode2HTML(chars, start, length, false));
					}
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
		 * After the empty trace, DefaultHandler ignores errors and warnings but rethrows a fatal
		 * error, which ends format.
		 */
		public void error(SAXParseException e) throws SAXException        { trace("error('"+e.getMessage()+"')"); super.error(e); }
		public void fatalError(SAXParseException e) throws SAXException   { trace("fatalError('"+e.getMessage()+"')"); super.fatalError(e); }
		public void warning(SAXParseException e) throws SAXException      { trace("warning('"+e.getMessage()+"')"); super.warning(e); }

			/**
			 * The delimiters are put back around the escaped text, which keeps its own spacing, so
			 * a comment " x " prints as &lt;!--  x --&gt;.
			 */
			public void comment(char[] chars, int start, int length) throws SAXException                  {
							trace("comment: ["+(new String(chars, start, length))+"]");
							flushElement(false);
							writer.print("<span class=Comment>&lt;!-- ");
							writer.print(encode2HTML(chars, start, length, false));
							writer.print("--&gt;</span>");
					}
			/**
			 * Only the CDATA delimiters are printed here; the section's text arrives through
			 * characters between these two calls and is escaped there.
			 */
			public void startCDATA() throws SAXException                   { trace("startCDATA"); flushElement(false); writer.print("&lt;![CDATA["); }
			public void endCDATA() throws SAXException                     { trace("endCDATA"); flushElement(false); writer.print("]]&gt;"); }
			public void startDTD(String name, String publicId, String systemId) throws SAXException      { trace("startDTD"); }
			public void endDTD() throws SAXException                       { trace("endDTD"); }
			public void startEntity(java.lang.String name) throws SAXException                   { trace("startEntity: "+name); }
			public void endEntity(java.lang.String name) throws SAXException                     { trace("endEntity: "+name); }
	}

		/**
		 * Holds one pending start tag; only name and attribs are read when it is written out.
		 */
		private static class Element {
			String uri;
			String localName;
			String name;
			Attributes attribs;

			public Element(String uri, String localName, String name, Attributes attribs) {
				this.uri = uri;
				this.localName = localName;
				this.name = name;
				this.attribs = attribs;
			}
		}
}
