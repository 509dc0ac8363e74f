package org.w3._2005._08.addressing;

import java.util.HashMap;
import java.util.Map;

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
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.namespace.QName;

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
 * <p>Java class for AttributedURIType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AttributedURIType"&gt;
 *   &lt;simpleContent&gt;
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema&gt;anyURI"&gt;
 *     &lt;/extension&gt;
 *   &lt;/simpleContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributedURIType", propOrder = {
				"value"
						})
@Entity(name = "org.w3._2005._08.addressing.AttributedURIType")
@Table(name = "ATTRIBUTEDURITYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class AttributedURIType
				implements Equals, HashCode, ToString {

    // The URI is the element's text content, not a child element.
    @XmlValue
    @XmlSchemaType(name = "anyURI")
    protected String value;
    // Unbound attributes collect here. The map is not persisted and plays no part in equality,
    // hashing or toString.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();
    // Database identity only. It is never marshalled and not part of equality.
    @XmlTransient
    protected Long hjid;

    /**
     * Gets the value of the value property.
     *
     * <p>
     *
     * @return a {@link java.lang.String} object.
     */
    @Basic
    @Column(name = "VALUE_")
    public String getValue() {
	return value;
    }

    /**
     * Sets the value of the value property.
     *
     * <p>
     *
     * @param value a {@link java.lang.String} object.
     */
    public void setValue(String value) {
	this.value = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     *
     * <p>the map is keyed by the name of the attribute and the value is the string value of the attribute.
     *
     * <p>the map returned by this method is live, and you can add new attribute by updating the map directly. Because of this design,
     * there's no setter.
     *
     *
     * @return a {@link java.util.Map} object.
     */
    @Transient
    public Map<QName, String> getOtherAttributes() {
	return otherAttributes;
    }

    /** {@inheritDoc} */
    public void toString(final ToStringBuilder toStringBuilder) {
	final String theValue = this.getValue();
	toStringBuilder.append("value", theValue);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
	final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
	toString(toStringBuilder);
	return toStringBuilder.toString();
    }

    /** {@inheritDoc} */
    public void equals(Object object, final EqualsBuilder equalsBuilder) {
	if (!(object instanceof AttributedURIType)) {
	    equalsBuilder.appendSuper(false);
	    return;
	}
	if (this == object) {
	    return;
	}
	final AttributedURIType that = ((AttributedURIType) object);
	equalsBuilder.append((this.getValue()), (that.getValue()));
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object object) {
	if (!(object instanceof AttributedURIType)) {
	    return false;
	}
	if (this == object) {
	    return true;
	}
	final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
	equals(object, equalsBuilder);
	return equalsBuilder.isEquals();
    }

    /** {@inheritDoc} */
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
	hashCodeBuilder.append((this.getValue()));
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
	final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
	hashCode(hashCodeBuilder);
	return hashCodeBuilder.toHashCode();
    }

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid() {
	return hjid;
    }

    public void setHjid(Long value) {
	this.hjid = value;
    }

}
