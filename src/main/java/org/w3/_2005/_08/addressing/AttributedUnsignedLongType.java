package org.w3._2005._08.addressing;

import java.math.BigInteger;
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
 * <p>Java class for AttributedUnsignedLongType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AttributedUnsignedLongType"&gt;
 *   &lt;simpleContent&gt;
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema&gt;unsignedLong"&gt;
 *     &lt;/extension&gt;
 *   &lt;/simpleContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributedUnsignedLongType", propOrder = {
				"value"
						})
@Entity(name = "org.w3._2005._08.addressing.AttributedUnsignedLongType")
@Table(name = "ATTRIBUTEDUNSIGNEDLONGTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class AttributedUnsignedLongType
				implements Equals, HashCode, ToString {

    // The value is a BigInteger because unsignedLong reaches 18446744073709551615, beyond
    // Long.MAX_VALUE (9223372036854775807). Nothing here rejects negative or larger values.
    @XmlValue
    @XmlSchemaType(name = "unsignedLong")
    protected BigInteger value;
    // Unbound attributes collect here. The map is not persisted and not compared, hashed or
    // printed.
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
     * @return a {@link java.math.BigInteger} object.
     */
    @Basic
    @Column(name = "VALUE_", scale = 0)
    public BigInteger getValue() {
	// With scale 0 the column holds whole numbers only, matching the integral schema type.
	return value;
    }

    /**
     * Sets the value of the value property.
     *
     * <p>
     *
     * @param value a {@link java.math.BigInteger} object.
     */
    public void setValue(BigInteger value) {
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
	final BigInteger theValue = this.getValue();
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
	if (!(object instanceof AttributedUnsignedLongType)) {
	    equalsBuilder.appendSuper(false);
	    return;
	}
	if (this == object) {
	    return;
	}
	final AttributedUnsignedLongType that = ((AttributedUnsignedLongType) object);
	// BigInteger equality is by numeric value, so 7 parsed from "007" equals 7.
	equalsBuilder.append((this.getValue()), (that.getValue()));
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object object) {
	if (!(object instanceof AttributedUnsignedLongType)) {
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
	// The hash uses only the value, consistent with equals. Attributes and the id do not affect
	// it.
	hashCodeBuilder.append((this.getValue()));
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
	final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
	hashCode(hashCodeBuilder);
	return hashCodeBuilder.toHashCode();
    }

    // Generated on persist and null until then.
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
