package com.sellefen.sla.agreement.descriptor;

import com.sellefen.addressing.descriptor.AddressingException;
import com.sellefen.addressing.descriptor.Endpoint;

import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

import org.evnetro.schemas.graap._2007._03.ws_agreement.Agreement;
import org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementContextType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementRoleType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementTemplate;
import org.evnetro.schemas.graap._2007._03.ws_agreement.BusinessValueListType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.CompensationType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ConstraintSectionType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.GuaranteeTermType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.KPITargetType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ObjectFactory;
import org.evnetro.schemas.graap._2007._03.ws_agreement.PreferenceType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceDescriptionTermType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceLevelObjectiveType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServicePropertiesType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceReferenceType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceRoleType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceSelectorType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.TermCompositorType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.TermTreeType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.VariableSetType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.VariableType;

import sla.sellefen.com.agreementextensions.ReferenceProperties;
import sla.sellefen.com.agreementextensions.TExpression;

public class AgreementFactory {

	private static AgreementFactory instance;
	private ObjectFactory jaxbAgreementFactory = new ObjectFactory();
	private sla.sellefen.com.agreementextensions.ObjectFactory jaxbAgreementExtensionsFactory = new sla.sellefen.com.agreementextensions.ObjectFactory();
	
	/**
	 * Static, so ids are numbered across the whole process; both are pre-incremented, so the first
	 * id issued is "1".
	 */
	private static int cptEndpointReferenceId = 0; 
	private static int cptTemplateId = 0;
	
	/**
	 * singleton factory
	 */
	public static AgreementFactory getInstance() {
		// Created lazily on the first call; later calls return that same factory.
		if (instance == null) {
			instance = new AgreementFactory();
		}
		return instance;
	}

	/**
	 * A template is an agreement with an additional section.
	 * @param name
	 * @param context
	 * @param terms
	 * @param constraints
	 * @return agreement template
	 */
	public AgreementTemplate agreementTemplateBuilder(String name,
			AgreementContextType context, TermTreeType terms,
			ConstraintSectionType constraints) {
		AgreementTemplate res = new AgreementTemplate();
		 res.setName(name);
		res.setContext(context);
		res.setTerms(terms);
		res.setCreationConstraints(constraints);
		// Templates and offers draw agreement ids from the same counter. For example, an offer
		// followed by a template gets agreement ids "1" and "2", and the template gets template id
		// "1".
		res.setAgreementId(String.valueOf(++cptEndpointReferenceId));
		res.setTemplateId(String.valueOf(++cptTemplateId));
		return res;
	}
	
	/**
	 * Build an agreement (generate an id AgreementId) 
	 * These offer agreements can be used as agreement templates 
	 * (depending on the context of use)
	 * @param name
	 * @param context
	 * @param terms
	 * @return
	 */
	public Agreement agreementOfferBuilder(String name,
			AgreementContextType context, TermTreeType terms) {

		Agreement res = new Agreement();

		res.setName(name);
		res.setContext(context);
		res.setTerms(terms);

		// Uses the counter shared with templates, so offer ids skip any numbers already given to
		// templates.
		res.setAgreementId(String.valueOf(++cptEndpointReferenceId));

		return res;
	}

	/**		//FIXME check if expirationTime >(before) now ?
	 * @param agreementInitiator
	 * @param agreementResponder
	 * @param serviceProvider
	 * @param expirationTime
	 * @return agreement context
	 * @throws AddressingException 
	 * @throws AgreementDescriptorException 
	 */
	public AgreementContextType agreementContextBuilder(
			Endpoint agreementInitiator, Endpoint agreementResponder, 
			AgreementRoleType serviceProvider, XMLGregorianCalendar expirationTime,
			String templateId, String templateName
			) throws AddressingException, AgreementDescriptorException {
		AgreementContextType res = new AgreementContextType();
		res.setAgreementInitiator(agreementInitiator);
		res.setAgreementResponder(agreementResponder);
		res.setServiceProvider(serviceProvider);
		res.setExpirationTime(expirationTime);
		res.setTemplateId(templateId);
		res.setTemplateName(templateName);
		return res;
	}

	
	//FIXME check if property location is a valid XPath
	/**
	 * This function create an agreementTermsList by aggregating the terms introduced as params
	 * @param name
	 * @param service
	 * @param providerName
	 * @param wsdlFile
	 * @param variablePropertiesMetric
	 * @param guarantees
	 * @return agreement terms
	 * @throws AgreementDescriptorException 
	 * @throws AddressingException 
	 */
	public TermTreeType agreementTermsBuilder(String name, Endpoint service, String providerName, URI wsdlFile,
			List<VariableType> variablePropertiesMetric,
			List<GuaranteeTermType> guarantees) throws AgreementDescriptorException, AddressingException {
		TermTreeType res = new TermTreeType();
		TermCompositorType terms = new TermCompositorType();
		// The checks run in this order: name, service address value, then wsdlFile. The first
		// missing one is reported.
		if (name == null) {
			throw new AgreementDescriptorException(
					"the name of ServiceDescriptionTerm cannot be null");
		}
		// Both service and its address are dereferenced without a check. Only a null address value
		// is reported as an AgreementDescriptorException.
		if (service.getAddress().getValue() == null) {
			throw new AgreementDescriptorException(
					"the serviceName of ServiceDescriptionTerm cannot be null");
		}
		// Because of this check, the description term built below always carries reference
		// properties.
		if (wsdlFile == null) {
			throw new AgreementDescriptorException(
					"the wsdlFile of ServiceDescriptionTerm cannot be null");
		}
		
		// The term order is fixed: the description, then the reference, then the properties if
		// any, then the guarantees in list order.
		terms.getExactlyOneOrOneOrMoreOrAll().add(
						jaxbAgreementFactory
						.createTermCompositorTypeServiceDescriptionTerm(
										agreementServiceDescriptionTermBuilder(
												name, service.getAddress().getValue(), providerName, wsdlFile)));
		

		terms.getExactlyOneOrOneOrMoreOrAll().add(
						jaxbAgreementFactory
						.createTermCompositorTypeServiceReference(
										agreementServiceReferenceBuilder(name, service)));

		// If the list is null or empty, no ServiceProperties term is added at all.
		if (variablePropertiesMetric != null
				&& variablePropertiesMetric.size() > 0) {
			terms.getExactlyOneOrOneOrMoreOrAll().add(
							jaxbAgreementFactory
							.createTermCompositorTypeServiceProperties(
											agreementServicePropertiesBuilder(
													name, service.getAddress().getValue(),
													variablePropertiesMetric)));
		}
		// guarantees is iterated directly, so it must not be null. An empty list adds no guarantee
		// terms.
		for (GuaranteeTermType guarantee : guarantees) {
			terms.getExactlyOneOrOneOrMoreOrAll().add(
					jaxbAgreementFactory.createTermCompositorTypeGuaranteeTerm(guarantee));
		}
		
		res.setAll(terms);
		return res;
	}
	
	/**
	 * create a ServiceDescription Term 
	 * @param name
	 * @param serviceName
	 * @param providerName
	 * @param wsdlFile
	 * @return service Description Term
	 * @throws AgreementDescriptorException 
	 */
	public ServiceDescriptionTermType agreementServiceDescriptionTermBuilder(String name,
			String serviceName, String providerName, URI wsdlFile) throws AgreementDescriptorException {
		ServiceDescriptionTermType sdt =  new ServiceDescriptionTermType();
		sdt.setName(name);
		sdt.setServiceName(serviceName);
		// the reference properties are only added when a wsdl file is given
		if (wsdlFile != null){
			ReferenceProperties rp = new ReferenceProperties();
			rp.setProviderName(providerName);
			rp.setWsdlUri(wsdlFile.toString());
				sdt.setAny(jaxbAgreementExtensionsFactory
						.createReferenceProperties(rp));
		}

		return sdt;
	}
	
	/**
	 * create a ServiceReference term 
	 * @param name
	 * @param service
	 * @return
	 * @throws AgreementDescriptorException 
	 * @throws AddressingException 
	 */
	public ServiceReferenceType agreementServiceReferenceBuilder(
			String name, Endpoint service
			) throws AgreementDescriptorException, AddressingException {
		ServiceReferenceType srt = new ServiceReferenceType(); 
		srt.setName(name);
		// Unlike agreementTermsBuilder, this tolerates a null service or address and leaves the
		// service name unset. The endpoint is still stored as the any content, even when it is
		// null.
		if (service != null && service.getAddress() != null) {
			srt.setServiceName(service.getAddress().getValue());
		}
		srt.setAny(service);
		return srt;
	}
	
	/**
	 * Create a ServiceProperties term
	 * @param name 
	 * @param serviceName
	 * @param variablePropertiesMetric
	 * @return servicepropertiestype
	 * @throws AgreementDescriptorException 
	 */
	public ServicePropertiesType agreementServicePropertiesBuilder(
			String name, String serviceName,
			List<VariableType> variablePropertiesMetric
			) throws AgreementDescriptorException {
		ServicePropertiesType spt = new ServicePropertiesType();
		spt.setName(name);
		spt.setServiceName(serviceName);
		// A null or empty list leaves the variable set unset rather than creating an empty one.
		if (variablePropertiesMetric != null && variablePropertiesMetric.size() > 0) {
			VariableSetType vst = new VariableSetType();
			vst.getVariable().addAll(variablePropertiesMetric);
			spt.setVariableSet(vst);
		}
		
		return spt;
	}
	
	/**
	 * FIXME ameliorer le builder agreementVariablePropertiesMetric en y ajoutant un verificateur d'expression regex pour location
	 * Location is not validated here. 
	 * @param name
	 * @param metric
	 * @param location
	 * @return VariableType
	 */
	public VariableType agreementVariablePropertiesMetric(String name, String metric, String location) {
		VariableType v = new VariableType();
		v.setName(name);
		v.setMetric(metric);
		v.setLocation(location);
		return v;
	}
	/**
	 * Variant without a location argument. The location is set to "" instead of being left unset.
	 */
	public VariableType agreementVariablePropertiesMetric(String name, String metric) {
		VariableType v = new VariableType();
		v.setName(name);
		v.setMetric(metric);
		v.setLocation("");
		return v;
	}
	
	/**
	 * Builds a guarantee term; missing service scope, service level objective
	 * and business value list are replaced by empty ones.
	 * 
	 * @param name
	 * @param obligated
	 * @param qc
	 * @param slo
	 * @param business
	 * @param serviceScope
	 * @return GuaranteeTermType
	 * @throws AgreementDescriptorException
	 */
	public GuaranteeTermType agreementGuaranteeTermBuilder(String name,
			ServiceRoleType obligated, QualifyingCondition qc,
			ServiceLevelObjectiveType slo, BusinessValueListType business,
			List<ServiceSelectorType> serviceScope)
			throws AgreementDescriptorException {
		GuaranteeTermType gt = new GuaranteeTermType();
		gt.setName(name);
		gt.setObligated(obligated);
	
		// Each missing part is replaced with an empty object, so the term never holds null for
		// scope, objective or business values.
		if (serviceScope == null) {
			gt.setServiceScope(new ArrayList<ServiceSelectorType>());
		} else {
			gt.setServiceScope(serviceScope);
		}
		
		if(slo == null){
			gt.setServiceLevelObjective(new ServiceLevelObjectiveType());
		}else{
			gt.setServiceLevelObjective(slo);
		}
		
		if(business == null){
			gt.setBusinessValueList(new BusinessValueListType());
		}else{
			gt.setBusinessValueList(business);
		}
		
		// The qualifying condition stays unset when qc is null. Otherwise its language and
		// condition are copied into a new expression.
		if(qc != null){
			TExpression expr = new TExpression();
			expr.setExpressionLanguage(qc.getExpressionLanguage());
			expr.setValue(qc.getCondition());
			gt.setQualifyingCondition(expr);
		}
		
		return gt;
	}
	

	/**
	 * TODO check if the KPI is declared in kpi section ..
	 * FIXME revoir en fonction de l'évolution de la description d'agreement generique (string ou Expression)
	 * The value is not validated here.
	 * @param kpiName
	 * @param value
	 * @return serviceLevelObjectiveType
	 * @throws AgreementDescriptorException 
	 */
	public ServiceLevelObjectiveType agreementServiceLevelObjectiveTermBuilder(String kpiName, String value) throws AgreementDescriptorException {
		ServiceLevelObjectiveType slo = new ServiceLevelObjectiveType();
		KPITargetType kpi = new KPITargetType();
		
		kpi.setKPIName(kpiName);
		TExpression expr = new TExpression();
		// The target is always tagged as an XPath 1.0 expression. The value is stored as given.
		expr.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
		expr.setValue(value);
		kpi.setTarget(expr);
		slo.setKPITarget(kpi);
		return slo;
	}
	
	/**
	 * FIXME check the importance regarding whith kpi ?
	 * TODO check other aspect (name, scope, KPI ..)
	 * @param importance
	 * @param penalties
	 * @param rewards
	 * @param preferences
	 * @return BusinessValueListTyep
	 */
	public BusinessValueListType agreementBusinessValueListBuilder(
			int importance, List<CompensationType> penalties, List<CompensationType> rewards, 
			List<Preference> preferences) {
		BusinessValueListType bvl = new BusinessValueListType();
		// Converted to BigInteger for the schema type. Negative values are passed through
		// unchanged.
		bvl.setImportance(BigInteger.valueOf(importance));
		if (penalties != null) {
			bvl.getPenalty().addAll(penalties);
		}
		if (rewards != null) {
			bvl.getReward().addAll(rewards);
		}
		// A null list leaves the preference unset. An empty list still sets an empty
		// PreferenceType.
		if (preferences != null) {
			PreferenceType p = new PreferenceType();
			// All preferences are flattened into one list of alternating entries. For example, two
			// preferences give [ref1, utility1, ref2, utility2].
			for (Preference preference : preferences) {
				p.getServiceTermReferenceAndUtility().add(preference.getServiceTermReference());
				p.getServiceTermReferenceAndUtility().add(preference.getUtility());
			}
			bvl.setPreference(p);
		}
		
		return bvl;
	}
	
	/**
	 * Same builder as penalty and reward, a simple use name.
	 * @param duration
	 * @param unit
	 * @param value
	 * @return
	 */
	public CompensationType agreementPenaltyOrRewardBuilder(Duration duration, String unit, Float value) {
		// Assessment is by time interval. Only the duration is set, and the count stays unset.
		CompensationType c = new CompensationType();
		CompensationType.AssessmentInterval it = new CompensationType.AssessmentInterval();
		it.setTimeInterval(duration);
		c.setAssessmentInterval(it);
		TExpression expr = new TExpression();
		expr.setExpressionLanguage("float");
		// String.valueOf on the Float: 2.5f is stored as "2.5", and a null value is stored as
		// "null".
		expr.setValue(String.valueOf(value));	
		c.setValueExpression(expr);
		c.setValueUnit(unit);
		return c;
	}

	/**
	 * Same builder as penalty and reward, a simple use name (2)
	 * @return
	 */
	public CompensationType agreementPenaltyOrRewardBuilder(long invocationNumber, String unit, Float value) {
		// Assessment is by number of invocations. Only the count is set, and the time interval
		// stays unset.
		CompensationType c = new CompensationType();
		CompensationType.AssessmentInterval it = new CompensationType.AssessmentInterval();
		it.setCount(BigInteger.valueOf(invocationNumber));
		c.setAssessmentInterval(it);
		TExpression expr = new TExpression();
		expr.setExpressionLanguage("float");
		expr.setValue(String.valueOf(value));
		c.setValueExpression(expr);
		c.setValueUnit(unit);
		return c;
	}

	/**
	 * 
	 * @param serviceName
	 * @param value
	 * @return serviceSelectorType
	 */
	public ServiceSelectorType agreementServiceSelectorBuilder(String serviceName, String value) {
		
		// The selector always holds exactly one item, which wraps a scope element carrying the
		// given value.
		ServiceSelectorType res = new ServiceSelectorType();
		res.setServiceName(serviceName);
		List<ServiceSelectorType.AnyItem> items = new ArrayList<ServiceSelectorType.AnyItem>();
		ServiceSelectorType.AnyItem item = new ServiceSelectorType.AnyItem();
		item.setItem(jaxbAgreementExtensionsFactory.createScope(value));
		items.add(item);
		res.setAnyItems(items);
		return res;
	}
	

	public ObjectFactory getJaxbAgreementFactory() {
		return jaxbAgreementFactory;
	}

	public sla.sellefen.com.agreementextensions.ObjectFactory getJaxbAgreementExtensionsFactory() {
		return jaxbAgreementExtensionsFactory;
	}
	
}
