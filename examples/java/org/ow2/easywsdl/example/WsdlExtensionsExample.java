/*
 * Builds one sample object for each of eleven WSDL extension elements and round-trips each through
 * an XML file with a single JAXB context. The elements come from the SOAP, HTTP and MIME packages
 * under xmlsoap and the SOAP and HTTP packages under w3.ns.wsdl. elements returns them keyed by
 * file name. main marshals each into the output folder, unmarshals it again and prints whether the
 * two values are equal. With read and a file name, main only unmarshals and prints that file's
 * value. PersistenceExample reuses elements to store the same objects.
 */
package org.ow2.easywsdl.example;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

import org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.soap.Module;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http.AddressType;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http.BindingType;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http.OperationType;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.ContentType;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.MultipartRelatedType;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.TMimeXml;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.TPart;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.THeader;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.THeaderFault;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.TOperation;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.TStyleChoice;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.UseChoice;

/**
 * Example: writes one file per WSDL extension element into a folder and reads each back
 * ("&lt;output folder&gt;"), or reads one such file ("read &lt;file&gt;").
 */
public class WsdlExtensionsExample {

	/** The packages of the WSDL extension elements. */
	public static final String CONTEXT_PATH = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap"
			+ ":org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime"
			+ ":org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.soap:org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.http";

	/**
	 * One element of each family, by file name.
	 */
	public static Map<String, Object> elements() {
		// LinkedHashMap keeps insertion order, so main writes and reports the files in the order
		// built here.
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.ObjectFactory soap = new org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.ObjectFactory();
		TOperation operation = soap.createTOperation();
		operation.setSoapAction("urn:ex:echo");
		operation.setStyle(TStyleChoice.DOCUMENT);
		operation.setRequired(Boolean.TRUE);
		// createOperation wraps the TOperation in a JAXBElement carrying the element name, which
		// marshal needs for the root element.
		res.put("soap-operation.xml", soap.createOperation(operation));

		THeader header = soap.createTHeader();
		header.setMessage(new QName("urn:ex", "EchoHeader"));
		header.setPart("session");
		header.setUse(UseChoice.LITERAL);
		THeaderFault fault = soap.createTHeaderFault();
		fault.setMessage(new QName("urn:ex", "EchoFault"));
		fault.setPart("reason");
		fault.setUse(UseChoice.ENCODED);
		// Encoded use is paired with an encoding-style list holding the SOAP encoding URI.
		fault.setEncodingStyle(Arrays.asList("http://schemas.xmlsoap.org/soap/encoding/"));
		header.getHeaderfault().add(fault);
		res.put("soap-header.xml", soap.createHeader(header));

		org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http.ObjectFactory http = new org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http.ObjectFactory();
		AddressType address = http.createAddressType();
		address.setLocation("http://localhost:8181/services/Echo");
		res.put("http-address.xml", http.createAddress(address));
		BindingType binding = http.createBindingType();
		binding.setVerb("GET");
		res.put("http-binding.xml", http.createBinding(binding));
		OperationType httpOperation = http.createOperationType();
		httpOperation.setLocation("/echo");
		res.put("http-operation.xml", http.createOperation(httpOperation));

		org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.ObjectFactory mime = new org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.ObjectFactory();
		MultipartRelatedType related = mime.createMultipartRelatedType();
		// The parts body and attachment are the names that mime-content and mime-mimeXml below
		// refer to.
		for (String name : new String[] { "body", "attachment" }) {
			TPart part = mime.createTPart();
			part.setName(name);
			related.getPart().add(part);
		}
		res.put("mime-multipartRelated.xml", mime.createMultipartRelated(related));
		ContentType content = mime.createContentType();
		content.setPart("attachment");
		content.setType("image/png");
		res.put("mime-content.xml", mime.createContent(content));
		TMimeXml mimeXml = mime.createTMimeXml();
		mimeXml.setPart("body");
		res.put("mime-mimeXml.xml", mime.createMimeXml(mimeXml));

		Module module = new org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.soap.ObjectFactory().createModule();
		module.setRef("urn:ex:reliable");
		module.setRequired(Boolean.TRUE);
		// Module and the two headers after it are stored without a JAXBElement wrapper, unlike
		// every entry before them.
		res.put("wsdl20-module.xml", module);
		org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.soap.Header soapHeader = new org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.soap.ObjectFactory().createHeader();
		soapHeader.setElement(new QName("urn:ex", "Session"));
		soapHeader.setMustUnderstand(Boolean.TRUE);
		res.put("wsdl20-soap-header.xml", soapHeader);
		org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.http.Header httpHeader = new org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.http.ObjectFactory().createHeader();
		httpHeader.setName("X-Session");
		httpHeader.setType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		res.put("wsdl20-http-header.xml", httpHeader);
		return res;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.out.println("usage: WsdlExtensionsExample <output folder> | read <file>");
			return;
		}
		// One context covers every package listed in CONTEXT_PATH, separated by colons, so any of
		// the files can be read back.
		JAXBContext context = JAXBContext.newInstance(CONTEXT_PATH);
		// read without a file name falls through and uses the word read as the output folder.
		if (args[0].equals("read") && args.length > 1) {
			// JAXBIntrospector.getValue unwraps a JAXBElement and returns any other object
			// unchanged.
			System.out.println(JAXBIntrospector.getValue(context.createUnmarshaller().unmarshal(new File(args[1]))));
			return;
		}
		File dir = new File(args[0]);
		dir.mkdirs();
		Marshaller marshaller = context.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		for (Map.Entry<String, Object> e : elements().entrySet()) {
			File file = new File(dir, e.getKey());
			marshaller.marshal(e.getValue(), file);
			// Each file gets a new unmarshaller, while one marshaller is reused for all of them.
			Object read = JAXBIntrospector.getValue(context.createUnmarshaller().unmarshal(file));
			// The written value is unwrapped the same way, so equals compares plain objects. With
			// Object's identity equals the two would always differ, since they are distinct
			// instances.
			Object written = e.getValue() instanceof JAXBElement ? ((JAXBElement<?>) e.getValue()).getValue() : e.getValue();
			System.out.println(file + ": read back " + (written.equals(read) ? "equal" : "DIFFERENT: " + read));
		}
	}
}
