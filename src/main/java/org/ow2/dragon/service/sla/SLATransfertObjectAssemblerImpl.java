/*
 * Converts between the SLA transfer objects and the WS-Agreement JAXB classes in both directions,
 * with one pair of conversions for each kind of term. The single-argument to...BO methods mostly
 * call the shared AgreementFactory builders. The two-argument forms fill an existing object,
 * either by copying fields from a freshly built one or by setting them directly. toAgreementBO
 * nests the term conversions under one 'all' compositor and then passes the result to
 * AgreementDescriptorBuilder, whose failure propagates to the caller. The to...TO methods walk the
 * JAXB tree and skip null parts and values of unrecognised types. Endpoints cross as XML strings
 * through toEndpoint and toEndpointXml.
 */
package org.ow2.dragon.service.sla;

import java.io.StringWriter;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.evnetro.schemas.graap._2007._03.ws_agreement.Agreement;
import org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementContextType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementRoleType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.BusinessValueListType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.CompensationType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.GuaranteeTermType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.KPITargetType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ObjectFactory;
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
import org.ow2.dragon.api.to.sla.AgreementTO;
import org.ow2.dragon.api.to.sla.BusinessValueTO;
import org.ow2.dragon.api.to.sla.CompensationDurationTO;
import org.ow2.dragon.api.to.sla.CompensationInvocationNumberTO;
import org.ow2.dragon.api.to.sla.CompensationTO;
import org.ow2.dragon.api.to.sla.GuaranteeTO;
import org.ow2.dragon.api.to.sla.ManagedAgreementTO;
import org.ow2.dragon.api.to.sla.MetricTO;
import org.ow2.dragon.api.to.sla.QualifyingConditionTO;
import org.ow2.dragon.api.to.sla.ServiceDescriptionTermTO;
import org.ow2.dragon.api.to.sla.ServiceLevelObjectiveTO;
import org.ow2.dragon.api.to.sla.ServicePropertiesTO;
import org.ow2.dragon.api.to.sla.ServiceReferenceTO;
import org.ow2.dragon.api.to.sla.ServiceSelectorTO;
import org.ow2.dragon.persistence.bo.organization.Party;
import org.ow2.dragon.persistence.bo.sla.ManagedAgreement;
import org.w3._2005._08.addressing.EndpointReferenceType;

import sla.sellefen.com.agreementextensions.ReferenceProperties;
import sla.sellefen.com.agreementextensions.TExpression;

import com.sellefen.addressing.descriptor.AddressingException;
import com.sellefen.addressing.descriptor.Endpoint;
import com.sellefen.sla.agreement.descriptor.AgreementDescriptorException;
import com.sellefen.sla.agreement.descriptor.AgreementFactory;
import com.sellefen.sla.agreement.descriptor.QualifyingCondition;
import com.sellefen.sla.agreement.descriptor.original.AgreementDescriptorBuilder;

/**
 * Converts the SLA transfer objects to the WS-Agreement JAXB objects, building them as
 * AgreementFactory does, and back. Parties are found through the JPA entity manager.
 */
public class SLATransfertObjectAssemblerImpl implements SLATransfertObjectAssembler {

    /**
     * One factory instance serves every conversion; all the builder calls below go through it.
     */
    private final AgreementFactory factory = AgreementFactory.getInstance();

    /**
     * Wraps terms as JAXBElements, which the term compositor list needs because it holds mixed
     * element kinds.
     */
    private final ObjectFactory jaxbFactory = factory.getJaxbAgreementFactory();

    /**
     * Set only through the injected setter, so getPartyBO works only after injection has taken
     * place.
     */
    private EntityManager entityManager;

    /**
     * The container injects the persistence context here.
     */
    @PersistenceContext
    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    /**
     * Returns null when no party has this id, as EntityManager.find does for a missing entity.
     */
    public Party getPartyBO(final String id) {
        return entityManager.find(Party.class, id);
    }

    // Agreement

    public Agreement toAgreementBO(AgreementTO agreementTO) throws AgreementDescriptorException {
        // Creates an empty agreement and lets the two-argument form fill it, so both paths share
        // one set of rules and the same schema check.
        Agreement agreementBO = new Agreement();
        toAgreementBO(agreementTO, agreementBO);
        return agreementBO;
    }

    /**
     * Fills the agreement, then checks it against the agreement schema.
     */
    public void toAgreementBO(AgreementTO agreementTO, Agreement agreementBO) throws AgreementDescriptorException {
        agreementBO.setName(agreementTO.getName());
        // The numeric id becomes its decimal text, e.g. 42 gives "42"; a null id leaves the
        // agreement id null.
        agreementBO.setAgreementId(agreementTO.getId() == null ? null : String.valueOf(agreementTO.getId()));
        try {
            // toEndpoint turns each string into an Endpoint or null; toAgreementTO reads the
            // client endpoint back from the initiator and the provider endpoint from the
            // responder.
            AgreementContextType context = factory.agreementContextBuilder(toEndpoint(agreementTO.getClientEndpoint()),
                    toEndpoint(agreementTO.getProviderEndpoint()), AgreementRoleType.AGREEMENT_RESPONDER, null, null, null);
            if (agreementTO.getExpirationTime() != null) {
                // The Date passes through a GregorianCalendar in the default time zone, because
                // XMLGregorianCalendar is built from a calendar rather than a Date.
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTime(agreementTO.getExpirationTime());
                context.setExpirationTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar));
            }
            // The context is set only after both endpoints parse, so a failure leaves the
            // agreement without a new context.
            agreementBO.setContext(context);
        } catch (AddressingException e) {
            // Either bad endpoint is reported with the agreement name, so a caller can tell which
            // agreement was refused.
            throw new AgreementDescriptorException("Invalid endpoint in agreement '" + agreementTO.getName() + "'", e);
        } catch (DatatypeConfigurationException e) {
            throw new AgreementDescriptorException(e);
        }

        // All terms share one list in a fixed order: description, reference, properties, then
        // guarantees in their transfer-object order.
        TermCompositorType terms = new TermCompositorType();
        if (agreementTO.getServiceDescription() != null) {
            terms.getExactlyOneOrOneOrMoreOrAll().add(jaxbFactory.createTermCompositorTypeServiceDescriptionTerm(
                    toServiceDescriptionTermBO(agreementTO.getServiceDescription())));
        }
        if (agreementTO.getServiceReference() != null) {
            terms.getExactlyOneOrOneOrMoreOrAll().add(jaxbFactory.createTermCompositorTypeServiceReference(
                    toServiceReferenceBO(agreementTO.getServiceReference())));
        }
        if (agreementTO.getServiceProperties() != null) {
            terms.getExactlyOneOrOneOrMoreOrAll().add(jaxbFactory.createTermCompositorTypeServiceProperties(
                    toServicePropertiesBO(agreementTO.getServiceProperties())));
        }
        // Iterates getGuarantee() directly, so the transfer object must return a list, which is
        // empty when there are no guarantees.
        for (GuaranteeTO guaranteeTO : agreementTO.getGuarantee()) {
            terms.getExactlyOneOrOneOrMoreOrAll().add(jaxbFactory.createTermCompositorTypeGuaranteeTerm(
                    toGuaranteeBO(guaranteeTO)));
        }
        // Only the 'all' branch is filled, and that branch is the only one toAgreementTO reads
        // back.
        TermTreeType termTree = new TermTreeType();
        termTree.setAll(terms);
        agreementBO.setTerms(termTree);

        // The validating marshaller refuses an agreement that breaks the schema.
        AgreementDescriptorBuilder.buildXmlAgreementDescriptor(agreementBO);
    }

    public AgreementTO toAgreementTO(Agreement agreementBO) throws AgreementDescriptorException {
        AgreementTO agreementTO = new AgreementTO();
        agreementTO.setName(agreementBO.getName());
        // A null id is skipped; any other id must be decimal text, e.g. "42" becomes 42L, while
        // "a1" raises an error that names the id.
        if (agreementBO.getAgreementId() != null) {
            try {
                agreementTO.setId(Long.valueOf(agreementBO.getAgreementId()));
            } catch (NumberFormatException e) {
                throw new AgreementDescriptorException("Agreement id '" + agreementBO.getAgreementId() + "' is not a number", e);
            }
        }
        AgreementContextType context = agreementBO.getContext();
        // Without a context, the endpoints and the expiration time stay unset in the transfer
        // object.
        if (context != null) {
            // Gives null when the stored value is neither an Endpoint nor an endpoint reference.
            agreementTO.setClientEndpoint(toEndpointXml(context.getAgreementInitiator()));
            agreementTO.setProviderEndpoint(toEndpointXml(context.getAgreementResponder()));
            if (context.getExpirationTime() != null) {
                agreementTO.setExpirationTime(context.getExpirationTime().toGregorianCalendar().getTime());
            }
        }
        // Terms under any compositor branch other than 'all' are ignored.
        if (agreementBO.getTerms() != null && agreementBO.getTerms().getAll() != null) {
            // The description, reference and properties terms each hold one value, so a later term
            // of the same kind overwrites an earlier one; guarantees accumulate.
            for (JAXBElement<?> term : agreementBO.getTerms().getAll().getExactlyOneOrOneOrMoreOrAll()) {
                Object value = term.getValue();
                if (value instanceof ServiceDescriptionTermType) {
                    agreementTO.setServiceDescription(toServiceDescriptionTermTO((ServiceDescriptionTermType) value));
                } else if (value instanceof ServiceReferenceType) {
                    agreementTO.setServiceReference(toServiceReferenceTO((ServiceReferenceType) value));
                } else if (value instanceof ServicePropertiesType) {
                    agreementTO.setServiceProperties(toServicePropertiesTO((ServicePropertiesType) value));
                } else if (value instanceof GuaranteeTermType) {
                    agreementTO.getGuarantee().add(toGuaranteeTO((GuaranteeTermType) value));
                }
            }
        }
        return agreementTO;
    }

    // Business value

    public BusinessValueListType toBusinessValueBO(BusinessValueTO businessValueTO) throws AgreementDescriptorException {
        // Penalties and rewards are converted in list order, and the first bad compensation aborts
        // the whole call.
        return factory.agreementBusinessValueListBuilder(businessValueTO.getImportance(),
                toCompensationBOs(businessValueTO.getPenalties()), toCompensationBOs(businessValueTO.getRewards()), null);
    }

    public void toBusinessValueBO(BusinessValueTO businessValueTO, BusinessValueListType businessValueListBO)
            throws AgreementDescriptorException {
        // Replaces the importance and both lists outright rather than merging, so compensations
        // that are absent from the transfer object are dropped.
        businessValueListBO.setImportance(BigInteger.valueOf(businessValueTO.getImportance()));
        businessValueListBO.getPenalty().clear();
        businessValueListBO.getPenalty().addAll(toCompensationBOs(businessValueTO.getPenalties()));
        businessValueListBO.getReward().clear();
        businessValueListBO.getReward().addAll(toCompensationBOs(businessValueTO.getRewards()));
    }

    public BusinessValueTO toBusinessValueTO(BusinessValueListType businessValueBO) throws AgreementDescriptorException {
        BusinessValueTO businessValueTO = new BusinessValueTO();
        if (businessValueBO.getImportance() != null) {
            // A null importance leaves the transfer object's default; intValue keeps only the low
            // 32 bits, so values beyond the int range wrap.
            businessValueTO.setImportance(businessValueBO.getImportance().intValue());
        }
        for (CompensationType penalty : businessValueBO.getPenalty()) {
            CompensationTO compensationTO = toCompensationTO(penalty);
            // The kind comes from which list the compensation sits in, since toCompensationTO sets
            // no type itself.
            compensationTO.setCompensationType(CompensationTO.Type.PENALTY);
            businessValueTO.getPenalties().add(compensationTO);
        }
        for (CompensationType reward : businessValueBO.getReward()) {
            CompensationTO compensationTO = toCompensationTO(reward);
            compensationTO.setCompensationType(CompensationTO.Type.REWARD);
            businessValueTO.getRewards().add(compensationTO);
        }
        return businessValueTO;
    }

    /**
     * Keeps the input order; one failing element stops the conversion.
     */
    private List<CompensationType> toCompensationBOs(List<CompensationTO> compensationTOs) throws AgreementDescriptorException {
        List<CompensationType> res = new ArrayList<CompensationType>();
        for (CompensationTO compensationTO : compensationTOs) {
            res.add(toCompensationBO(compensationTO));
        }
        return res;
    }

    // Compensation: a duration is kept in milliseconds by the transfer object

    public CompensationType toCompensationBO(CompensationTO compensationTO) throws AgreementDescriptorException {
        // The transfer object holds milliseconds, so DatatypeFactory builds an xs:duration from
        // them; e.g. 90000 gives 1 minute 30 seconds.
        if (compensationTO instanceof CompensationDurationTO) {
            try {
                return factory.agreementPenaltyOrRewardBuilder(DatatypeFactory.newInstance().newDuration(
                        ((CompensationDurationTO) compensationTO).getDuration()), compensationTO.getUnit(), compensationTO.getValue());
            } catch (DatatypeConfigurationException e) {
                throw new AgreementDescriptorException(e);
            }
        }
        if (compensationTO instanceof CompensationInvocationNumberTO) {
            // An invocation count becomes the assessment interval in place of a duration.
            return factory.agreementPenaltyOrRewardBuilder(((CompensationInvocationNumberTO) compensationTO).getInvocationNumber(),
                    compensationTO.getUnit(), compensationTO.getValue());
        }
        // Only the two subclasses above are understood; a plain CompensationTO or any other
        // subclass is refused.
        throw new AgreementDescriptorException("Unknown compensation kind: " + compensationTO.getClass().getName());
    }

    public void toCompensationBO(CompensationTO compensationTO, CompensationType compensationBO)
            throws AgreementDescriptorException {
        // Builds a complete compensation and copies its three fields across, so the existing
        // object ends up matching the single-argument result.
        CompensationType built = toCompensationBO(compensationTO);
        compensationBO.setAssessmentInterval(built.getAssessmentInterval());
        compensationBO.setValueExpression(built.getValueExpression());
        compensationBO.setValueUnit(built.getValueUnit());
    }

    public CompensationTO toCompensationTO(CompensationType compensationBO) throws AgreementDescriptorException {
        CompensationTO compensationTO;
        CompensationType.AssessmentInterval interval = compensationBO.getAssessmentInterval();
        // When an interval has both a time and a count, the time wins and the count is ignored.
        if (interval != null && interval.getTimeInterval() != null) {
            CompensationDurationTO durationTO = new CompensationDurationTO();
            // A duration's length in milliseconds depends on its start, so it is measured from 1
            // January 1970 (month 0 is January); e.g. P1M gives 31 days, 2678400000 ms.
            durationTO.setDuration(interval.getTimeInterval().getTimeInMillis(new GregorianCalendar(1970, 0, 1)));
            compensationTO = durationTO;
        } else if (interval != null && interval.getCount() != null) {
            CompensationInvocationNumberTO invocationTO = new CompensationInvocationNumberTO();
            invocationTO.setInvocationNumber(interval.getCount().longValue());
            compensationTO = invocationTO;
        } else {
            // A compensation with neither a time nor a count has no transfer-object form.
            throw new AgreementDescriptorException("Compensation without assessment interval");
        }
        compensationTO.setUnit(compensationBO.getValueUnit());
        // Only a TExpression value is read; its text must parse as a float, e.g. "12.5" becomes
        // 12.5f, while a missing value leaves the default.
        String value = expressionValue(compensationBO.getValueExpression());
        if (value != null) {
            try {
                compensationTO.setValue(Float.parseFloat(value));
            } catch (NumberFormatException e) {
                throw new AgreementDescriptorException("Compensation value '" + value + "' is not a number", e);
            }
        }
        return compensationTO;
    }

    // Guarantee

    public GuaranteeTermType toGuaranteeBO(GuaranteeTO guaranteeTO) throws AgreementDescriptorException {
        // The service scope selectors are converted in order, before the builder call that needs
        // them as a list.
        List<ServiceSelectorType> scope = new ArrayList<ServiceSelectorType>();
        for (ServiceSelectorTO selectorTO : guaranteeTO.getServiceScope()) {
            scope.add(toServiceSelectorBO(selectorTO));
        }
        QualifyingConditionTO conditionTO = guaranteeTO.getQualifyingCondition();
        // The obligated role maps by constant name, so a GuaranteeTO.Role name with no matching
        // ServiceRoleType constant makes valueOf throw IllegalArgumentException; each absent
        // optional part becomes a null argument.
        return factory.agreementGuaranteeTermBuilder(guaranteeTO.getName(),
                guaranteeTO.getObligated() == null ? null : ServiceRoleType.valueOf(guaranteeTO.getObligated().name()),
                conditionTO == null ? null : new QualifyingCondition(conditionTO.getExpressionLanguage(), conditionTO.getCondition()),
                guaranteeTO.getSlo() == null ? null : toServiceLevelObjectiveBO(guaranteeTO.getSlo()),
                guaranteeTO.getBusiness() == null ? null : toBusinessValueBO(guaranteeTO.getBusiness()), scope);
    }

    public void toGuaranteeBO(GuaranteeTO guaranteeTO, GuaranteeTermType guaranteeBO) throws AgreementDescriptorException {
        // Builds the guarantee anew and copies all six fields, so each part of the existing
        // guarantee is replaced, including parts set to null.
        GuaranteeTermType built = toGuaranteeBO(guaranteeTO);
        guaranteeBO.setName(built.getName());
        guaranteeBO.setObligated(built.getObligated());
        guaranteeBO.setServiceScope(built.getServiceScope());
        guaranteeBO.setQualifyingCondition(built.getQualifyingCondition());
        guaranteeBO.setServiceLevelObjective(built.getServiceLevelObjective());
        guaranteeBO.setBusinessValueList(built.getBusinessValueList());
    }

    public GuaranteeTO toGuaranteeTO(GuaranteeTermType guaranteeBO) throws AgreementDescriptorException {
        GuaranteeTO guaranteeTO = new GuaranteeTO();
        guaranteeTO.setName(guaranteeBO.getName());
        if (guaranteeBO.getObligated() != null) {
            // The same name-based mapping back; a ServiceRoleType constant without a matching Role
            // name throws IllegalArgumentException.
            guaranteeTO.setObligated(GuaranteeTO.Role.valueOf(guaranteeBO.getObligated().name()));
        }
        for (ServiceSelectorType selector : guaranteeBO.getServiceScope()) {
            guaranteeTO.getServiceScope().add(toServiceSelectorTO(selector));
        }
        // Only a TExpression condition is read; a null or any other kind of condition leaves the
        // transfer object without one.
        if (guaranteeBO.getQualifyingCondition() instanceof TExpression) {
            TExpression expression = (TExpression) guaranteeBO.getQualifyingCondition();
            QualifyingConditionTO conditionTO = new QualifyingConditionTO();
            conditionTO.setExpressionLanguage(expression.getExpressionLanguage());
            conditionTO.setCondition(expression.getValue());
            guaranteeTO.setQualifyingCondition(conditionTO);
        }
        if (guaranteeBO.getServiceLevelObjective() != null) {
            guaranteeTO.setSlo(toServiceLevelObjectiveTO(guaranteeBO.getServiceLevelObjective()));
        }
        if (guaranteeBO.getBusinessValueList() != null) {
            guaranteeTO.setBusiness(toBusinessValueTO(guaranteeBO.getBusinessValueList()));
        }
        return guaranteeTO;
    }

    // Managed agreement

    public ManagedAgreement toManagedAgreementBO(ManagedAgreementTO managedAgreementTO) throws AgreementDescriptorException {
        // Creates a fresh entity and fills it through the two-argument form.
        ManagedAgreement managedAgreementBO = new ManagedAgreement();
        toManagedAgreementBO(managedAgreementTO, managedAgreementBO);
        return managedAgreementBO;
    }

    public void toManagedAgreementBO(ManagedAgreementTO managedAgreementTO, ManagedAgreement managedAgreementBO)
            throws AgreementDescriptorException {
        // Null and negative ids, such as the transfer object's default -1, are not copied, which
        // keeps a generated id in place.
        if (managedAgreementTO.getId() != null && managedAgreementTO.getId() >= 0) {
            managedAgreementBO.setId(managedAgreementTO.getId());
        }
        if (managedAgreementTO.getAgreement() != null) {
            // Creates the agreement only when absent, so an existing agreement is updated in place
            // and keeps its identity for JPA.
            if (managedAgreementBO.getAgreement() == null) {
                managedAgreementBO.setAgreement(new Agreement());
            }
            // When the transfer object carries no agreement, the entity's agreement is left as it
            // was.
            toAgreementBO(managedAgreementTO.getAgreement(), managedAgreementBO.getAgreement());
        }
    }

    public ManagedAgreementTO toManagedAgreementTO(ManagedAgreement managedAgreementBO) throws AgreementDescriptorException {
        ManagedAgreementTO managedAgreementTO = new ManagedAgreementTO();
        // Copied as is, so an entity that was never persisted gives a null id.
        managedAgreementTO.setId(managedAgreementBO.getId());
        if (managedAgreementBO.getAgreement() != null) {
            managedAgreementTO.setAgreement(toAgreementTO(managedAgreementBO.getAgreement()));
        }
        return managedAgreementTO;
    }

    // Metric

    public VariableType toMetricBO(MetricTO metricTO) {
        // The factory builds the variable from the metric's three fields.
        return factory.agreementVariablePropertiesMetric(metricTO.getName(), metricTO.getMetric(), metricTO.getLocation());
    }

    public void toMetricBO(MetricTO metricTO, VariableType metricBO) {
        // Sets the three fields directly on the existing variable, without the factory.
        metricBO.setName(metricTO.getName());
        metricBO.setMetric(metricTO.getMetric());
        metricBO.setLocation(metricTO.getLocation());
    }

    public MetricTO toMetricTO(VariableType metricBO) {
        MetricTO metricTO = new MetricTO();
        metricTO.setName(metricBO.getName());
        metricTO.setMetric(metricBO.getMetric());
        metricTO.setLocation(metricBO.getLocation());
        return metricTO;
    }

    // Service description term

    public ServiceDescriptionTermType toServiceDescriptionTermBO(ServiceDescriptionTermTO serviceDescriptionTermTO)
            throws AgreementDescriptorException {
        try {
            // A null WSDL location is passed as null; anything else must parse as a URI.
            return factory.agreementServiceDescriptionTermBuilder(serviceDescriptionTermTO.getName(),
                    serviceDescriptionTermTO.getServiceName(), serviceDescriptionTermTO.getProviderName(),
                    serviceDescriptionTermTO.getWsdlUri() == null ? null : new URI(serviceDescriptionTermTO.getWsdlUri()));
        } catch (URISyntaxException e) {
            // The message names the offending location.
            throw new AgreementDescriptorException("Invalid WSDL URI: " + serviceDescriptionTermTO.getWsdlUri(), e);
        }
    }

    public void toServiceDescriptionTermBO(ServiceDescriptionTermTO serviceDescriptionTermTO,
            ServiceDescriptionTermType serviceDescriptionTermBO) {
        serviceDescriptionTermBO.setName(serviceDescriptionTermTO.getName());
        serviceDescriptionTermBO.setServiceName(serviceDescriptionTermTO.getServiceName());
        // Provider name and WSDL location go into a ReferenceProperties extension element that
        // becomes the term's single wildcard content.
        ReferenceProperties properties = new ReferenceProperties();
        properties.setProviderName(serviceDescriptionTermTO.getProviderName());
        properties.setWsdlUri(serviceDescriptionTermTO.getWsdlUri());
        serviceDescriptionTermBO.setAny(factory.getJaxbAgreementExtensionsFactory().createReferenceProperties(properties));
    }

    public ServiceDescriptionTermTO toServiceDescriptionTermTO(ServiceDescriptionTermType serviceDescriptionTermBO) {
        ServiceDescriptionTermTO serviceDescriptionTermTO = new ServiceDescriptionTermTO();
        serviceDescriptionTermTO.setName(serviceDescriptionTermBO.getName());
        serviceDescriptionTermTO.setServiceName(serviceDescriptionTermBO.getServiceName());
        Object any = serviceDescriptionTermBO.getAny();
        // Only a ReferenceProperties extension is read; with any other content, the provider name
        // and WSDL location stay null.
        if (any instanceof JAXBElement && ((JAXBElement<?>) any).getValue() instanceof ReferenceProperties) {
            ReferenceProperties properties = (ReferenceProperties) ((JAXBElement<?>) any).getValue();
            serviceDescriptionTermTO.setProviderName(properties.getProviderName());
            serviceDescriptionTermTO.setWsdlUri(properties.getWsdlUri());
        }
        return serviceDescriptionTermTO;
    }

    // Service level objective

    public ServiceLevelObjectiveType toServiceLevelObjectiveBO(ServiceLevelObjectiveTO serviceLevelObjectiveTO)
            throws AgreementDescriptorException {
        // The factory builds the objective from the KPI name and target value.
        ServiceLevelObjectiveType serviceLevelObjectiveBO = factory.agreementServiceLevelObjectiveTermBuilder(
                serviceLevelObjectiveTO.getKpiName(), serviceLevelObjectiveTO.getValue());
        // The language is set by casting the built target, which throws ClassCastException if that
        // target is not a TExpression; a null language keeps what the builder set.
        if (serviceLevelObjectiveTO.getExpressionLanguage() != null) {
            ((TExpression) serviceLevelObjectiveBO.getKPITarget().getTarget()).setExpressionLanguage(
                    serviceLevelObjectiveTO.getExpressionLanguage());
        }
        return serviceLevelObjectiveBO;
    }

    public void toServiceLevelObjectiveBO(ServiceLevelObjectiveTO serviceLevelObjectiveTO,
            ServiceLevelObjectiveType serviceLevelObjectiveBO) {
        // Replaces the whole KPI target with a new one rather than editing the old one.
        KPITargetType kpi = new KPITargetType();
        kpi.setKPIName(serviceLevelObjectiveTO.getKpiName());
        TExpression target = new TExpression();
        target.setExpressionLanguage(serviceLevelObjectiveTO.getExpressionLanguage());
        target.setValue(serviceLevelObjectiveTO.getValue());
        kpi.setTarget(target);
        serviceLevelObjectiveBO.setKPITarget(kpi);
    }

    public ServiceLevelObjectiveTO toServiceLevelObjectiveTO(ServiceLevelObjectiveType serviceLevelObjectiveBO) {
        ServiceLevelObjectiveTO serviceLevelObjectiveTO = new ServiceLevelObjectiveTO();
        KPITargetType kpi = serviceLevelObjectiveBO.getKPITarget();
        // Without a KPI target the transfer object stays empty; a target that is not a TExpression
        // gives a null language and value.
        if (kpi != null) {
            serviceLevelObjectiveTO.setKpiName(kpi.getKPIName());
            if (kpi.getTarget() instanceof TExpression) {
                serviceLevelObjectiveTO.setExpressionLanguage(((TExpression) kpi.getTarget()).getExpressionLanguage());
            }
            serviceLevelObjectiveTO.setValue(expressionValue(kpi.getTarget()));
        }
        return serviceLevelObjectiveTO;
    }

    // Service properties

    public ServicePropertiesType toServicePropertiesBO(ServicePropertiesTO servicePropertiesTO)
            throws AgreementDescriptorException {
        // The metrics are converted first, in their list order.
        return factory.agreementServicePropertiesBuilder(servicePropertiesTO.getName(), servicePropertiesTO.getServiceName(),
                toMetricBOs(servicePropertiesTO.getMetrics()));
    }

    public void toServicePropertiesBO(ServicePropertiesTO servicePropertiesTO, ServicePropertiesType servicePropertiesBO)
            throws AgreementDescriptorException {
        servicePropertiesBO.setName(servicePropertiesTO.getName());
        servicePropertiesBO.setServiceName(servicePropertiesTO.getServiceName());
        // A new variable set replaces the old one, so metrics that are absent from the transfer
        // object are dropped.
        VariableSetType variables = new VariableSetType();
        variables.getVariable().addAll(toMetricBOs(servicePropertiesTO.getMetrics()));
        servicePropertiesBO.setVariableSet(variables);
    }

    public ServicePropertiesTO toServicePropertiesTO(ServicePropertiesType servicePropertiesBO) {
        ServicePropertiesTO servicePropertiesTO = new ServicePropertiesTO();
        servicePropertiesTO.setName(servicePropertiesBO.getName());
        servicePropertiesTO.setServiceName(servicePropertiesBO.getServiceName());
        // A missing variable set gives an empty metrics list.
        if (servicePropertiesBO.getVariableSet() != null) {
            for (VariableType variable : servicePropertiesBO.getVariableSet().getVariable()) {
                servicePropertiesTO.getMetrics().add(toMetricTO(variable));
            }
        }
        return servicePropertiesTO;
    }

    /**
     * Each metric goes through the factory-based toMetricBO, in order.
     */
    private List<VariableType> toMetricBOs(List<MetricTO> metricTOs) {
        List<VariableType> res = new ArrayList<VariableType>();
        for (MetricTO metricTO : metricTOs) {
            res.add(toMetricBO(metricTO));
        }
        return res;
    }

    // Service reference: the transfer object keeps the endpoint reference as XML

    public ServiceReferenceType toServiceReferenceBO(ServiceReferenceTO serviceReferenceTO) throws AgreementDescriptorException {
        // Unlike most single-argument forms, this one delegates to the two-argument form.
        ServiceReferenceType serviceReferenceBO = new ServiceReferenceType();
        toServiceReferenceBO(serviceReferenceTO, serviceReferenceBO);
        return serviceReferenceBO;
    }

    public void toServiceReferenceBO(ServiceReferenceTO serviceReferenceTO, ServiceReferenceType serviceReferenceBO)
            throws AgreementDescriptorException {
        try {
            // The factory builds the reference from the name and the parsed endpoint.
            ServiceReferenceType built = factory.agreementServiceReferenceBuilder(serviceReferenceTO.getName(),
                    toEndpoint(serviceReferenceTO.getEndpoint()));
            serviceReferenceBO.setName(built.getName());
            // A service name from the transfer object takes priority; otherwise the builder's is
            // kept.
            serviceReferenceBO.setServiceName(serviceReferenceTO.getServiceName() != null ? serviceReferenceTO.getServiceName()
                    : built.getServiceName());
            // The wildcard content holds the endpoint, which toServiceReferenceTO turns back into
            // XML.
            serviceReferenceBO.setAny(built.getAny());
        } catch (AddressingException e) {
            // The message names the reference whose endpoint failed to parse.
            throw new AgreementDescriptorException("Invalid endpoint of service reference '" + serviceReferenceTO.getName() + "'", e);
        }
    }

    public ServiceReferenceTO toServiceReferenceTO(ServiceReferenceType serviceReferenceBO) throws AgreementDescriptorException {
        ServiceReferenceTO serviceReferenceTO = new ServiceReferenceTO();
        serviceReferenceTO.setName(serviceReferenceBO.getName());
        serviceReferenceTO.setServiceName(serviceReferenceBO.getServiceName());
        // Gives null when the wildcard content is neither an Endpoint nor an endpoint reference.
        serviceReferenceTO.setEndpoint(toEndpointXml(serviceReferenceBO.getAny()));
        return serviceReferenceTO;
    }

    // Service selector

    public ServiceSelectorType toServiceSelectorBO(ServiceSelectorTO serviceSelectorTO) throws AgreementDescriptorException {
        // The factory builds the selector from the service name and value.
        return factory.agreementServiceSelectorBuilder(serviceSelectorTO.getServiceName(), serviceSelectorTO.getValue());
    }

    public void toServiceSelectorBO(ServiceSelectorTO serviceSelectorTO, ServiceSelectorType serviceSelectorBO) {
        // Builds a selector, then copies its service name and wildcard items onto the existing
        // one.
        ServiceSelectorType built = factory.agreementServiceSelectorBuilder(serviceSelectorTO.getServiceName(),
                serviceSelectorTO.getValue());
        serviceSelectorBO.setServiceName(built.getServiceName());
        serviceSelectorBO.setAnyItems(built.getAnyItems());
    }

    public ServiceSelectorTO toServiceSelectorTO(ServiceSelectorType serviceSelectorBO) {
        ServiceSelectorTO serviceSelectorTO = new ServiceSelectorTO();
        serviceSelectorTO.setServiceName(serviceSelectorBO.getServiceName());
        // Each JAXBElement with a String value is taken, so when there are several the last one
        // wins; other items are skipped.
        for (Object any : serviceSelectorBO.getAny()) {
            if (any instanceof JAXBElement && ((JAXBElement<?>) any).getValue() instanceof String) {
                serviceSelectorTO.setValue((String) ((JAXBElement<?>) any).getValue());
            }
        }
        return serviceSelectorTO;
    }

    // Helpers

    /**
     * An endpoint given as an endpoint reference document, or as its bare address.
     */
    private static Endpoint toEndpoint(String endpoint) throws AddressingException {
        // A null endpoint gives null, so optional endpoints pass through.
        if (endpoint == null) {
            return null;
        }
        // Text starting with '<' after trimming counts as an endpoint reference document; anything
        // else, such as a plain address, is treated as an address.
        if (endpoint.trim().startsWith("<")) {
            try {
                // The untrimmed text is parsed from its UTF-8 bytes.
                return Endpoint.unmarshall(new java.io.ByteArrayInputStream(endpoint.getBytes("UTF-8")));
            } catch (java.io.UnsupportedEncodingException e) {
                // Java requires every platform to support UTF-8, so this catch is not expected to
                // run.
                throw new AddressingException(e);
            }
        }
        try {
            return new Endpoint(endpoint);
        } catch (URISyntaxException e) {
            // A malformed address is reported with its text.
            throw new AddressingException("Invalid endpoint address: " + endpoint, e);
        }
    }

    /**
     * The endpoint reference document of an Endpoint, or of the endpoint reference read back
     * from XML.
     */
    private static String toEndpointXml(Object endpoint) throws AgreementDescriptorException {
        try {
            // An Endpoint marshals itself.
            if (endpoint instanceof Endpoint) {
                return ((Endpoint) endpoint).marshall2String();
            }
            // A JAXBElement is unwrapped so that its endpoint reference value can be marshalled
            // below.
            if (endpoint instanceof JAXBElement) {
                endpoint = ((JAXBElement<?>) endpoint).getValue();
            }
            if (endpoint instanceof EndpointReferenceType) {
                StringWriter out = new StringWriter();
                Marshaller marshaller = Endpoint.getMarshaller();
                // Locks the marshaller from Endpoint.getMarshaller, since JAXB marshallers are not
                // thread-safe and this one may be used by other threads.
                synchronized (marshaller) {
                    // Wraps the type in its EndpointReference element so the output has a root
                    // element.
                    marshaller.marshal(new org.w3._2005._08.addressing.ObjectFactory()
                            .createEndpointReference((EndpointReferenceType) endpoint), out);
                }
                return out.toString();
            }
        } catch (AddressingException e) {
            throw new AgreementDescriptorException(e);
        } catch (JAXBException e) {
            throw new AgreementDescriptorException(e);
        }
        // Reached for null and for any other type.
        return null;
    }

    /**
     * Null, or the text of a TExpression; any other object also gives null.
     */
    private static String expressionValue(Object expression) {
        return expression instanceof TExpression ? ((TExpression) expression).getValue() : null;
    }
}
