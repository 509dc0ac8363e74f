/*
 * Checks the JAXB mapping of the dataset format by reading and rewriting a sample document, and
 * the SLA assembler that converts an AgreementTO into an Agreement and back. The round trip TO to
 * agreement to TO is checked field by field, then the reconverted TO is written into an existing
 * agreement and a fresh guarantee to check the in-place variants. A last test shows that
 * conversion refuses data the agreement schema would reject.
 */
package org.ow2.dragon;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

import org.evnetro.schemas.graap._2007._03.ws_agreement.Agreement;
import org.evnetro.schemas.graap._2007._03.ws_agreement.GuaranteeTermType;
import org.junit.jupiter.api.Test;
import org.ow2.dragon.api.to.sla.AgreementTO;
import org.ow2.dragon.api.to.sla.CompensationDurationTO;
import org.ow2.dragon.api.to.sla.CompensationInvocationNumberTO;
import org.ow2.dragon.api.to.sla.CompensationTO;
import org.ow2.dragon.api.to.sla.GuaranteeTO;
import org.ow2.dragon.dataset.Dataset;
import org.ow2.dragon.dataset.ObjectFactory;
import org.ow2.dragon.example.SlaAssemblerExample;
import org.ow2.dragon.service.sla.SLATransfertObjectAssembler;
import org.ow2.dragon.service.sla.SLATransfertObjectAssemblerImpl;

import com.sellefen.sla.agreement.descriptor.AgreementDescriptorException;

public class DatasetAndAssemblerTest {
	static final String ADDRESS = "http://localhost:8181/services/Echo";

	/**
	 * The assembler is used without an entity manager; these conversions need none.
	 */
	SLATransfertObjectAssembler assembler = new SLATransfertObjectAssemblerImpl();

	@Test
	public void datasetIsReadAndWrittenBack() throws Exception {
		String xml = "<dataset xmlns='http://dragon.ow2.org/dataset'><organisation><index>o1</index><name>Acme</name>"
				+ "<isLegalEntity>true</isLegalEntity><emailAddress>a@acme.example</emailAddress><city>Lyon</city><country>France</country>"
				+ "</organisation><person><index>p1</index><title>Dr</title><firstName>Ada</firstName><lastName>Byron</lastName>"
				+ "<emailAddress>ada@acme.example</emailAddress><postIndex>x</postIndex><orgIndex>o1</orgIndex></person>"
				+ "<wsdl><url>http://localhost/echo?wsdl</url></wsdl></dataset>";
		JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
		// Unmarshalling with a declared type returns a JAXBElement, whose value is the Dataset.
		Dataset dataset = context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml)), Dataset.class).getValue();
		assertEquals("Acme", dataset.getOrganisation().get(0).getName());
		// The doubled Is comes from the generated getter for the isLegalEntity element.
		assertTrue(dataset.getOrganisation().get(0).isIsLegalEntity());
		assertEquals("o1", dataset.getPerson().get(0).getOrgIndex());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The Dataset is wrapped via ObjectFactory.createDataset so the marshaller has a root
		// element name to write.
		context.createMarshaller().marshal(new ObjectFactory().createDataset(dataset), out);
		Dataset again = context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(out.toString("UTF-8"))), Dataset.class).getValue();
		// Equality after writing and reading again shows no field is lost or altered in the round
		// trip.
		assertEquals(dataset, again);
	}

	@Test
	public void agreementTransferObjectConvertsBothWays() throws Exception {
		AgreementTO to = SlaAssemblerExample.sampleTO("EchoAgreement", ADDRESS, ADDRESS + "?wsdl");
		// The sample TO becomes an agreement with id 42 and the four terms: description,
		// reference, properties and guarantee.
		Agreement agreement = assembler.toAgreementBO(to);
		assertEquals("42", agreement.getAgreementId());
		assertEquals(4, agreement.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().size());

		AgreementTO back = assembler.toAgreementTO(agreement);
		assertEquals("EchoAgreement", back.getName());
		// The string id 42 comes back as the number 42.
		assertEquals(42L, back.getId());
		assertEquals(to.getExpirationTime(), back.getExpirationTime());
		assertTrue(back.getProviderEndpoint().contains(ADDRESS), back.getProviderEndpoint());
		assertEquals(ADDRESS + "?wsdl", back.getServiceDescription().getWsdlUri());
		assertEquals("Echo provider", back.getServiceDescription().getProviderName());
		assertTrue(back.getServiceReference().getEndpoint().contains(ADDRESS));
		// Metric locations pass through unchanged as path expressions.
		assertEquals("//echo/responseTime", back.getServiceProperties().getMetrics().get(0).getLocation());
		GuaranteeTO guarantee = back.getGuarantee().get(0);
		assertEquals(GuaranteeTO.Role.SERVICE_PROVIDER, guarantee.getObligated());
		assertEquals("echo", guarantee.getServiceScope().get(0).getValue());
		assertEquals("hour() < 18", guarantee.getQualifyingCondition().getCondition());
		assertEquals("ResponseTime < 200", guarantee.getSlo().getValue());
		assertEquals(3, guarantee.getBusiness().getImportance());
		CompensationTO perHour = guarantee.getBusiness().getPenalties().get(0);
		// The first penalty is a duration in milliseconds: 3600000 ms is 60 minutes times 60000
		// ms, one hour.
		assertEquals(3600000L, ((CompensationDurationTO) perHour).getDuration());
		assertEquals(CompensationTO.Type.PENALTY, perHour.getCompensationType());
		// The second penalty counts invocations, 100 of them, so penalties of different kinds
		// share one list.
		assertEquals(100, ((CompensationInvocationNumberTO) guarantee.getBusiness().getPenalties().get(1)).getInvocationNumber());
		// Rewards are kept apart from penalties and carry their own type.
		assertEquals(5f, guarantee.getBusiness().getRewards().get(0).getValue());
		assertEquals(CompensationTO.Type.REWARD, guarantee.getBusiness().getRewards().get(0).getCompensationType());

		Agreement existing = new Agreement();
		// This variant fills the given agreement in place instead of creating one.
		assembler.toAgreementBO(back, existing);
		assertEquals(agreement.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().get(3).getValue(),
				existing.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().get(3).getValue());
		GuaranteeTermType guaranteeBO = new GuaranteeTermType();
		assembler.toGuaranteeBO(guarantee, guaranteeBO);
		// Converting the guarantee alone gives the same term the full conversion placed at index
		// 3.
		assertEquals(existing.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().get(3).getValue(), guaranteeBO);
	}

	@Test
	public void transferObjectThatBreaksTheSchemaIsRefused() throws Exception {
		AgreementTO to = SlaAssemblerExample.sampleTO("EchoAgreement", ADDRESS, ADDRESS + "?wsdl");
		// A guarantee term without a name breaks the schema, so conversion must throw.
		to.getGuarantee().get(0).setName(null);
		assertThrows(AgreementDescriptorException.class, () -> assembler.toAgreementBO(to));
		// A caret is not allowed in a URI, so a WSDL location containing one is refused too.
		AgreementTO badUri = SlaAssemblerExample.sampleTO("EchoAgreement", ADDRESS, "bad^uri");
		assertThrows(AgreementDescriptorException.class, () -> assembler.toAgreementBO(badUri));
	}
}
