/*
 * Builds a WS-Agreement offer and template from AgreementExample and checks them, then runs the
 * offer through AgreementDescriptorBuilder: writing to a string, schema validation, reading back
 * as a Java object or as a JAXBElement, and writing DOM elements for a guarantee term and an
 * endpoint. The offer's terms are expected in a fixed order, with the guarantee term at index 3.
 */
package com.sellefen.sla.agreement;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.evnetro.schemas.graap._2007._03.ws_agreement.Agreement;
import org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementTemplate;
import org.evnetro.schemas.graap._2007._03.ws_agreement.GuaranteeTermType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceDescriptionTermType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceRoleType;
import org.junit.jupiter.api.Test;
import org.w3._2005._08.addressing.EndpointReferenceType;
import org.w3c.dom.Element;

import com.sellefen.addressing.descriptor.Endpoint;
import com.sellefen.sla.agreement.descriptor.AgreementDescriptorException;
import com.sellefen.sla.agreement.descriptor.original.AgreementDescriptorBuilder;
import com.sellefen.sla.agreement.example.AgreementExample;

public class AgreementTest {

	/**
	 * Descriptor methods read streams, so strings are passed as UTF-8 bytes.
	 */
	static InputStream utf8(String s) throws Exception {
		return new ByteArrayInputStream(s.getBytes("UTF-8"));
	}

	@Test
	public void factoryBuildsOfferAndTemplateWithTheirTerms() throws Exception {
		Agreement offer = AgreementExample.buildOffer();
		AgreementTemplate template = AgreementExample.buildTemplate();
		// Agreement ids are numeric strings, and the template's id is one more than the offer's,
		// for example 7 then 8.
		assertEquals(Long.parseLong(offer.getAgreementId()) + 1, Long.parseLong(template.getAgreementId()));
		assertNotNull(template.getTemplateId());
		List<JAXBElement<?>> terms = offer.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll();
		assertEquals("ServiceDescriptionTerm", terms.get(0).getName().getLocalPart());
		assertEquals("ServiceReference", terms.get(1).getName().getLocalPart());
		assertEquals("ServiceProperties", terms.get(2).getName().getLocalPart());
		GuaranteeTermType guarantee = (GuaranteeTermType) terms.get(3).getValue();
		assertEquals(ServiceRoleType.SERVICE_PROVIDER, guarantee.getObligated());
		assertEquals(2, guarantee.getBusinessValueList().getPenalty().size());
		// The agreement context holds Endpoint objects as its initiator and responder, so the cast
		// recovers the address.
		assertEquals("http://localhost:8080/client", ((Endpoint) offer.getContext().getAgreementInitiator()).getAddress().getValue());
	}

	@Test
	public void agreementIsWrittenValidatedAndReadBack() throws Exception {
		Agreement offer = AgreementExample.buildOffer();
		String xml = AgreementDescriptorBuilder.buildXmlStringAgreementdescriptor(offer);
		// Validation is a separate step from reading; it throws on a document the schema rejects
		// and returns normally here.
		AgreementDescriptorBuilder.validateAgreementDescriptor(utf8(xml));
		Agreement read = AgreementDescriptorBuilder.buildJavaAgreementDescriptor(utf8(xml));
		assertEquals(offer.getName(), read.getName());
		assertEquals(offer.getAgreementId(), read.getAgreementId());
		assertEquals(offer.getContext().getExpirationTime(), read.getContext().getExpirationTime());
		// Terms 0 and 3 are compared by value equality of the generated types, not by identity.
		assertEquals(offer.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().get(0).getValue(),
				read.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().get(0).getValue());
		assertEquals(offer.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().get(3).getValue(),
				read.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().get(3).getValue());
		// The JAXB form keeps the root element name, which must be Agreement in the agreement
		// namespace.
		assertEquals(new QName(AgreementDescriptorBuilder.AGREEMENT_NAMESPACE, "Agreement"),
				AgreementDescriptorBuilder.buildJavaJAxbAgreementDescriptor(utf8(xml)).getName());
		assertEquals("Agreement", AgreementDescriptorBuilder.buildXmlAgreementDescriptor(offer).getLocalName());
		// The service description's free content must survive the round trip rather than be
		// dropped on reading.
		assertTrue(((ServiceDescriptionTermType) read.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().get(0).getValue())
				.getAny() != null);
	}

	@Test
	public void documentBreakingTheSchemaIsRefused() throws Exception {
		// An Agreement holding only a Name lacks the required Context, so the schema must reject
		// it.
		String xml = "<wsag:Agreement xmlns:wsag='" + AgreementDescriptorBuilder.AGREEMENT_NAMESPACE + "'><wsag:Name>x</wsag:Name></wsag:Agreement>";
		AgreementDescriptorException e = assertThrows(AgreementDescriptorException.class,
				() -> AgreementDescriptorBuilder.validateAgreementDescriptor(utf8(xml)));
		// The wrapped cause carries the validator's message, which names the missing Context
		// element.
		assertTrue(e.getCause().getMessage().contains("Context"), e.getCause().getMessage());
		// Reading the same document fails as well, so the Java reader does not accept what
		// validation refuses.
		assertThrows(AgreementDescriptorException.class, () -> AgreementDescriptorBuilder.buildJavaAgreementDescriptor(utf8(xml)));
	}

	@Test
	public void guaranteeAndEndpointDescriptorsAreWritten() throws Exception {
		Agreement offer = AgreementExample.buildOffer();
		GuaranteeTermType guarantee = (GuaranteeTermType) offer.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().get(3).getValue();
		Element g = AgreementDescriptorBuilder.buildXmlGuaranteeDescriptor(guarantee);
		assertEquals("GuaranteeTerm", g.getLocalName());
		// The Name attribute is read with its namespace, so it has to be written qualified in the
		// agreement namespace.
		assertEquals("ResponseTime", g.getAttributeNS(AgreementDescriptorBuilder.AGREEMENT_NAMESPACE, "Name"));
		Endpoint responder = (Endpoint) offer.getContext().getAgreementResponder();
		assertEquals("EndpointReference", AgreementDescriptorBuilder.buildXmlEndpointDescriptor(responder).getLocalName());
		// The JAXB endpoint form keeps the service name as an extra attribute in {namespace}local
		// form.
		EndpointReferenceType epr = AgreementDescriptorBuilder.buildXmlJaxbEndpointDescriptor(responder).getValue();
		assertEquals("http://localhost:8181/services/Echo", epr.getAddress().getValue());
		assertEquals("{urn:ex}EchoService", epr.getAddress().getOtherAttributes().get(new QName("service")));
	}
}
