package com.elvabex.infra.bricks.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Html helpers shared by the components: escaping, ids, doctype, javascript includes and stack
 * traces.
 */
public class HtmlUtils {
	/**
	 * Folder of the bricks javascript files, served through the resource url ("/res/").
	 */
	private static final String JS_DIR = "com/elvabex/infra/bricks/js";

	/**
	 * Request attribute prefix marking a javascript file as already included in the response.
	 */
	private static final String JS_INCLUDED_ATTR = "_js_";

	/**
	 * Escapes the html special characters of the given text: &amp; &lt; &gt; " and '. A null text
	 * gives an empty string.
	 */
	public static String encode2HTML(String iText) {
		if (iText == null) {
			return "";
		}
		// Capacity starts at the input length; entities make the output longer, e.g. "a<b" becomes
		// "a&lt;b".
		StringBuilder sb = new StringBuilder(iText.length());
		for (int i = 0; i < iText.length(); i++) {
			char c = iText.charAt(i);
			switch (c) {
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '&':
				sb.append("&amp;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Prints the stack trace to the htmlWriter. This can be used to encapsulate the stack trace into a html context.
	 */
	public static void writeStack(Writer writer, Throwable e) throws IOException {

		// The class name stands in for a missing message.
		writer.write("<h3 style='color: #990000;'>"
				+ encode2HTML((e.getMessage() == null) ? e.getClass().getName() : e.getMessage()) + "</h3>\n");
		writer.write("Exception type : " + e.getClass().getName() + "<BR>\n");
		StringWriter stackInString = new StringWriter();
		PrintWriter print = new PrintWriter(stackInString);
		e.printStackTrace(print);
		print.close();
		// print stack, in the given format : <li> ccc.method(args) </li>

		StringTokenizer tokens = new StringTokenizer(stackInString.toString(), "\n");
		if (tokens.hasMoreElements()) {
			tokens.nextElement();
		}
		// The first "at" frame is the place where the exception was thrown.
		while (tokens.hasMoreElements()) {
			String token = tokens.nextToken().trim();
			if (token.startsWith("at ")) {
				token = token.substring(3);
				writer.write("Exception thrown in :<BR><A style='color: #990000;'>" + encode2HTML(token) + "</A>\n<P>");
				break;
			}
		}
		tokens = new StringTokenizer(stackInString.toString(), "\n");
		writer.write("Stack trace :<BR><UL>\n");
		if (tokens.hasMoreElements()) {
			tokens.nextElement();
		}
		while (tokens.hasMoreElements()) {
			String token = tokens.nextToken().trim();
			// "Caused by" and "... n more" lines are skipped, but frames belonging to causes are
			// still listed after the top frames.
			if (!token.startsWith("at ")) {
				continue;
			}
			token = token.substring(3);
			// Stop on java.reflect as it's without doubt techno related.
			if ((token.indexOf("java.lang.reflect.Method.invoke") >= 0) ||
					token.indexOf("javax.servlet.http.HttpServlet.service") >= 0) {
				break;
			}
			writer.write("<LI>" + encode2HTML(token) + "</LI>\n");
		}
		writer.write("</UL>\n");

		// Write also the full stack.
		writer.write("<A style='text-decoration: underline; cursor: hand;' onClick='stack.style.visibility=\"visible\";'>Show Full Stack</A><BR>\n");
		writer.write("<PRE id=stack style='visibility: hidden;'>\n");
		writer.write(encode2HTML(stackInString.toString()));
		writer.write("\n</PRE>\n");

		writer.flush();
	}

	/**
	 * Escapes the text so that it may stand between single quotes in a javascript string.
	 */
	public static String encode2JsString(String iText) {
		if (iText == null) {
			return "";
		}
		return StringEscapeUtils.escapeJavaScript(iText);
	}

	/**
	 * Makes an html id (and form field name) from any text: characters other than letters, digits,
	 * '_', '.' and '-' become '_', e.g. "user.items[0]" gives "user.items_0_".
	 */
	public static String formatId(String iText) {
		StringBuilder sb = new StringBuilder(iText.length());
		for (int i = 0; i < iText.length(); i++) {
			char c = iText.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.'
					|| c == '-') {
				sb.append(c);
			} else {
				sb.append('_');
			}
		}
		return sb.toString();
	}

	public static String getHTML401TransitionalDoctype() {
		return "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">";
	}

	/**
	 * Writes a script element loading the given bricks javascript file, once per file and request.
	 */
	public static void includeBricksJavaScript(HttpServletRequest iRequest, HttpServletResponse iResponse, String iJsFile)
			throws IOException {
		String attr = JS_INCLUDED_ATTR + iJsFile;
		if (iRequest.getAttribute(attr) != null) {
			return;
		}
		iRequest.setAttribute(attr, Boolean.TRUE);
		String src;
		try {
			src = BricksUrlBuilder.createResourceUrl(iRequest, JS_DIR + "/" + iJsFile, "text/javascript").toUrl(
					iResponse.getCharacterEncoding(), true);
		} catch (Exception e) {
			throw new IOException("Cannot build the url of " + iJsFile + ": " + e);
		}
		PrintWriter writer = iResponse.getWriter();
		writer.println("<script type='text/javascript' src='" + src + "'></script>");
	}
}
