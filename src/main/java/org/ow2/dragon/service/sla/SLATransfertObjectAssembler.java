package org.ow2.dragon.service.sla;

import com.sellefen.sla.agreement.descriptor.AgreementDescriptorException;

import org.evnetro.schemas.graap._2007._03.ws_agreement.Agreement;
import org.evnetro.schemas.graap._2007._03.ws_agreement.BusinessValueListType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.CompensationType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.GuaranteeTermType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceDescriptionTermType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceLevelObjectiveType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServicePropertiesType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceReferenceType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceSelectorType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.VariableType;
import org.ow2.dragon.api.to.sla.AgreementTO;
import org.ow2.dragon.api.to.sla.BusinessValueTO;
import org.ow2.dragon.api.to.sla.CompensationTO;
import org.ow2.dragon.api.to.sla.GuaranteeTO;
import org.ow2.dragon.api.to.sla.ManagedAgreementTO;
import org.ow2.dragon.api.to.sla.MetricTO;
import org.ow2.dragon.api.to.sla.ServiceDescriptionTermTO;
import org.ow2.dragon.api.to.sla.ServiceLevelObjectiveTO;
import org.ow2.dragon.api.to.sla.ServicePropertiesTO;
import org.ow2.dragon.api.to.sla.ServiceReferenceTO;
import org.ow2.dragon.api.to.sla.ServiceSelectorTO;
import org.ow2.dragon.persistence.bo.organization.Party;
import org.ow2.dragon.persistence.bo.sla.ManagedAgreement;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
public interface SLATransfertObjectAssembler {

    /**
     * Converts an AgreementTO into an Agreement.
     *
     * @param agreementTO the to
     * @return the agreement
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    Agreement toAgreementBO(AgreementTO agreementTO) throws AgreementDescriptorException;

    /**
     * Converts an AgreementTO into an Agreement.
     *
     * @param agreementTO the to
     * @param agreementBO the bo
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    void toAgreementBO(AgreementTO agreementTO, Agreement agreementBO) throws AgreementDescriptorException;

    /**
     * Converts an Agreement into an AgreementTO.
     *
     * @param agreementBO the bo
     * @return the agreement to
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    AgreementTO toAgreementTO(Agreement agreementBO) throws AgreementDescriptorException;

    /**
     * Converts a BusinessValueTO into a BusinessValueList.
     *
     * @param businessValueTO the to
     * @return the business value list type
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    BusinessValueListType toBusinessValueBO(BusinessValueTO businessValueTO) throws AgreementDescriptorException;

    /**
     * Converts a BusinessValueTO into a BusinessValueList.
     *
     * @param businessValueTO the to
     * @param businessValueListBO the business value bo
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    void toBusinessValueBO(BusinessValueTO businessValueTO, BusinessValueListType businessValueListBO)
            throws AgreementDescriptorException;

    /**
     * Converts a BusinessValueList into a BusinessValueTO.
     *
     * @param businessValueBO the bo
     * @return the business value to
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    BusinessValueTO toBusinessValueTO(BusinessValueListType businessValueBO) throws AgreementDescriptorException;

    /**
     * Converts a CompensationTO into a CompensationBO.
     *
     * @param compensationTO the to
     * @return the compensation bo
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    CompensationType toCompensationBO(CompensationTO compensationTO) throws AgreementDescriptorException;

    /**
     * Converts a CompensationTO into a CompensationBO.
     *
     * @param compensationTO the to
     * @param compensationBO the bo
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    void toCompensationBO(CompensationTO compensationTO, CompensationType compensationBO)
            throws AgreementDescriptorException;

    /**
     * Converts a CompensationBO into a CompensationTO.
     *
     * @param compensationBO the bo
     * @return the compensation to
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    CompensationTO toCompensationTO(CompensationType compensationBO) throws AgreementDescriptorException;

    /**
     * Converts a GuaranteeTO into a GuaranteeBO.
     *
     * @param guaranteeTO the to
     * @return the guarantee type
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    GuaranteeTermType toGuaranteeBO(GuaranteeTO guaranteeTO) throws AgreementDescriptorException;

    /**
     * Converts a GuaranteeTO into a GuaranteeBO.
     *
     * @param guaranteeTO the to
     * @param guaranteeBO the bo
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    void toGuaranteeBO(GuaranteeTO guaranteeTO, GuaranteeTermType guaranteeBO)
            throws AgreementDescriptorException;

    /**
     * Converts a GuaranteeBO into a GuaranteeTO.
     *
     * @param guaranteeBO the bo
     * @return the guarantee to
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    GuaranteeTO toGuaranteeTO(GuaranteeTermType guaranteeBO) throws AgreementDescriptorException;

    /**
     * Converts a ManagedAgreementTO into a ManagedAgreement.
     *
     * @param managedAgreementTO the to
     * @return the managed agreement
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    ManagedAgreement toManagedAgreementBO(ManagedAgreementTO managedAgreementTO)
            throws AgreementDescriptorException;

    /**
     * Converts a ManagedAgreementTO into a ManagedAgreement.
     *
     * @param managedAgreementTO the to
     * @param managedAgreementBO the bo
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    void toManagedAgreementBO(ManagedAgreementTO managedAgreementTO, ManagedAgreement managedAgreementBO)
            throws AgreementDescriptorException;

    /**
     * Converts a ManagedAgreement into a ManagedAgreementTO.
     *
     * @param managedAgreementBO the bo
     * @return the managed agreement to
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    ManagedAgreementTO toManagedAgreementTO(ManagedAgreement managedAgreementBO)
            throws AgreementDescriptorException;

    /**
     * Converts a MetricTO into a MetricVariableBO.
     *
     * @param metricTO the to
     * @return the variable type
     */
    VariableType toMetricBO(MetricTO metricTO);

    /**
     * Converts a MetricTO into a MetricVariableBO.
     *
     * @param metricTO the to
     * @param metricBO the bo
     */
    void toMetricBO(MetricTO metricTO, VariableType metricBO);

    /**
     * Converts a MetricVariableBO into a MetricTO.
     *
     * @param metricBO the bo
     * @return the metric to
     */
    MetricTO toMetricTO(VariableType metricBO);

    /**
     * Converts a ServiceDescriptionTermTO into a ServiceDescriptionTermBO.
     *
     * @param serviceDescriptionTermTO the to
     * @return the service description term type
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    ServiceDescriptionTermType toServiceDescriptionTermBO(ServiceDescriptionTermTO serviceDescriptionTermTO)
            throws AgreementDescriptorException;

    /**
     * Converts a ServiceDescriptionTermTO into a ServiceDescriptionTermBO.
     *
     * @param serviceDescriptionTermTO the to
     * @param serviceDescriptionTermBO the bo
     */
    void toServiceDescriptionTermBO(ServiceDescriptionTermTO serviceDescriptionTermTO,
            ServiceDescriptionTermType serviceDescriptionTermBO);

    /**
     * Converts a ServiceDescriptionTermBO into a ServiceDescriptionTermTO.
     *
     * @param serviceDescriptionTermBO the bo
     * @return the service description term to
     */
    ServiceDescriptionTermTO toServiceDescriptionTermTO(ServiceDescriptionTermType serviceDescriptionTermBO);

    /**
     * Converts a ServiceLevelObjectiveTO into a ServiceLevelObjectiveBO.
     *
     * @param serviceLevelObjectiveTO the to
     * @return the service level objective type
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    ServiceLevelObjectiveType toServiceLevelObjectiveBO(ServiceLevelObjectiveTO serviceLevelObjectiveTO)
            throws AgreementDescriptorException;

    /**
     * Converts a ServiceLevelObjectiveTO into a ServiceLevelObjectiveBO.
     *
     * @param serviceLevelObjectiveTO the to
     * @param serviceLevelObjectiveBO the bo
     */
    void toServiceLevelObjectiveBO(ServiceLevelObjectiveTO serviceLevelObjectiveTO,
            ServiceLevelObjectiveType serviceLevelObjectiveBO);

    /**
     * Converts a ServiceLevelObjectiveBO into a ServiceLevelObjectiveTO.
     *
     * @param serviceLevelObjectiveBO the bo
     * @return the service level objective to
     */
    ServiceLevelObjectiveTO toServiceLevelObjectiveTO(ServiceLevelObjectiveType serviceLevelObjectiveBO);

    /**
     * Converts a ServicePropertiesTO into a ServicePropertiesBO.
     *
     * @param servicePropertiesTO the to
     * @return the service properties type
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    ServicePropertiesType toServicePropertiesBO(ServicePropertiesTO servicePropertiesTO)
            throws AgreementDescriptorException;

    /**
     * Converts a ServicePropertiesTO into a ServicePropertiesBO.
     *
     * @param servicePropertiesTO the to
     * @param servicePropertiesBO the bo
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    void toServicePropertiesBO(ServicePropertiesTO servicePropertiesTO, ServicePropertiesType servicePropertiesBO)
            throws AgreementDescriptorException;

    /**
     * Converts a ServicePropertiesBO into a ServicePropertiesTO.
     *
     * @param servicePropertiesBO the bo
     * @return the service properties to
     */
    ServicePropertiesTO toServicePropertiesTO(ServicePropertiesType servicePropertiesBO);

    /**
     * Converts a ServiceReferenceTO into a ServiceReferenceBO.
     *
     * @param serviceReferenceTO the to
     * @return the service reference type
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    ServiceReferenceType toServiceReferenceBO(ServiceReferenceTO serviceReferenceTO)
            throws AgreementDescriptorException;

    /**
     * Converts a ServiceReferenceTO into a ServiceReferenceBO.
     *
     * @param serviceReferenceTO the to
     * @param serviceReferenceBO the bo
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    void toServiceReferenceBO(ServiceReferenceTO serviceReferenceTO, ServiceReferenceType serviceReferenceBO)
            throws AgreementDescriptorException;

    /**
     * Converts a ServiceReferenceBO into a ServiceReferenceTO.
     *
     * @param serviceReferenceBO the bo
     * @return the service reference to
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    ServiceReferenceTO toServiceReferenceTO(ServiceReferenceType serviceReferenceBO)
            throws AgreementDescriptorException;

    /**
     * Converts a ServiceSelectorTO into a ServiceSelectorBO.
     *
     * @param serviceSelectorTO the to
     * @return the service selector type
     * @throws AgreementDescriptorException the agreement descriptor exception
     */
    ServiceSelectorType toServiceSelectorBO(ServiceSelectorTO serviceSelectorTO)
            throws AgreementDescriptorException;

    /**
     * Converts a ServiceSelectorTO into a ServiceSelectorBO.
     *
     * @param serviceSelectorTO the to
     * @param serviceSelectorBO the bo
     */
    void toServiceSelectorBO(ServiceSelectorTO serviceSelectorTO, ServiceSelectorType serviceSelectorBO);

    /**
     * Converts a ServiceSelectorBO into a ServiceSelectorTO.
     *
     * @param serviceSelectorBO the bo
     * @return the service selector to
     */
    ServiceSelectorTO toServiceSelectorTO(ServiceSelectorType serviceSelectorBO);

    /**
     * Gets the party bo.
     *
     * @param id the id
     * @return the party bo
     */
    Party getPartyBO(final String id);
}
