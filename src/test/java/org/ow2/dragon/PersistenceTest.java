/*
 * Stores objects through JPA and reloads them, checking the reloaded copies against the originals:
 * a dataset, a complete agreement, every WSDL extension element, and a party the assembler then
 * looks up. One entity manager factory and one reader entity manager are opened before all tests
 * and shared by them; PersistenceExample.storeAndReload writes through the factory and reads back
 * through the reader.
 */
package org.ow2.dragon;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.xml.bind.JAXBElement;

import org.evnetro.schemas.graap._2007._03.ws_agreement.Agreement;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceReferenceType;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.ow2.dragon.dataset.Dataset;
import org.ow2.dragon.dataset.Organization;
import org.ow2.dragon.dataset.Wsdl;
import org.ow2.dragon.example.PersistenceExample;
import org.ow2.dragon.persistence.bo.organization.Party;
import org.ow2.dragon.service.sla.SLATransfertObjectAssemblerImpl;
import org.ow2.easywsdl.example.WsdlExtensionsExample;
import org.w3._2005._08.addressing.EndpointReferenceType;

import com.sellefen.sla.agreement.example.AgreementExample;

public class PersistenceTest {
	static EntityManagerFactory factory;
	/**
	 * Shared by every test and handed to the assembler in the last one, so it must stay open until
	 * close runs.
	 */
	static EntityManager reader;

	@BeforeAll
	static void open() {
		factory = PersistenceExample.open();
		reader = factory.createEntityManager();
	}

	@AfterAll
	static void close() {
		// The reader is closed before the factory that created it.
		reader.close();
		factory.close();
	}

	@Test
	public void datasetIsStoredAndFoundByQuery() throws Exception {
		Dataset dataset = new Dataset();
		Organization org = new Organization();
		org.setIndex("o1");
		org.setName("Acme");
		org.setCity("Lyon");
		org.setCountry("France");
		org.setEmailAddress("a@acme.example");
		dataset.getOrganisation().add(org);
		Wsdl wsdl = new Wsdl();
		wsdl.setUrl("http://localhost/echo?wsdl");
		dataset.getWsdl().add(wsdl);
		assertEquals(dataset, PersistenceExample.storeAndReload(factory, dataset, reader));
		// The entity is named by its full class name in the query.
		List<Wsdl> found = reader.createQuery("select w from org.ow2.dragon.dataset.Wsdl w where w.url = :url", Wsdl.class)
				.setParameter("url", "http://localhost/echo?wsdl").getResultList();
		// The stored Wsdl must be found by its url, and exactly once.
		assertEquals(1, found.size());
	}

	@Test
	public void agreementIsStoredWithItsContent() throws Exception {
		Agreement agreement = AgreementExample.buildOffer();
		Agreement stored = PersistenceExample.storeAndReload(factory, agreement, reader);
		// The reloaded agreement is a different instance, so equal values come from the database,
		// not from the same object.
		assertNotSame(agreement, stored);
		assertEquals(agreement.getName(), stored.getName());
		assertEquals(agreement.getContext().getExpirationTime(), stored.getContext().getExpirationTime());
		List<JAXBElement<?>> terms = agreement.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll();
		List<JAXBElement<?>> storedTerms = stored.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll();
		assertEquals(terms.size(), storedTerms.size());
		// Terms 0, 2 and 3 are compared by equality; term 1 is checked below through its endpoint
		// address.
		for (int i : new int[] { 0, 2, 3 })
			assertEquals(terms.get(i).getValue(), storedTerms.get(i).getValue());
		// The service reference keeps its endpoint as free content, stored as a JAXBElement
		// wrapping an EndpointReferenceType.
		Object endpoint = ((ServiceReferenceType) storedTerms.get(1).getValue()).getAny();
		assertEquals("http://localhost:8181/services/Echo",
				((EndpointReferenceType) ((JAXBElement<?>) endpoint).getValue()).getAddress().getValue());
	}

	@Test
	public void wsdlExtensionElementsAreStored() throws Exception {
		for (Map.Entry<String, Object> e : WsdlExtensionsExample.elements().entrySet()) {
			// Wrapped elements are unwrapped, so what is stored and compared is the value itself.
			Object element = e.getValue() instanceof JAXBElement ? ((JAXBElement<?>) e.getValue()).getValue() : e.getValue();
			assertEquals(element, PersistenceExample.storeAndReload(factory, element, reader), e.getKey());
		}
	}

	@Test
	public void assemblerFindsAStoredParty() {
		Party party = new Party();
		party.setId("acme");
		PersistenceExample.storeAndReload(factory, party, reader);
		SLATransfertObjectAssemblerImpl assembler = new SLATransfertObjectAssemblerImpl();
		// The assembler looks parties up through the same reader that saw the stored party.
		assembler.setEntityManager(reader);
		assertEquals("acme", assembler.getPartyBO("acme").getId());
		// An unknown id gives null rather than an exception.
		assertNull(assembler.getPartyBO("nobody"));
	}
}
