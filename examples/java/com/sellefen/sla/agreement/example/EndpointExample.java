/*
 * Builds an endpoint carrying one WS-Policy read from a file, prints it as XML, reads that XML
 * back and attaches the policy again. The policy element is parsed as DOM and then converted by
 * XmlUtils.toOM into the form that PolicyEngine.getPolicy reads. The printed counts show how many
 * policies the read-back endpoint holds before and after setPolicy.
 */
package com.sellefen.sla.agreement.example;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.neethi.Policy;
import org.apache.neethi.PolicyEngine;

import org.w3c.dom.Element;

import com.sellefen.addressing.descriptor.Endpoint;
import com.sellefen.addressing.descriptor.XmlUtils;

/**
 * Example: builds an Endpoint with a WS-Policy read from a file, writes it, reads it back and
 * attaches the policy a second time.
 * Arguments: &lt;address&gt; &lt;policy.xml&gt;.
 */
public class EndpointExample {

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.out.println("usage: EndpointExample <address> <policy.xml>");
			return;
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// DocumentBuilderFactory is not namespace-aware by default, and policy elements are
		// identified by their namespace.
		factory.setNamespaceAware(true);
		Element policyElement = factory.newDocumentBuilder().parse(new File(args[1])).getDocumentElement();
		Policy policy = PolicyEngine.getPolicy(XmlUtils.toOM(policyElement));
		List<Policy> policies = Collections.singletonList(policy);

		Endpoint endpoint = new Endpoint(args[0], new QName("urn:ex", "EchoService"), new QName("urn:ex", "Echo"), policies);
		String xml = endpoint.marshall2String();
		System.out.println(xml);
		System.out.println("Element: " + endpoint.marshall2Element().getLocalName());

		// The written string is turned back into UTF-8 bytes so that unmarshall can read it as a
		// stream.
		Endpoint read = Endpoint.unmarshall(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		System.out.println("Read back: " + read.getAddress().getValue() + " " + read.getAddress().getOtherAttributes()
				+ ", policies: " + read.getPolicies().size());
		read.setPolicy(policies);
		System.out.println("After setPolicy: " + read.getPolicies().size() + " policies, written again as "
				+ read.marshall2String().length() + " characters");
	}
}
