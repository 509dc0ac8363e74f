/*
 * Builds a WS-Agreement offer and a template, or validates and parses an agreement file. Both the
 * offer and the template combine a context between a client and a provider endpoint with a term
 * tree. main chooses the mode from its first argument and takes a folder or file as the second. In
 * build mode it writes four files: the offer as a string, the template through the builder's
 * marshaller, and the guarantee and responder endpoint as DOM elements. buildContext and
 * buildTerms run again for each of the offer and the template, so the two get separately built
 * parts.
 */
package com.sellefen.sla.agreement.example;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.evnetro.schemas.graap._2007._03.ws_agreement.Agreement;
import org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementContextType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementRoleType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementTemplate;
import org.evnetro.schemas.graap._2007._03.ws_agreement.BusinessValueListType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ConstraintSectionType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.GuaranteeTermType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceRoleType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.TermTreeType;
import org.w3c.dom.Element;

import com.sellefen.addressing.descriptor.Endpoint;
import com.sellefen.sla.agreement.descriptor.AgreementFactory;
import com.sellefen.sla.agreement.descriptor.Preference;
import com.sellefen.sla.agreement.descriptor.QualifyingCondition;
import com.sellefen.sla.agreement.descriptor.original.AgreementDescriptorBuilder;

/**
 * Example: builds an agreement offer and a template with AgreementFactory and writes them with
 * AgreementDescriptorBuilder ("build &lt;output folder&gt;"), or validates and reads an agreement
 * document back ("read &lt;agreement.xml&gt;").
 */
public class AgreementExample {

	/**
	 * The offer and the template share their parts: a context between two endpoints, and terms
	 * with a service and its WSDL, a metric and one guarantee with an objective, penalties, a
	 * reward and a service selector.
	 */
	public static Agreement buildOffer() throws Exception {
		return AgreementFactory.getInstance().agreementOfferBuilder("EchoAgreement", buildContext(), buildTerms());
	}

	public static AgreementTemplate buildTemplate() throws Exception {
		// An empty constraint section is passed, so the template holds no constraints.
		return AgreementFactory.getInstance().agreementTemplateBuilder("EchoTemplate", buildContext(), buildTerms(), new ConstraintSectionType());
	}

	private static AgreementContextType buildContext() throws Exception {
		AgreementFactory f = AgreementFactory.getInstance();
		Endpoint client = new Endpoint("http://localhost:8080/client", new QName("urn:ex", "ClientService"), new QName("urn:ex", "Client"), null);
		Endpoint provider = new Endpoint("http://localhost:8181/services/Echo", new QName("urn:ex", "EchoService"), new QName("urn:ex", "Echo"), null);
		// The expiration time is parsed from an xsd:dateTime literal by DatatypeFactory.
		return f.agreementContextBuilder(client, provider, AgreementRoleType.AGREEMENT_RESPONDER,
				DatatypeFactory.newInstance().newXMLGregorianCalendar("2027-12-31T23:59:59Z"), null, null);
	}

	private static TermTreeType buildTerms() throws Exception {
		AgreementFactory f = AgreementFactory.getInstance();
		// The provider endpoint is rebuilt with the same address and names as in buildContext
		// rather than shared with it.
		Endpoint provider = new Endpoint("http://localhost:8181/services/Echo", new QName("urn:ex", "EchoService"), new QName("urn:ex", "Echo"), null);

		// Two penalties go in the second argument, one built from a one-hour Duration and one from
		// an int, and the single reward goes in the third.
		BusinessValueListType business = f.agreementBusinessValueListBuilder(2,
				Arrays.asList(f.agreementPenaltyOrRewardBuilder(DatatypeFactory.newInstance().newDuration("PT1H"), "EUR", 10f),
						f.agreementPenaltyOrRewardBuilder(100, "EUR", 1.5f)),
				Collections.singletonList(f.agreementPenaltyOrRewardBuilder(1000, "EUR", 5f)),
				Collections.singletonList(new Preference("EchoTerms", 0.8f)));
		// The qualifying condition is an XPath 1.0 expression, the objective refers to the metric
		// ResponseTime declared below, and the selector names EchoService.
		GuaranteeTermType guarantee = f.agreementGuaranteeTermBuilder("ResponseTime", ServiceRoleType.SERVICE_PROVIDER,
				new QualifyingCondition("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0", "hour() < 18"),
				f.agreementServiceLevelObjectiveTermBuilder("ResponseTime", "ResponseTime < 200"), business,
				Collections.singletonList(f.agreementServiceSelectorBuilder("EchoService", "echo")));
		// main reads the guarantee back as entry 3 of the terms' All list, so changing what this
		// builder puts in the tree, or its order, breaks that cast.
		return f.agreementTermsBuilder("EchoTerms", provider, "Echo provider", new URI("http://localhost:8181/services/Echo?wsdl"),
				Collections.singletonList(f.agreementVariablePropertiesMetric("ResponseTime", "ms", "//echo/responseTime")),
				Collections.singletonList(guarantee));
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.out.println("usage: AgreementExample build <output folder> | read <agreement.xml>");
			return;
		}
		// Only the exact word read chooses reading; any other first word builds and writes into
		// the folder.
		if (args[0].equals("read")) {
			InputStream in = new FileInputStream(args[1]);
			try {
				// Validation consumes the stream, so the file is opened again for parsing, and
				// each stream is closed in its own finally.
				AgreementDescriptorBuilder.validateAgreementDescriptor(in);
			} finally {
				in.close();
			}
			in = new FileInputStream(args[1]);
			try {
				Agreement agreement = AgreementDescriptorBuilder.buildJavaAgreementDescriptor(in);
				// The terms count is the size of the same All list that build mode indexes to find
				// the guarantee.
				System.out.println("Valid agreement '" + agreement.getName() + "' (id " + agreement.getAgreementId() + "), "
						+ agreement.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().size() + " terms, expires "
						+ agreement.getContext().getExpirationTime());
			} finally {
				in.close();
			}
			return;
		}
		File dir = new File(args[1]);
		// mkdirs also creates missing parent folders and does nothing when the folder already
		// exists.
		dir.mkdirs();
		Agreement offer = buildOffer();
		write(new File(dir, "offer.xml"), AgreementDescriptorBuilder.buildXmlStringAgreementdescriptor(offer));
		// The template is marshalled straight to its file by the builder's marshaller rather than
		// through write.
		AgreementDescriptorBuilder.getMarshaller().marshal(buildTemplate(), new File(dir, "template.xml"));
		// Index 3 must hold the guarantee term; any other type there makes this cast throw
		// ClassCastException.
		GuaranteeTermType guarantee = (GuaranteeTermType) offer.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().get(3).getValue();
		write(new File(dir, "guarantee.xml"), AgreementDescriptorBuilder.buildXmlGuaranteeDescriptor(guarantee));
		write(new File(dir, "endpoint.xml"), AgreementDescriptorBuilder.buildXmlEndpointDescriptor((Endpoint) offer.getContext().getAgreementResponder()));
		System.out.println("Wrote offer.xml, template.xml, guarantee.xml and endpoint.xml in " + dir);
	}

	private static void write(File file, String text) throws Exception {
		// Encodes as UTF-8, whatever the platform's default charset is.
		Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		out.write(text);
		out.close();
	}

	private static void write(File file, Element element) throws Exception {
		// A Transformer made without a stylesheet copies the element as it is, with indentation
		// turned on.
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		t.transform(new DOMSource(element), new StreamResult(file));
	}
}
