/*
 * Holds a provider name and a WSDL URI, both required child elements in that order, stored as
 * columns of REFERENCEPROPERTIES. JAXB reads and writes the fields directly, while JPA goes
 * through the annotated getters; the generated hjid key sits beside them and stays out of XML.
 * Equality, hash code and text form cover both strings and ignore hjid, so two rows with the same
 * values but different keys are equal. ObjectFactory.createReferenceProperties wraps an instance
 * as the referenceProperties element.
 */
package sla.sellefen.com.agreementextensions;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;

/**
 * 
 *                 ReferenceProperties contains the "key" giving access to the appropriate web service
 *             
 * 
 * <p>Java class for ReferenceProperties complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ReferenceProperties">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="providerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="wsdlUri" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceProperties", propOrder = {
    "providerName",
    "wsdlUri"
})
@Entity(name = "sla.sellefen.com.agreementextensions.ReferenceProperties")
@Table(name = "REFERENCEPROPERTIES")
@Inheritance(strategy = InheritanceType.JOINED)
public class ReferenceProperties implements Equals, HashCode, ToString
{

    // Required by the schema, but nothing here enforces it: the field starts null and the setter
    // accepts null.
    @XmlElement(required = true)
    protected String providerName;
    // Typed anyURI in the schema but held as a plain String, so this class performs no URI syntax
    // check.
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String wsdlUri;
    // Generated key, null until the row is persisted; XmlTransient keeps it out of XML.
    @XmlTransient
    protected Long hjid;

    /**
     * Gets the value of the providerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Basic
    @Column(name = "PROVIDERNAME")
    public String getProviderName() {
        return providerName;
    }

    /**
     * Sets the value of the providerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProviderName(String value) {
        this.providerName = value;
    }

    /**
     * Gets the value of the wsdlUri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Basic
    @Column(name = "WSDLURI")
    public String getWsdlUri() {
        return wsdlUri;
    }

    /**
     * Sets the value of the wsdlUri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWsdlUri(String value) {
        this.wsdlUri = value;
    }

    // Appends providerName and then wsdlUri; a null value is passed to the builder as is.
    public void toString(ToStringBuilder toStringBuilder) {
        String theProviderName;
        theProviderName = this.getProviderName();
        toStringBuilder.append("providerName", theProviderName);
        String theWsdlUri;
        theWsdlUri = this.getWsdlUri();
        toStringBuilder.append("wsdlUri", theWsdlUri);
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof ReferenceProperties)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final ReferenceProperties that = ((ReferenceProperties) object);
        String lhsProviderName;
        lhsProviderName = this.getProviderName();
        String rhsProviderName;
        rhsProviderName = that.getProviderName();
        equalsBuilder.append(lhsProviderName, rhsProviderName);
        String lhsWsdlUri;
        lhsWsdlUri = this.getWsdlUri();
        String rhsWsdlUri;
        rhsWsdlUri = that.getWsdlUri();
        equalsBuilder.append(lhsWsdlUri, rhsWsdlUri);
    }

    @Override
    public boolean equals(Object object) {
        // The type check runs before the identity check and before any builder exists; null fails
        // instanceof and gives false.
        if (!(object instanceof ReferenceProperties)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Appends the same two strings in the same order as equals, so equal objects get equal hash
    // codes.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        String theProviderName;
        theProviderName = this.getProviderName();
        hashCodeBuilder.append(theProviderName);
        String theWsdlUri;
        theWsdlUri = this.getWsdlUri();
        hashCodeBuilder.append(theWsdlUri);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // With @Id on a getter JPA uses property access, which is why the column annotations sit on
    // getters and not on fields. GenerationType.AUTO leaves the choice of key generation to the
    // JPA provider.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid() {
        return this.hjid;
    }

    public void setHjid(Long value) {
        // Changing the key alters which row the entity maps to, but not equals or hashCode.
        this.hjid = value;
    }

}
