package org.evnetro.schemas.graap._2007._03.ws_agreement;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Terms_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "Terms");
    private final static QName _ServiceLevelObjective_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ServiceLevelObjective");
    private final static QName _Template_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "Template");
    private final static QName _NoncriticalExtensions_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "NoncriticalExtensions");
    private final static QName _Context_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "Context");
    private final static QName _ContinuingFault_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ContinuingFault");
    private final static QName _Name_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "Name");
    private final static QName _AgreementOffer_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "AgreementOffer");
    private final static QName _Constraint_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "Constraint");
    private final static QName _QualifyingCondition_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "QualifyingCondition");
    private final static QName _All_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "All");
    private final static QName _Location_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "Location");
    private final static QName _AgreementId_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "AgreementId");
    private final static QName _GuaranteeTerm_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "GuaranteeTerm");
    /**
     * These names apply only inside TermCompositorType content, matching scope =
     * TermCompositorType.class on their factory methods.
     */
    private final static QName _TermCompositorTypeServiceDescriptionTerm_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ServiceDescriptionTerm");
    private final static QName _TermCompositorTypeServiceProperties_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ServiceProperties");
    private final static QName _TermCompositorTypeOneOrMore_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "OneOrMore");
    private final static QName _TermCompositorTypeServiceReference_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ServiceReference");
    private final static QName _TermCompositorTypeExactlyOne_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ExactlyOne");
    private final static QName _TermCompositorTypeGuaranteeTerm_QNAME = new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "GuaranteeTerm");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.evnetro.schemas.graap._2007._03.ws_agreement
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AgreementType }
     * 
     */
    public AgreementType createAgreementType() {
        // Each call returns a fresh instance; nothing is cached or shared between calls.
        return new AgreementType();
    }

    /**
     * Create an instance of {@link AgreementContextType }
     * 
     */
    public AgreementContextType createAgreementContextType() {
        return new AgreementContextType();
    }

    /**
     * Create an instance of {@link OfferItemType }
     * 
     */
    public OfferItemType createOfferItemType() {
        return new OfferItemType();
    }

    /**
     * Create an instance of {@link ServiceLevelObjectiveType }
     * 
     */
    public ServiceLevelObjectiveType createServiceLevelObjectiveType() {
        return new ServiceLevelObjectiveType();
    }

    /**
     * Create an instance of {@link BusinessValueListType }
     * 
     */
    public BusinessValueListType createBusinessValueListType() {
        return new BusinessValueListType();
    }

    /**
     * Create an instance of {@link CompensationType.AssessmentInterval }
     * 
     */
    public CompensationType.AssessmentInterval createCompensationTypeAssessmentInterval() {
        // AssessmentInterval is nested inside CompensationType, which is why the method name is
        // combined.
        return new CompensationType.AssessmentInterval();
    }

    /**
     * Create an instance of {@link ServicePropertiesType }
     * 
     */
    public ServicePropertiesType createServicePropertiesType() {
        return new ServicePropertiesType();
    }

    /**
     * Create an instance of {@link ServiceNameSet }
     * 
     */
    public ServiceNameSet createServiceNameSet() {
        return new ServiceNameSet();
    }

    /**
     * Create an instance of {@link Agreement }
     * 
     */
    public Agreement createAgreement() {
        return new Agreement();
    }

    /**
     * Create an instance of {@link GuaranteeTermType }
     * 
     */
    public GuaranteeTermType createGuaranteeTermType() {
        return new GuaranteeTermType();
    }

    /**
     * Create an instance of {@link TermCompositorType }
     * 
     */
    public TermCompositorType createTermCompositorType() {
        return new TermCompositorType();
    }

    /**
     * Create an instance of {@link OfferItemType.ItemConstraint }
     * 
     */
    public OfferItemType.ItemConstraint createOfferItemTypeItemConstraint() {
        // ItemConstraint is nested inside OfferItemType and is created the same way as the
        // top-level types.
        return new OfferItemType.ItemConstraint();
    }

    /**
     * Create an instance of {@link KPITargetType }
     * 
     */
    public KPITargetType createKPITargetType() {
        return new KPITargetType();
    }

    /**
     * Create an instance of {@link ServiceReferenceType }
     * 
     */
    public ServiceReferenceType createServiceReferenceType() {
        return new ServiceReferenceType();
    }

    /**
     * Create an instance of {@link VariableType }
     * 
     */
    public VariableType createVariableType() {
        return new VariableType();
    }

    /**
     * Create an instance of {@link AgreementTemplate }
     * 
     */
    public AgreementTemplate createAgreementTemplate() {
        return new AgreementTemplate();
    }

    /**
     * Create an instance of {@link AgreementTemplateType }
     * 
     */
    public AgreementTemplateType createAgreementTemplateType() {
        return new AgreementTemplateType();
    }

    /**
     * Create an instance of {@link ConstraintSectionType }
     * 
     */
    public ConstraintSectionType createConstraintSectionType() {
        return new ConstraintSectionType();
    }

    /**
     * Create an instance of {@link VariableSetType }
     * 
     */
    public VariableSetType createVariableSetType() {
        return new VariableSetType();
    }

    /**
     * Create an instance of {@link ServiceSelectorType }
     * 
     */
    public ServiceSelectorType createServiceSelectorType() {
        return new ServiceSelectorType();
    }

    /**
     * Create an instance of {@link ContinuingFaultType }
     * 
     */
    public ContinuingFaultType createContinuingFaultType() {
        return new ContinuingFaultType();
    }

    /**
     * Create an instance of {@link CompensationType }
     * 
     */
    public CompensationType createCompensationType() {
        return new CompensationType();
    }

    /**
     * Create an instance of {@link NoncriticalExtensionType }
     * 
     */
    public NoncriticalExtensionType createNoncriticalExtensionType() {
        return new NoncriticalExtensionType();
    }

    /**
     * Create an instance of {@link AgreementResponderIdentifierType }
     * 
     */
    public AgreementResponderIdentifierType createAgreementResponderIdentifierType() {
        return new AgreementResponderIdentifierType();
    }

    /**
     * Create an instance of {@link PreferenceType }
     * 
     */
    public PreferenceType createPreferenceType() {
        return new PreferenceType();
    }

    /**
     * Create an instance of {@link TermTreeType }
     * 
     */
    public TermTreeType createTermTreeType() {
        return new TermTreeType();
    }

    /**
     * Create an instance of {@link ServiceDescriptionTermType }
     * 
     */
    public ServiceDescriptionTermType createServiceDescriptionTermType() {
        return new ServiceDescriptionTermType();
    }

    /**
     * Create an instance of {@link AgreementInitiatorIdentifierType }
     * 
     */
    public AgreementInitiatorIdentifierType createAgreementInitiatorIdentifierType() {
        return new AgreementInitiatorIdentifierType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TermTreeType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "Terms")
    public JAXBElement<TermTreeType> createTerms(TermTreeType value) {
        // The null third argument marks a global element, allowed wherever the schema permits it.
        // The scoped methods further down pass TermCompositorType.class instead.
        return new JAXBElement<TermTreeType>(_Terms_QNAME, TermTreeType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ServiceLevelObjectiveType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "ServiceLevelObjective")
    public JAXBElement<ServiceLevelObjectiveType> createServiceLevelObjective(ServiceLevelObjectiveType value) {
        return new JAXBElement<ServiceLevelObjectiveType>(_ServiceLevelObjective_QNAME, ServiceLevelObjectiveType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AgreementTemplateType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "Template")
    public JAXBElement<AgreementTemplateType> createTemplate(AgreementTemplateType value) {
        return new JAXBElement<AgreementTemplateType>(_Template_QNAME, AgreementTemplateType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link NoncriticalExtensionType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "NoncriticalExtensions")
    public JAXBElement<NoncriticalExtensionType> createNoncriticalExtensions(NoncriticalExtensionType value) {
        // NoncriticalExtensions wraps NoncriticalExtensionType, so its wildcard content goes out
        // under this element name.
        return new JAXBElement<NoncriticalExtensionType>(_NoncriticalExtensions_QNAME, NoncriticalExtensionType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AgreementContextType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "Context")
    public JAXBElement<AgreementContextType> createContext(AgreementContextType value) {
        return new JAXBElement<AgreementContextType>(_Context_QNAME, AgreementContextType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ContinuingFaultType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "ContinuingFault")
    public JAXBElement<ContinuingFaultType> createContinuingFault(ContinuingFaultType value) {
        return new JAXBElement<ContinuingFaultType>(_ContinuingFault_QNAME, ContinuingFaultType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "Name")
    public JAXBElement<String> createName(String value) {
        // Name, Location and AgreementId all wrap a plain String, so the QName is the only thing
        // that tells them apart on output.
        return new JAXBElement<String>(_Name_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AgreementType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "AgreementOffer")
    public JAXBElement<AgreementType> createAgreementOffer(AgreementType value) {
        // AgreementOffer reuses AgreementType, so the element name, not the Java class, decides
        // which element is written.
        return new JAXBElement<AgreementType>(_AgreementOffer_QNAME, AgreementType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "Constraint")
    public JAXBElement<Object> createConstraint(Object value) {
        // The declared type is Object, so any value is accepted. How it is written depends on its
        // runtime type and on whether the context knows that type.
        return new JAXBElement<Object>(_Constraint_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "QualifyingCondition")
    public JAXBElement<Object> createQualifyingCondition(Object value) {
        // QualifyingCondition is untyped like Constraint, so the value's runtime type decides its
        // XML form.
        return new JAXBElement<Object>(_QualifyingCondition_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TermCompositorType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "All")
    public JAXBElement<TermCompositorType> createAll(TermCompositorType value) {
        // All, OneOrMore and ExactlyOne all wrap TermCompositorType. The wrapping QName alone
        // selects the compositor, so call the method for the element you intend.
        return new JAXBElement<TermCompositorType>(_All_QNAME, TermCompositorType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "Location")
    public JAXBElement<String> createLocation(String value) {
        return new JAXBElement<String>(_Location_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "AgreementId")
    public JAXBElement<String> createAgreementId(String value) {
        return new JAXBElement<String>(_AgreementId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ServiceDescriptionTermType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "ServiceDescriptionTerm", scope = TermCompositorType.class)
    public JAXBElement<ServiceDescriptionTermType> createTermCompositorTypeServiceDescriptionTerm(ServiceDescriptionTermType value) {
        // This declaration applies only to ServiceDescriptionTerm children of a
        // TermCompositorType. JAXB uses the scope to resolve that name in that position only.
        return new JAXBElement<ServiceDescriptionTermType>(_TermCompositorTypeServiceDescriptionTerm_QNAME, ServiceDescriptionTermType.class, TermCompositorType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ServicePropertiesType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "ServiceProperties", scope = TermCompositorType.class)
    public JAXBElement<ServicePropertiesType> createTermCompositorTypeServiceProperties(ServicePropertiesType value) {
        // ServiceProperties is scoped to TermCompositorType content, like the other compositor
        // children.
        return new JAXBElement<ServicePropertiesType>(_TermCompositorTypeServiceProperties_QNAME, ServicePropertiesType.class, TermCompositorType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TermCompositorType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "OneOrMore", scope = TermCompositorType.class)
    public JAXBElement<TermCompositorType> createTermCompositorTypeOneOrMore(TermCompositorType value) {
        // A OneOrMore compositor is itself a TermCompositorType, so compositors can nest inside
        // one another.
        return new JAXBElement<TermCompositorType>(_TermCompositorTypeOneOrMore_QNAME, TermCompositorType.class, TermCompositorType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ServiceReferenceType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "ServiceReference", scope = TermCompositorType.class)
    public JAXBElement<ServiceReferenceType> createTermCompositorTypeServiceReference(ServiceReferenceType value) {
        // ServiceReference is scoped to compositor content, the same way as
        // ServiceDescriptionTerm.
        return new JAXBElement<ServiceReferenceType>(_TermCompositorTypeServiceReference_QNAME, ServiceReferenceType.class, TermCompositorType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TermCompositorType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "ExactlyOne", scope = TermCompositorType.class)
    public JAXBElement<TermCompositorType> createTermCompositorTypeExactlyOne(TermCompositorType value) {
        // ExactlyOne nests like OneOrMore, and only its QName separates it from OneOrMore and All.
        return new JAXBElement<TermCompositorType>(_TermCompositorTypeExactlyOne_QNAME, TermCompositorType.class, TermCompositorType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GuaranteeTermType }{@code >}}
     * as a document of its own.
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "GuaranteeTerm")
    public JAXBElement<GuaranteeTermType> createGuaranteeTerm(GuaranteeTermType value) {
        return new JAXBElement<GuaranteeTermType>(_GuaranteeTerm_QNAME, GuaranteeTermType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GuaranteeTermType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", name = "GuaranteeTerm", scope = TermCompositorType.class)
    public JAXBElement<GuaranteeTermType> createTermCompositorTypeGuaranteeTerm(GuaranteeTermType value) {
        // GuaranteeTerm is valid here only inside TermCompositorType content, because of its
        // scope.
        return new JAXBElement<GuaranteeTermType>(_TermCompositorTypeGuaranteeTerm_QNAME, GuaranteeTermType.class, TermCompositorType.class, value);
    }

}
