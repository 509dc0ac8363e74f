/*
 * Checks that an Endpoint writes itself as a WS-Addressing EndpointReference and reads back
 * unchanged, and that WS-Policy policies attached to it survive a round trip. policy() builds one
 * parsed policy; read() feeds a string to Endpoint.unmarshall.
 */
package com.sellefen.addressing.descriptor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.neethi.Policy;
import org.apache.neethi.PolicyEngine;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

public class EndpointTest {

	static List<Policy> policy() throws Exception {
		// Namespace awareness is needed so the wsp and ex prefixes resolve before the DOM element
		// is converted to an OM tree for Neethi.
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element e = f.newDocumentBuilder().parse(new ByteArrayInputStream(("<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy'"
				+ " Name='urn:ex:P'><wsp:ExactlyOne><wsp:All><ex:Reliable xmlns:ex='urn:ex'/></wsp:All></wsp:ExactlyOne></wsp:Policy>").getBytes("UTF-8")))
				.getDocumentElement();
		return Collections.singletonList(PolicyEngine.getPolicy(XmlUtils.toOM(e)));
	}

	static Endpoint read(String xml) throws Exception {
		return Endpoint.unmarshall(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	@Test
	public void endpointIsWrittenAndReadBack() throws Exception {
		// Arguments are the address, service name, interface name and policies; null means no
		// policies here.
		Endpoint e = new Endpoint("http://localhost:8181/services/Echo", new QName("urn:ex", "EchoService"), new QName("urn:ex", "Echo"), null);
		String xml = e.marshall2String();
		// Qualified names are written in the {namespace}local form.
		assertTrue(xml.contains("service=\"{urn:ex}EchoService\""), xml);
		assertEquals("EndpointReference", e.marshall2Element().getLocalName());
		Endpoint r = read(xml);
		assertEquals("http://localhost:8181/services/Echo", r.getAddress().getValue());
		assertEquals("{urn:ex}Echo", r.getAddress().getOtherAttributes().get(new QName("interface")));
		// Writing the read-back endpoint must reproduce the first string exactly.
		assertEquals(xml, r.marshall2String());
	}

	@Test
	public void policiesAreAttachedAndFound() throws Exception {
		Endpoint e = new Endpoint("http://localhost/p", null, null, policy());
		assertEquals(1, e.getPolicies().size());
		assertEquals("urn:ex:P", e.getPolicies().get(0).getName());
		Endpoint r = read(e.marshall2String());
		assertEquals(1, r.getPolicies().size());
		// The count going from 1 to 2 shows setPolicy adds to the policies already read rather
		// than replacing them.
		r.setPolicy(policy());
		assertEquals(2, r.getPolicies().size());
		assertEquals(2, read(r.marshall2String()).getPolicies().size());
	}
}
