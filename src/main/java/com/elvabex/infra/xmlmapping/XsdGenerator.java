/*
 * Command-line tool that writes an XSD file describing the classes of a Java package. The first
 * argument is the output file and the second is the root package. Each following pair names an
 * imported XSD and its package, and all of them are declared on one SchemasManager, each with a
 * prefix cut from its file name. The main schema is then built from the class path, rendered into
 * a new DOM document and serialized to the output file, and any exception is printed.
 */
package com.elvabex.infra.xmlmapping;

import com.elvabex.infra.xmlmapping.schema.ISchema;
import com.elvabex.infra.xmlmapping.schema.SchemasManager;
import com.elvabex.infra.xmlmapping.utils.XmlHelper;

import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class XsdGenerator {
	
	public static void main (String [] args) {
		
		if (args.length < 2) {
			System.out.println("usage: GenXSD [output_xsd_file] [java_package] ( [import_xsd_file] [import_package] )*");
			return;
		}
		
		String xsdFile = args[0];
		String javaPackage = args[1];
		
		try {
			System.out.println("Generate XSD schema from code");
			System.out.println("-----------------------------");
			System.out.println ("  - output file           : " + xsdFile);
			System.out.println ("  - root code package     : " + javaPackage);
			SchemasManager schemas = new SchemasManager();
			ISchema mainSchema = schemas.declareSchema(getPrefix(xsdFile), xsdFile, javaPackage);
			// Arguments after the first two are read in pairs: index i is an imported XSD file and
			// i+1 is its Java package.
			for (int i=2; i<args.length; i+=2) {
				String importXsd = args[i];
				String importPrefix = getPrefix(importXsd);
				String importPack = args[i+1];
				System.out.println ("  --> import file : "+importXsd + ", prefix : "+importPrefix+", Java package: " + importPack);
				schemas.declareSchema(importPrefix, importXsd, importPack);
			}
			System.out.println ("");
			mainSchema.buildFromClassPath();
	
			DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document xmlDoc = docBuilder.newDocument();
			mainSchema.generateXSD(xmlDoc);
			
			XmlHelper.serializeXml(xmlDoc, new FileOutputStream(xsdFile));
			System.out.println("... Done.");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keeps the part of the name after the last slash and cuts it at the first dot, so
	 * "xsd/core.types.xsd" gives "core". A name with neither character is returned whole.
	 */
	private static String getPrefix (String iXsdFile) {
		String prefix = iXsdFile;
		int idx = prefix.lastIndexOf('/');
		if (idx >= 0) {
			prefix = prefix.substring(idx+1);
		}
		idx = prefix.indexOf('.');
		if (idx >= 0) {
			prefix = prefix.substring(0, idx);
		}
		return prefix;
	}
}
