/*
 * JAXB- and JPA-mapped model of a module reference, holding a required ref string and an optional
 * required flag. Both fields are plain values, so JPA stores them directly in columns REF_ and
 * REQUIRED without any conversion. The toString, equals and hashCode overloads hand one builder to
 * the superclass first and then append ref and required in that order, so equal modules also hash
 * equally.
 */
package org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.soap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
import org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.ExtensibleDocumentedType;

/**
 * FIELD access binds the fields for XML, while the JPA column annotations on the getters define
 * the table MODULE_ mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "module")
@Entity(name = "org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.soap.Module")
@Table(name = "MODULE_")
public class Module
    extends ExtensibleDocumentedType
    implements Equals, HashCode, ToString
{

    /**
     * The schema type is anyURI, but the field is a plain String and setRef does no syntax check.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String ref;
    /**
     * Stays null when the attribute is absent; isRequired returns that null rather than false.
     */
    @XmlAttribute
    protected Boolean required;

    /**
     * Gets the value of the ref property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    @Basic
    @Column(name = "REF_")
    public String getRef() {
        return ref;
    }

    /**
     * Sets the value of the ref property.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *         
     */
    public void setRef(String value) {
        this.ref = value;
    }

    /**
     * Gets the value of the required property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    @Basic
    @Column(name = "REQUIRED")
    public Boolean isRequired() {
        return required;
    }

    /**
     * Sets the value of the required property.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *         
     */
    public void setRequired(Boolean value) {
        this.required = value;
    }

    public void toString(ToStringBuilder toStringBuilder) {
        super.toString(toStringBuilder);
        {
            String theRef;
            theRef = this.getRef();
            toStringBuilder.append("ref", theRef);
        }
        {
            Boolean theRequired;
            theRequired = this.isRequired();
            toStringBuilder.append("required", theRequired);
        }
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    /**
     * A non-Module marks the builder unequal and the same instance adds nothing. Otherwise
     * inherited values are compared, then ref, then required, so two modules with the same ref but
     * required TRUE and null are unequal.
     */
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if ((!(object instanceof Module))) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        super.equals(object, equalsBuilder);
        final Module that = ((Module) object);
        {
            String lhsRef;
            lhsRef = this.getRef();
            String rhsRef;
            rhsRef = that.getRef();
            equalsBuilder.append(lhsRef, rhsRef);
        }
        {
            Boolean lhsRequired;
            lhsRequired = this.isRequired();
            Boolean rhsRequired;
            rhsRequired = that.isRequired();
            equalsBuilder.append(lhsRequired, rhsRequired);
        }
    }

    /**
     * Handles null and foreign types and identity directly, and builds a comparison only for
     * distinct Module instances.
     */
    public boolean equals(Object object) {
        if ((!(object instanceof Module))) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    /**
     * Mirrors the values compared in equals: inherited ones first, then ref and required.
     */
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        super.hashCode(hashCodeBuilder);
        {
            String theRef;
            theRef = this.getRef();
            hashCodeBuilder.append(theRef);
        }
        {
            Boolean theRequired;
            theRequired = this.isRequired();
            hashCodeBuilder.append(theRequired);
        }
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

}
