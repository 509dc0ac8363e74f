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
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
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
 * 
 *           This type is for element whose [children] is an unsigned long 
 *           and whose [attributes] is not empty.
 *         
 * 
 * <p>Java class for AttributedUnsignedLongType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AttributedUnsignedLongType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>unsignedLong">
 *       &lt;anyAttribute processContents='lax' namespace='##other'/>
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributedUnsignedLongType", propOrder = {
    "value"
})
@Entity(name = "org.w3._2005._08.addressing.AttributedUnsignedLongType")
@Table(name = "ATTRIBUTEDUNSIGNEDLONGTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class AttributedUnsignedLongType
    implements Equals, HashCode, ToString
{

    // The value is a BigInteger because xs:unsignedLong reaches 2^64-1 (18446744073709551615),
    // which is above long's maximum of 2^63-1. The setter does not reject negative values.
    @XmlValue
    @XmlSchemaType(name = "unsignedLong")
    protected BigInteger value;
    // Attributes are not persisted, and they play no part in equals, hashCode or toString.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();
    // Because of @XmlAttribute, the persistence id also appears as an attribute in the marshalled
    // XML.
    @XmlAttribute
    protected Long hjid;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    @Basic
    @Column(name = "VALUE_", scale = 0)
    public BigInteger getValue() {
        // Unlike the QName type, the value is persisted directly, in an integer column (scale 0)
        // named VALUE_.
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setValue(BigInteger value) {
        this.value = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     * 
     * <p>
     * the map is keyed by the name of the attribute and 
     * the value is the string value of the attribute.
     * 
     * the map returned by this method is live, and you can add new attribute
     * by updating the map directly. Because of this design, there's no setter.
     * 
     * 
     * @return
     *     always non-null
     */
    @Transient
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     * @see org.jvnet.jaxb2_commons.lang.ToString
     */
    public void toString(ToStringBuilder toStringBuilder) {
        BigInteger theValue = this.getValue();
        toStringBuilder.append("value", theValue);
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     * @see org.jvnet.jaxb2_commons.lang.ToString
     */
    public String toString() {
        ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    /**
     * Equals method for the current type.
     * 
     * @param object The object reference with which to compare.
     * @param equalsBuilder Apache Commons Lang EqualsBuilder.
     * 
     * @see org.jvnet.jaxb2_commons.lang.Equals
     */
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        // Equality depends only on the numeric value. The otherAttributes and hjid are ignored.
        if ((object instanceof AttributedUnsignedLongType) == false) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final AttributedUnsignedLongType that = ((AttributedUnsignedLongType) object);
        equalsBuilder.append(this.getValue(), that.getValue());
    }

    /**
     * Equals method for the current type.
     * 
     * @param object The object reference with which to compare.
     * 
     * @see org.jvnet.jaxb2_commons.lang.Equals
     */
    public boolean equals(Object object) {
        if ((object instanceof AttributedUnsignedLongType) == false) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        // This hashes only the value, matching equals.
        hashCodeBuilder.append(this.getValue());
    }

    /**
     * Returns a hash code based on the contents of the object.
     * 
     */
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // With @Id on a getter, JPA uses property access, so the value column is mapped through
    // getValue rather than the field.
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
