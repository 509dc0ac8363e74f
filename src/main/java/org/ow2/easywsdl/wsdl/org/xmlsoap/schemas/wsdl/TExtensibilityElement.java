/*
 * Abstract base for WSDL 1.1 extensibility elements, mapped both to XML through JAXB and to a
 * database table through JPA. It holds the optional wsdl:required attribute and a database key,
 * hjid. The public equals, hashCode and toString each create a builder and pass it to the overload
 * of the same name, which adds the field values. Only required takes part in those three; hjid
 * does not. With JOINED inheritance each subclass row links to this table through HJID.
 */
package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl;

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
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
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
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http.AddressType;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http.BindingType;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http.OperationType;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.ContentType;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.MultipartRelatedType;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.TMimeXml;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.THeader;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.TOperation;

/**
 * <p>Java class for tExtensibilityElement complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tExtensibilityElement">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute ref="{http://schemas.xmlsoap.org/wsdl/}required"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tExtensibilityElement")
@XmlSeeAlso({
    // Listing the subclasses here lets a JAXB context built for this class also bind them.
    AddressType.class,
    BindingType.class,
    OperationType.class,
    ContentType.class,
    MultipartRelatedType.class,
    TMimeXml.class,
    THeader.class,
    TOperation.class
})
@Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.TExtensibilityElement")
@Table(name = "TEXTENSIBILITYELEMENT")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class TExtensibilityElement implements Equals, HashCode, ToString
{

    // A Boolean wrapper rather than a primitive, so an element without the attribute reads back as
    // null instead of false.
    @XmlAttribute(namespace = "http://schemas.xmlsoap.org/wsdl/")
    protected Boolean required;
    // Kept out of XML, so it exists only for persistence.
    @XmlTransient
    protected Long hjid;

    /**
     * Gets the value of the required property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    @Basic
    @Column(name = "REQUIRED")
    public Boolean isRequired() {
        // May return null when the attribute was not present.
        return required;
    }

    /**
     * Sets the value of the required property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRequired(Boolean value) {
        this.required = value;
    }

    // Appends only required, so two elements differing only in hjid print the same.
    public void toString(ToStringBuilder toStringBuilder) {
        {
            Boolean theRequired;
            theRequired = this.isRequired();
            toStringBuilder.append("required", theRequired);
        }
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // A null or non-matching object marks the builder unequal and stops. The same instance leaves
    // the builder as it is, which keeps it equal.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof TExtensibilityElement)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        // The cast is safe once the instanceof check above has passed.
        final TExtensibilityElement that = ((TExtensibilityElement) object);
        {
            Boolean lhsRequired;
            lhsRequired = this.isRequired();
            Boolean rhsRequired;
            rhsRequired = that.isRequired();
            // EqualsBuilder treats two nulls as equal but null versus FALSE as unequal. An absent
            // attribute therefore differs from required="false".
            equalsBuilder.append(lhsRequired, rhsRequired);
        }
    }

    // The checks are repeated so that null or foreign objects return false without building a
    // builder.
    public boolean equals(Object object) {
        if (!(object instanceof TExtensibilityElement)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes only required, matching equals, so equal elements share a hash code whatever their
    // hjid.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            Boolean theRequired;
            theRequired = this.isRequired();
            hashCodeBuilder.append(theRequired);
        }
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // The persistence provider generates this value. It stays null until the entity is persisted.
    @Id
    @Column(name = "HJID")
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getHjid() {
        return hjid;
    }

    public void setHjid(Long value) {
        this.hjid = value;
    }

}
