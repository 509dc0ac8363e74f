package org.evnetro.schemas.graap._2007._03.ws_agreement;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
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

/**
 * WS-Addressing Reference to the agreement responder.
 * 			
 * 
 * <p>Java class for AgreementResponderIdentifierType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgreementResponderIdentifierType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Reference" type="{http://www.w3.org/2005/08/addressing}EndpointReferenceType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgreementResponderIdentifierType", propOrder = {
    "reference"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementResponderIdentifierType")
@Table(name = "AGREEMENTRESPONDERIDENTIFIER_0")
@Inheritance(strategy = InheritanceType.JOINED)
public class AgreementResponderIdentifierType implements Equals, HashCode, ToString
{

	
    // Required by the schema but typed as Object. JAXB uses the field, while JPA maps only the
    // getters, so the value is stored only as the REFERENCEOBJECT string.
    @XmlElement(name = "Reference", required = true)
    protected Object reference;
    // Database key, kept out of XML; it stays null until the provider assigns it on persist.
    @XmlTransient
    protected Long hjid;

    /**
     * Gets the value of the reference property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    @Transient
    public Object getReference() {
        return reference;
    }

    /**
     * Sets the value of the reference property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setReference(Object value) {
        this.reference = value;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public void toString(ToStringBuilder toStringBuilder) {
        {
            Object theReference;
            theReference = this.getReference();
            toStringBuilder.append("reference", theReference);
        }
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    @Override
    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    /**
     * Equals method for 'AgreementResponderIdentifierType'
     * @param that
     *     Object for comparison
     * @param equalsBuilder
     *     Apache Commons equals builder
     * 
     */
    public void equals(final Object that, final EqualsBuilder equalsBuilder) {
        // instanceof also rejects null, and appendSuper(false) makes the comparison unequal. Only
        // reference is compared, so two rows with different hjid values can still be equal.
        if (!(that instanceof AgreementResponderIdentifierType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == that) {
            return ;
        }
        final AgreementResponderIdentifierType theAgreementResponderIdentifierType = ((AgreementResponderIdentifierType) that);
        equalsBuilder.append(this.getReference(), theAgreementResponderIdentifierType.getReference());
    }

    /**
     * Equals method for 'AgreementResponderIdentifierType'
     * @param object
     *     Object for comparison
     * 
     */
    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof AgreementResponderIdentifierType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Repeats the type and identity checks so those cases return before a builder is made.
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    /**
     * Hash Code method for 'AgreementResponderIdentifierType'
     * @param hashCodeBuilder
     *     Apache Commons hashCode builder
     * 
     */
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
        // Must use the same property as equals so equal objects get equal hash codes.
        hashCodeBuilder.append(this.getReference());
    }

    /**
     * Hash Code method for 'AgreementResponderIdentifierType'
     * 
     */
    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid() {
        return this.hjid;
    }

    public void setHjid(Long value) {
        this.hjid = value;
    }

    @Basic
    @Column(name = "REFERENCEOBJECT")
    public String getReferenceObject() {
        // Converted to a string through JAXBContextUtils with the colon-separated context path. A
        // reference that isMarshallable rejects is written as null and does not survive a reload.
        if (JAXBContextUtils.isMarshallable("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getReference())) {
            return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getReference());
        }
        return null;
    }

    public void setReferenceObject(String target) {
        if (target!= null) {
            // A null column is ignored rather than clearing reference. The context path must match
            // the getter's for the stored string to convert back.
            this.setReference(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
        }
    }

}
