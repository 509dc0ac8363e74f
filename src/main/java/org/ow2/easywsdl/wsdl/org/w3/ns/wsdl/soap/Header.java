/*
 * JAXB- and JPA-mapped model of a header declaration that names a qualified element and carries
 * optional mustUnderstand and required flags. JAXB binds the three fields directly, while JPA uses
 * the getters. The element QName is transient there and reaches the ELEMENTELEMENT column as a
 * String through getElementElement and setElementElement. The toString, equals and hashCode
 * overloads pass one builder to the superclass first and then append element, mustUnderstand and
 * required in that order, so all three use the same values.
 */
package org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.soap;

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
 * FIELD access makes JAXB bind the fields, not the getters, so the String view of element is not
 * written to XML. The entity name differs from the HTTP Header entity so both classes can coexist.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "header")
@Entity(name = "org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.soap.Header")
@Table(name = "HEADER")
public class Header
    extends ExtensibleDocumentedType
    implements Equals, HashCode, ToString
{

    /**
     * Required in the XML binding only; setElement accepts null without a check.
     */
    @XmlAttribute(required = true)
    protected QName element;
    /**
     * Both Boolean flags stay null when their attributes are absent and no default is applied, so
     * the is-getters can return null.
     */
    @XmlAttribute
    protected Boolean mustUnderstand;
    @XmlAttribute
    protected Boolean required;

    /**
     * Gets the value of the element property.
     * 
     * @return
     *         possible object is
     *         {@link QName }
     *         
     */
    @Transient
    public QName getElement() {
        return element;
    }

    /**
     * Sets the value of the element property.
     * 
     * @param value
     *            allowed object is
     *            {@link QName }
     *         
     */
    public void setElement(QName value) {
        this.element = value;
    }

    /**
     * Gets the value of the mustUnderstand property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    @Basic
    @Column(name = "MUSTUNDERSTAND")
    public Boolean isMustUnderstand() {
        return mustUnderstand;
    }

    /**
     * Sets the value of the mustUnderstand property.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *         
     */
    public void setMustUnderstand(Boolean value) {
        this.mustUnderstand = value;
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
     * The superclass writes its values first into the shared builder, then element, mustUnderstand
     * and required follow.
     */
    public void toString(ToStringBuilder toStringBuilder) {
        super.toString(toStringBuilder);
        {
            QName theElement;
            theElement = this.getElement();
            toStringBuilder.append("element", theElement);
        }
        {
            Boolean theMustUnderstand;
            theMustUnderstand = this.isMustUnderstand();
            toStringBuilder.append("mustUnderstand", theMustUnderstand);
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
     * A non-Header forces the builder to unequal, the same instance leaves it untouched, and
     * otherwise inherited values are compared before the three own fields. For example, equal
     * elements with mustUnderstand FALSE against null make the result unequal.
     */
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if ((!(object instanceof Header))) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        super.equals(object, equalsBuilder);
        final Header that = ((Header) object);
        {
            QName lhsElement;
            lhsElement = this.getElement();
            QName rhsElement;
            rhsElement = that.getElement();
            equalsBuilder.append(lhsElement, rhsElement);
        }
        {
            Boolean lhsMustUnderstand;
            lhsMustUnderstand = this.isMustUnderstand();
            Boolean rhsMustUnderstand;
            rhsMustUnderstand = that.isMustUnderstand();
            equalsBuilder.append(lhsMustUnderstand, rhsMustUnderstand);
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
     * Answers false for null or other types, and true for the same instance, before building any
     * comparison.
     */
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
     * Uses the same inherited values and the same three fields as equals, which keeps hash codes
     * consistent for equal objects.
     */
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        super.hashCode(hashCodeBuilder);
        {
            QName theElement;
            theElement = this.getElement();
            hashCodeBuilder.append(theElement);
        }
        {
            Boolean theMustUnderstand;
            theMustUnderstand = this.isMustUnderstand();
            hashCodeBuilder.append(theMustUnderstand);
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
     * Persisted String form of element, produced by the QNameAsString adapter because the QName
     * getter is excluded from JPA mapping.
     */
    @Basic
    @Column(name = "ELEMENTELEMENT")
    public String getElementElement() {
        return ((String) XmlAdapterUtils.unmarshall(QNameAsString.class, getElement()));
    }

    /**
     * Turns the stored String back into a QName through the same adapter and sets it through
     * setElement.
     */
    public void setElementElement(String target) {
        setElement(((QName) XmlAdapterUtils.marshall(QNameAsString.class, target)));
    }

}
