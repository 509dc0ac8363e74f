/*
 * JAXB- and JPA-mapped model of a header declaration with a name, a qualified type and an optional
 * required flag. JAXB reads and writes the three fields directly. JPA mapping sits on the getters,
 * where the QName type is transient and is stored as a String column through getTypeElement and
 * setTypeElement. The toString, equals and hashCode overloads each pass one builder to the
 * superclass first and then append name, type and required in that order, so equality and hashing
 * cover the same values.
 */
package org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.http;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.QNameAsString;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.XmlAdapterUtils;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;
import org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.ExtensibleDocumentedType;

/**
 * FIELD access makes JAXB bind the fields rather than the getters, so getTypeElement never appears
 * in XML. The empty type name makes the type anonymous, reachable only through the root element
 * header.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "header")
@Entity(name = "org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.http.Header")
@Table(name = "HTTPHEADER")
public class Header
    extends ExtensibleDocumentedType
    implements Equals, HashCode, ToString
{

    /**
     * Marked required for the XML binding, but setName accepts null and nothing in this class
     * checks it.
     */
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected QName type;
    /**
     * Stays null when the attribute is absent and no default is applied, so callers of isRequired
     * must handle null as well as true and false.
     */
    @XmlAttribute
    protected Boolean required;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    @Basic
    @Column(name = "NAME_")
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *         
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *         possible object is
     *         {@link QName }
     *         
     */
    @Transient
    public QName getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is
     *            {@link QName }
     *         
     */
    public void setType(QName value) {
        this.type = value;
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

    /**
     * This builder-taking form lets the superclass add its values first into the same builder;
     * this class then appends its three fields under their names.
     */
    public void toString(ToStringBuilder toStringBuilder) {
        super.toString(toStringBuilder);
        {
            String theName;
            theName = this.getName();
            toStringBuilder.append("name", theName);
        }
        {
            QName theType;
            theType = this.getType();
            toStringBuilder.append("type", theType);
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
     * Accumulates the comparison into the given builder. A non-Header marks it unequal, the same
     * instance adds nothing, and otherwise the inherited values and then name, type and required
     * are compared in pairs.
     */
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if ((!(object instanceof Header))) {
            equalsBuilder.appendSuper(false);
            return;
        }
        // Identity needs no field comparison, so the builder is left as the caller passed it.
        if (this == object) {
            return;
        }
        super.equals(object, equalsBuilder);
        final Header that = ((Header) object);
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            equalsBuilder.append(lhsName, rhsName);
        }
        {
            QName lhsType;
            lhsType = this.getType();
            QName rhsType;
            rhsType = that.getType();
            equalsBuilder.append(lhsType, rhsType);
        }
        {
            // For example, two headers both named X with no type compare unequal at this step if
            // required is null on one and TRUE on the other, since null differs from TRUE.
            Boolean lhsRequired;
            lhsRequired = this.isRequired();
            Boolean rhsRequired;
            rhsRequired = that.isRequired();
            equalsBuilder.append(lhsRequired, rhsRequired);
        }
    }

    public boolean equals(Object object) {
        if ((!(object instanceof Header))) {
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
     * Appends the same inherited values and the same three fields as the equals overload, so
     * objects that compare equal also hash equal.
     */
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        super.hashCode(hashCodeBuilder);
        {
            String theName;
            theName = this.getName();
            hashCodeBuilder.append(theName);
        }
        {
            QName theType;
            theType = this.getType();
            hashCodeBuilder.append(theType);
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

    /**
     * Persisted form of the type property. The QName getter is transient, so the TYPEELEMENT
     * column is filled from this String, converted through the QNameAsString adapter.
     */
    @Basic
    @Column(name = "TYPEELEMENT")
    public String getTypeElement() {
        return ((String) XmlAdapterUtils.unmarshall(QNameAsString.class, getType()));
    }

    /**
     * Converts the stored String back to a QName through the same adapter and assigns it with
     * setType, so loading from the database restores the XML-facing field.
     */
    public void setTypeElement(String target) {
        setType(((QName) XmlAdapterUtils.marshall(QNameAsString.class, target)));
    }

}
