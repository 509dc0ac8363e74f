/*
 * Stores several kinds of objects through JPA in the "dragon" persistence unit and reads each back
 * to compare. They are a dataset from a file, the agreement offer from AgreementExample, each WSDL
 * extension element from WsdlExtensionsExample, and a party. storeAndReload writes with a
 * short-lived entity manager in its own transaction. It reads with the long-lived manager that
 * main opens, which stays open until the end so lazy data can load while printing. The assembler
 * then looks the party up through that same manager.
 */
package org.ow2.dragon.example;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.xml.bind.JAXBElement;

import org.evnetro.schemas.graap._2007._03.ws_agreement.Agreement;
import org.ow2.dragon.dataset.Dataset;
import org.ow2.dragon.dataset.Organization;
import org.ow2.dragon.persistence.bo.organization.Party;
import org.ow2.dragon.service.sla.SLATransfertObjectAssemblerImpl;
import org.ow2.easywsdl.example.WsdlExtensionsExample;

import com.sellefen.sla.agreement.example.AgreementExample;

/**
 * Example: stores a dataset read from a file, an agreement built by AgreementFactory, the WSDL
 * extension elements and a party in the "dragon" persistence unit, and reads them back.
 * Arguments: &lt;dataset.xml&gt; [&lt;party id&gt;].
 */
public class PersistenceExample {

	public static EntityManagerFactory open() {
		return Persistence.createEntityManagerFactory("dragon");
	}

	/**
	 * Stores the object in a transaction of its own, then reads it back with the given entity
	 * manager, which loads its lazy collections while it is open.
	 */
	public static <T> T storeAndReload(EntityManagerFactory factory, T object, EntityManager reader) {
		// Writing through a separate manager keeps the object out of the reader's persistence
		// context, so find has to load it rather than return the instance just persisted.
		EntityManager em = factory.createEntityManager();
		try {
			em.getTransaction().begin();
			em.persist(object);
			em.getTransaction().commit();
		} finally {
			// If persist throws, the transaction is still active and is rolled back before the
			// manager closes, and the exception still reaches the caller.
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			em.close();
		}
		@SuppressWarnings("unchecked")
		T res = (T) reader.find(object.getClass(), factory.getPersistenceUnitUtil().getIdentifier(object));
		return res;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.out.println("usage: PersistenceExample <dataset.xml> [<party id>]");
			return;
		}
		EntityManagerFactory factory = open();
		EntityManager em = factory.createEntityManager();
		try {
			Dataset dataset = DatasetExample.read(new File(args[0]));
			Dataset storedDataset = storeAndReload(factory, dataset, em);
			System.out.println("Dataset read back equal: " + dataset.equals(storedDataset));
			// The first organisation's city is the query parameter, so a dataset with no
			// organisation throws IndexOutOfBoundsException here.
			List<Organization> found = em.createQuery("select o from org.ow2.dragon.dataset.Organization o where o.city = :city",
					Organization.class).setParameter("city", dataset.getOrganisation().get(0).getCity()).getResultList();
			System.out.println("Organisations in " + dataset.getOrganisation().get(0).getCity() + ": " + found.size()
					+ (found.isEmpty() ? "" : " (" + found.get(0).getName() + ")"));

			Agreement agreement = AgreementExample.buildOffer();
			Agreement storedAgreement = storeAndReload(factory, agreement, em);
			System.out.println("Agreement '" + storedAgreement.getName() + "' read back with "
					+ storedAgreement.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().size() + " terms, guarantee equal: "
					+ agreement.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().get(3).getValue().equals(
							storedAgreement.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().get(3).getValue()));

			for (Map.Entry<String, Object> e : WsdlExtensionsExample.elements().entrySet()) {
				// Values wrapped in a JAXBElement are unwrapped, so only the inner object is
				// stored and compared.
				Object element = e.getValue() instanceof JAXBElement ? ((JAXBElement<?>) e.getValue()).getValue() : e.getValue();
				System.out.println(e.getKey() + " read back equal: " + element.equals(storeAndReload(factory, element, em)));
			}

			Party party = new Party();
			party.setId(args.length > 1 ? args[1] : "acme");
			storeAndReload(factory, party, em);
			SLATransfertObjectAssemblerImpl assembler = new SLATransfertObjectAssemblerImpl();
			assembler.setEntityManager(em);
			// The lookup of nobody shows the not-found case, provided that no party has that id.
			System.out.println("Party '" + party.getId() + "' found: " + (assembler.getPartyBO(party.getId()) != null)
					+ ", party 'nobody' found: " + (assembler.getPartyBO("nobody") != null));
		} finally {
			em.close();
			factory.close();
		}
	}
}
