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
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.hyperjaxb3.xml.bind.JAXBContextUtils;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.ElementAsString;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.XmlAdapterUtils;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;
import org.w3c.dom.Element;

/**
 * 
 *             This type is for elements whose [children] is any single element
 *             and whose [attributes] is not empty.
 *           
 * 
 * <p>Java class for AttributedAnyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AttributedAnyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;any processContents='lax' namespace='##other' maxOccurs="1" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;anyAttribute processContents='lax' namespace='##other'/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributedAnyType", propOrder = {
    "any"
})
@Entity(name = "org.w3._2005._08.addressing.AttributedAnyType")
@Table(name = "ATTRIBUTEDANYTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class AttributedAnyType
    implements Equals, HashCode, ToString
{

    // The schema allows at most one child element. With lax processing, known JAXB types are
    // unmarshalled to objects and anything else stays a DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;
    // Attributes are not persisted, because the getter is @Transient. They are also left out of
    // equals, hashCode and toString.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();
    // Because of @XmlAttribute, the persistence id is also written to and read from the XML.
    @XmlAttribute
    protected Long hjid;

    /**
     * Gets the value of the any property.
     * 
     * @return
     *     possible object is
     *     {@link Element }
     *     
     */
    @Transient
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value
     *     allowed object is
     *     {@link Element }
     *     
     */
    public void setAny(Object value) {
        this.any = value;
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
        Object theAny = this.getAny();
        toStringBuilder.append("any", theAny);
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
        // Equality depends only on the any content. The otherAttributes and hjid are ignored, so
        // two instances that differ only in attributes compare equal.
        if ((object instanceof AttributedAnyType) == false) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final AttributedAnyType that = ((AttributedAnyType) object);
        equalsBuilder.append(this.getAny(), that.getAny());
    }

    /**
     * Equals method for the current type.
     * 
     * @param object The object reference with which to compare.
     * 
     * @see org.jvnet.jaxb2_commons.lang.Equals
     */
    public boolean equals(Object object) {
        if ((object instanceof AttributedAnyType) == false) {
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
        // This hashes the same single property that equals compares, which keeps the two
        // consistent.
        hashCodeBuilder.append(this.getAny());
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

    // With @Id on a getter, JPA uses property access, so the persisted state comes from the
    // getters below, while JAXB reads the fields.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid() {
        return hjid;
    }

    public void setHjid(Long value) {
        this.hjid = value;
    }

    // A DOM Element is stored as text in the ANYELEMENT column. For any other content this column
    // is null.
    @Basic
    @Lob
    @Column(name = "ANYELEMENT")
    public String getAnyElement() {
        if (this.getAny() instanceof Element) {
            return ((String) XmlAdapterUtils.unmarshall(ElementAsString.class, ((Element) this.getAny())));
        } else {
            return null;
        }
    }

    public void setAnyElement(String target) {
        // A null column value leaves any unchanged. Since both setAnyElement and setAnyObject
        // write the same field, whichever non-null value is set last wins.
        if (target!= null) {
            this.setAny(XmlAdapterUtils.marshall(ElementAsString.class, target));
        }
    }

    @Basic
    @Lob
    @Column(name = "ANYOBJECT")
    public String getAnyObject() {
        // The ANYOBJECT column holds content the addressing-package JAXB context treats as an
        // element. Otherwise it is null.
        if (JAXBContextUtils.isElement("org.w3._2005._08.addressing", this.getAny())) {
            return ((String) JAXBContextUtils.unmarshall("org.w3._2005._08.addressing", this.getAny()));
        } else {
            return null;
        }
    }

    public void setAnyObject(String target) {
        if (target!= null) {
            this.setAny(JAXBContextUtils.marshall("org.w3._2005._08.addressing", target));
        }
    }

}
