/*
 * Builds an agreement transfer object by hand and turns it into a WS-Agreement agreement with
 * SLATransfertObjectAssemblerImpl. It prints that agreement as XML, then converts it back and
 * prints the main fields and each penalty. Finally the transfer object is applied to an empty
 * Agreement through the two-argument toAgreementBO. sampleTO uses the metric, condition,
 * objective, selector and compensation values that AgreementExample builds with AgreementFactory.
 * The name, service address and WSDL URI come from the three arguments.
 */
package org.ow2.dragon.example;

import java.util.Date;

import org.evnetro.schemas.graap._2007._03.ws_agreement.Agreement;
import org.ow2.dragon.api.to.sla.AgreementTO;
import org.ow2.dragon.api.to.sla.BusinessValueTO;
import org.ow2.dragon.api.to.sla.CompensationDurationTO;
import org.ow2.dragon.api.to.sla.CompensationInvocationNumberTO;
import org.ow2.dragon.api.to.sla.CompensationTO;
import org.ow2.dragon.api.to.sla.GuaranteeTO;
import org.ow2.dragon.api.to.sla.MetricTO;
import org.ow2.dragon.api.to.sla.QualifyingConditionTO;
import org.ow2.dragon.api.to.sla.ServiceDescriptionTermTO;
import org.ow2.dragon.api.to.sla.ServiceLevelObjectiveTO;
import org.ow2.dragon.api.to.sla.ServicePropertiesTO;
import org.ow2.dragon.api.to.sla.ServiceReferenceTO;
import org.ow2.dragon.api.to.sla.ServiceSelectorTO;
import org.ow2.dragon.service.sla.SLATransfertObjectAssembler;
import org.ow2.dragon.service.sla.SLATransfertObjectAssemblerImpl;

import com.sellefen.sla.agreement.descriptor.original.AgreementDescriptorBuilder;

/**
 * Example: converts an agreement transfer object into a WS-Agreement document, and back.
 * Arguments: &lt;agreement name&gt; &lt;service address&gt; &lt;WSDL URI&gt;.
 */
public class SlaAssemblerExample {

	/**
	 * An agreement with one guarantee (objective, condition, selector, a penalty per duration, a
	 * penalty per invocation count and a reward), service properties, reference and description.
	 */
	public static AgreementTO sampleTO(String name, String address, String wsdl) {
		AgreementTO agreement = new AgreementTO();
		agreement.setId(42L);
		agreement.setName(name);
		agreement.setClientEndpoint("http://localhost:8080/client");
		agreement.setProviderEndpoint(address);
		// Milliseconds since the epoch: the same instant that Catalog.getUpdated returns in the
		// bricks example.
		agreement.setExpirationTime(new Date(1830297599000L));

		ServiceDescriptionTermTO description = new ServiceDescriptionTermTO();
		description.setName("EchoDescription");
		// The address serves as the service name here and in the properties below, and as the
		// provider and reference endpoint.
		description.setServiceName(address);
		description.setProviderName("Echo provider");
		description.setWsdlUri(wsdl);
		agreement.setServiceDescription(description);
		ServiceReferenceTO reference = new ServiceReferenceTO();
		reference.setName("EchoReference");
		reference.setEndpoint(address);
		agreement.setServiceReference(reference);
		ServicePropertiesTO properties = new ServicePropertiesTO();
		properties.setName("EchoProperties");
		properties.setServiceName(address);
		MetricTO metric = new MetricTO();
		metric.setName("ResponseTime");
		metric.setMetric("ms");
		metric.setLocation("//echo/responseTime");
		properties.getMetrics().add(metric);
		agreement.setServiceProperties(properties);

		GuaranteeTO guarantee = new GuaranteeTO();
		guarantee.setName("ResponseTime");
		guarantee.setObligated(GuaranteeTO.Role.SERVICE_PROVIDER);
		ServiceSelectorTO selector = new ServiceSelectorTO();
		selector.setServiceName("EchoService");
		selector.setValue("echo");
		guarantee.getServiceScope().add(selector);
		QualifyingConditionTO condition = new QualifyingConditionTO();
		condition.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
		condition.setCondition("hour() < 18");
		guarantee.setQualifyingCondition(condition);
		ServiceLevelObjectiveTO slo = new ServiceLevelObjectiveTO();
		slo.setKpiName("ResponseTime");
		slo.setValue("ResponseTime < 200");
		guarantee.setSlo(slo);
		BusinessValueTO business = new BusinessValueTO();
		business.setImportance(3);
		CompensationDurationTO perHour = new CompensationDurationTO();
		// 3600000 ms is one hour (60 × 60 × 1000), so main prints this penalty as 10.0 EUR per
		// 3600000 ms.
		perHour.setDuration(3600000L);
		perHour.setUnit("EUR");
		perHour.setValue(10f);
		business.getPenalties().add(perHour);
		CompensationInvocationNumberTO perCalls = new CompensationInvocationNumberTO();
		// main prints this penalty as 1.5 EUR per 100 calls.
		perCalls.setInvocationNumber(100);
		perCalls.setUnit("EUR");
		perCalls.setValue(1.5f);
		business.getPenalties().add(perCalls);
		// The reward reuses the invocation-count type but goes into getRewards, so main counts it
		// apart from the two penalties.
		CompensationInvocationNumberTO reward = new CompensationInvocationNumberTO();
		reward.setInvocationNumber(1000);
		reward.setUnit("EUR");
		reward.setValue(5f);
		business.getRewards().add(reward);
		guarantee.setBusiness(business);
		agreement.getGuarantee().add(guarantee);
		return agreement;
	}

	public static void main(String[] args) throws Exception {
		// Fewer than three arguments only print the usage.
		if (args.length < 3) {
			System.out.println("usage: SlaAssemblerExample <agreement name> <service address> <WSDL URI>");
			return;
		}
		SLATransfertObjectAssembler assembler = new SLATransfertObjectAssemblerImpl();
		Agreement agreement = assembler.toAgreementBO(sampleTO(args[0], args[1], args[2]));
		System.out.println(AgreementDescriptorBuilder.buildXmlStringAgreementdescriptor(agreement));

		AgreementTO back = assembler.toAgreementTO(agreement);
		// sampleTO put in exactly one guarantee, so index 0 is that guarantee.
		GuaranteeTO guarantee = back.getGuarantee().get(0);
		System.out.println("Back: '" + back.getName() + "' (id " + back.getId() + ") expires " + back.getExpirationTime()
				+ ", guarantee '" + guarantee.getName() + "' on " + guarantee.getSlo().getKpiName() + " " + guarantee.getSlo().getValue()
				+ ", " + guarantee.getBusiness().getPenalties().size() + " penalties, " + guarantee.getBusiness().getRewards().size()
				+ " reward, WSDL " + back.getServiceDescription().getWsdlUri());
		for (CompensationTO penalty : guarantee.getBusiness().getPenalties()) {
			// Any penalty that is not a duration is cast to the invocation-count type, and
			// sampleTO builds only these two kinds.
			System.out.println("  " + penalty.getCompensationType() + " " + penalty.getValue() + " " + penalty.getUnit() + " per "
					+ (penalty instanceof CompensationDurationTO ? ((CompensationDurationTO) penalty).getDuration() + " ms"
							: ((CompensationInvocationNumberTO) penalty).getInvocationNumber() + " calls"));
		}

		Agreement existing = new Agreement();
		// The two-argument form fills the given empty agreement, and the next line counts the
		// terms it gained.
		assembler.toAgreementBO(back, existing);
		System.out.println("Into an existing agreement: " + existing.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll().size() + " terms");
	}
}
