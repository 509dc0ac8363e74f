/*
 * Describes a guarantee term that extends TermType, mapping it to XML through JAXB fields and to
 * the GUARANTEETERMTYPE table through JPA. Service scopes go to a join table. The service level
 * objective and business value list are linked rows saved with the term through cascades, and the
 * obligated role is stored as the enum constant's name. The untyped qualifying condition has no
 * direct mapping, so it is transient for JPA and reaches the database as text through
 * getQualifyingConditionObject and setQualifyingConditionObject. toString, equals and hashCode
 * first hand the builder to TermType and then add this class's five properties in the same order.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.hyperjaxb3.xml.bind.JAXBContextUtils;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GuaranteeTermType", propOrder = {
    "serviceScope",
    "qualifyingCondition",
    "serviceLevelObjective",
    "businessValueList"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.GuaranteeTermType")
@Table(name = "GUARANTEETERMTYPE")
public class GuaranteeTermType
    extends TermType
    implements Equals, HashCode, ToString
{

    // Can stay null until getServiceScope first creates it, so callers cannot tell an unset scope
    // from an empty one.
    @XmlElement(name = "ServiceScope")
    protected List<ServiceSelectorType> serviceScope;
    // Any Object is allowed here, which is why it is persisted only in text form through the
    // QUALIFYINGCONDITIONOBJECT column.
    @XmlElement(name = "QualifyingCondition")
    protected Object qualifyingCondition;
    // required = true marks the element as mandatory in the XML binding, but the setter still
    // accepts null.
    @XmlElement(name = "ServiceLevelObjective", required = true)
    protected ServiceLevelObjectiveType serviceLevelObjective;
    @XmlElement(name = "BusinessValueList", required = true)
    protected BusinessValueListType businessValueList;
    // Sent as a namespace-qualified XML attribute rather than an element, which is why it does not
    // appear in propOrder.
    @XmlAttribute(name = "Obligated", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement")
    protected ServiceRoleType obligated;

    /**
     * Gets the value of the serviceScope property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServiceScope().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServiceSelectorType }
     * 
     */
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "GUARANTEETERMTYPE_SERVICESCO_0", joinColumns = {
        @JoinColumn(name = "PARENT_GUARANTEETERMTYPE_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_SERVICESELECTORTYPE_ID")
    })
    @OrderBy
    public List<ServiceSelectorType> getServiceScope() {
        // Lazy creation keeps this getter from returning null. setServiceScope(null) followed by
        // this call yields a fresh empty list.
        if (serviceScope == null) {
            serviceScope = new ArrayList<ServiceSelectorType>();
        }
        return this.serviceScope;
    }

    public void setServiceScope(List<ServiceSelectorType> serviceScope) {
        this.serviceScope = serviceScope;
    }

    /**
     * Gets the value of the qualifyingCondition property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    @Transient
    public Object getQualifyingCondition() {
        // JPA skips this getter because of Transient, so the stored value travels through
        // getQualifyingConditionObject instead.
        return qualifyingCondition;
    }

    /**
     * Sets the value of the qualifyingCondition property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setQualifyingCondition(Object value) {
        this.qualifyingCondition = value;
    }

    /**
     * Gets the value of the serviceLevelObjective property.
     * 
     * @return
     *     possible object is
     *     {@link ServiceLevelObjectiveType }
     *     
     */
    @ManyToOne(cascade = {
        CascadeType.ALL
    })
    @JoinColumn(name = "SERVICELEVELOBJECTIVE_SERVIC_0")
    public ServiceLevelObjectiveType getServiceLevelObjective() {
        // Many-to-one with cascade ALL, so persisting, merging or removing the term carries the
        // same operation to the linked objective row through the SERVICELEVELOBJECTIVE_SERVIC_0
        // column.
        return serviceLevelObjective;
    }

    /**
     * Sets the value of the serviceLevelObjective property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServiceLevelObjectiveType }
     *     
     */
    public void setServiceLevelObjective(ServiceLevelObjectiveType value) {
        this.serviceLevelObjective = value;
    }

    /**
     * Gets the value of the businessValueList property.
     * 
     * @return
     *     possible object is
     *     {@link BusinessValueListType }
     *     
     */
    @ManyToOne(cascade = {
        CascadeType.ALL
    })
    @JoinColumn(name = "BUSINESSVALUELIST_BUSINESSVA_0")
    public BusinessValueListType getBusinessValueList() {
        // Same cascade rule as the service level objective, applied to the linked business value
        // list row.
        return businessValueList;
    }

    /**
     * Sets the value of the businessValueList property.
     * 
     * @param value
     *     allowed object is
     *     {@link BusinessValueListType }
     *     
     */
    public void setBusinessValueList(BusinessValueListType value) {
        this.businessValueList = value;
    }

    /**
     * Gets the value of the obligated property.
     * 
     * @return
     *     possible object is
     *     {@link ServiceRoleType }
     *     
     */
    @Basic
    @Column(name = "OBLIGATED")
    @Enumerated(EnumType.STRING)
    public ServiceRoleType getObligated() {
        // EnumType.STRING stores the constant's name. Renaming a ServiceRoleType constant makes
        // existing rows stop matching it, while reordering the constants leaves them unaffected.
        return obligated;
    }

    /**
     * Sets the value of the obligated property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServiceRoleType }
     *     
     */
    public void setObligated(ServiceRoleType value) {
        this.obligated = value;
    }

    public void toString(ToStringBuilder toStringBuilder) {
        // The parent appends first, so the text lists TermType's content before this class's five
        // properties.
        super.toString(toStringBuilder);
        {
            List<ServiceSelectorType> theServiceScope;
            // Reading through the getter turns an unset scope into an empty list, which printing
            // creates as a side effect.
            theServiceScope = this.getServiceScope();
            toStringBuilder.append("serviceScope", theServiceScope);
        }
        {
            Object theQualifyingCondition;
            theQualifyingCondition = this.getQualifyingCondition();
            toStringBuilder.append("qualifyingCondition", theQualifyingCondition);
        }
        {
            ServiceLevelObjectiveType theServiceLevelObjective;
            theServiceLevelObjective = this.getServiceLevelObjective();
            toStringBuilder.append("serviceLevelObjective", theServiceLevelObjective);
        }
        {
            BusinessValueListType theBusinessValueList;
            theBusinessValueList = this.getBusinessValueList();
            toStringBuilder.append("businessValueList", theBusinessValueList);
        }
        {
            ServiceRoleType theObligated;
            theObligated = this.getObligated();
            toStringBuilder.append("obligated", theObligated);
        }
    }

    public String toString() {
        ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // An argument that is not a GuaranteeTermType sets the builder to false. The same instance
    // adds nothing and leaves the builder's current result unchanged.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof GuaranteeTermType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        // TermType compares its own fields into the same builder before the five properties below.
        // A mismatch at any step makes the final isEquals false.
        super.equals(object, equalsBuilder);
        final GuaranteeTermType that = ((GuaranteeTermType) object);
        {
            List<ServiceSelectorType> lhsServiceScope;
            // Scopes are read through getters, so a null list on one side matches an empty list on
            // the other.
            lhsServiceScope = this.getServiceScope();
            List<ServiceSelectorType> rhsServiceScope;
            rhsServiceScope = that.getServiceScope();
            equalsBuilder.append(lhsServiceScope, rhsServiceScope);
        }
        {
            Object lhsQualifyingCondition;
            lhsQualifyingCondition = this.getQualifyingCondition();
            Object rhsQualifyingCondition;
            rhsQualifyingCondition = that.getQualifyingCondition();
            equalsBuilder.append(lhsQualifyingCondition, rhsQualifyingCondition);
        }
        {
            ServiceLevelObjectiveType lhsServiceLevelObjective;
            lhsServiceLevelObjective = this.getServiceLevelObjective();
            ServiceLevelObjectiveType rhsServiceLevelObjective;
            rhsServiceLevelObjective = that.getServiceLevelObjective();
            equalsBuilder.append(lhsServiceLevelObjective, rhsServiceLevelObjective);
        }
        {
            BusinessValueListType lhsBusinessValueList;
            lhsBusinessValueList = this.getBusinessValueList();
            BusinessValueListType rhsBusinessValueList;
            rhsBusinessValueList = that.getBusinessValueList();
            equalsBuilder.append(lhsBusinessValueList, rhsBusinessValueList);
        }
        {
            ServiceRoleType lhsObligated;
            lhsObligated = this.getObligated();
            ServiceRoleType rhsObligated;
            rhsObligated = that.getObligated();
            equalsBuilder.append(lhsObligated, rhsObligated);
        }
    }

    // Both checks are repeated here so these cases return without building a JAXBEqualsBuilder.
    // Otherwise the result is whatever the builder form accumulates.
    public boolean equals(Object object) {
        if (!(object instanceof GuaranteeTermType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        // Starts from TermType's contribution, then adds the same five properties that equals
        // compares, so equal terms keep equal hash codes.
        super.hashCode(hashCodeBuilder);
        {
            List<ServiceSelectorType> theServiceScope;
            theServiceScope = this.getServiceScope();
            hashCodeBuilder.append(theServiceScope);
        }
        {
            Object theQualifyingCondition;
            theQualifyingCondition = this.getQualifyingCondition();
            hashCodeBuilder.append(theQualifyingCondition);
        }
        {
            ServiceLevelObjectiveType theServiceLevelObjective;
            theServiceLevelObjective = this.getServiceLevelObjective();
            hashCodeBuilder.append(theServiceLevelObjective);
        }
        {
            BusinessValueListType theBusinessValueList;
            theBusinessValueList = this.getBusinessValueList();
            hashCodeBuilder.append(theBusinessValueList);
        }
        {
            ServiceRoleType theObligated;
            theObligated = this.getObligated();
            hashCodeBuilder.append(theObligated);
        }
    }

    // Uses a fresh JAXBHashCodeBuilder on each call, so the value follows the current properties
    // and changes when any of them changes, including the contents of the live scope list.
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    @Basic
    @Column(name = "QUALIFYINGCONDITIONOBJECT")
    public String getQualifyingConditionObject() {
        // Turns the condition into text only when JAXBContextUtils.isMarshallable accepts it for
        // the colon-separated JAXB context path. Otherwise the column is written as null and the
        // condition is not kept in the database.
        if (JAXBContextUtils.isMarshallable("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getQualifyingCondition())) {
            return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getQualifyingCondition());
        } else {
            return null;
        }
    }

    public void setQualifyingConditionObject(String target) {
        // A null column is skipped rather than clearing the property. A term loaded with no stored
        // condition therefore keeps its current qualifyingCondition, which for a new instance is
        // null.
        if (target!= null) {
            setQualifyingCondition(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
        }
    }

}
