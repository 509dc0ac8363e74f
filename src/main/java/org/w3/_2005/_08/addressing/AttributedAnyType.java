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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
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
 * <p>Java class for AttributedAnyType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AttributedAnyType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;any processContents='lax' minOccurs='0'/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributedAnyType", propOrder = {
				"any"
						})
@Entity(name = "org.w3._2005._08.addressing.AttributedAnyType")
@Table(name = "ATTRIBUTEDANYTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class AttributedAnyType
				implements Equals, HashCode, ToString {

    // With lax binding, a child whose element name the JAXBContext knows becomes a bound object.
    // Any other child stays a DOM Element. With minOccurs 0 the field may be null.
    @XmlAnyElement(lax = true)
    protected Object any;
    // Attributes with no typed property land here. The map is not persisted and not compared,
    // hashed or printed.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();
    // Database identity only. It is never marshalled and not part of equality.
    @XmlTransient
    protected Long hjid;

    /**
     * Gets the value of the any property.
     *
     * <p>
     *
     * @return a {@link java.lang.Object} object.
     */
    @Transient
    public Object getAny() {
	// Transient for JPA. The content is persisted instead as a string through getAnyElement or
	// getAnyObject.
	return any;
    }

    /**
     * Sets the value of the any property.
     *
     * <p>
     *
     * @param value a {@link java.lang.Object} object.
     */
    public void setAny(Object value) {
	this.any = value;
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
	final Object theAny = this.getAny();
	toStringBuilder.append("any", theAny);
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
	if (!(object instanceof AttributedAnyType)) {
	    equalsBuilder.appendSuper(false);
	    return;
	}
	if (this == object) {
	    return;
	}
	final AttributedAnyType that = ((AttributedAnyType) object);
	equalsBuilder.append((this.getAny()), (that.getAny()));
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object object) {
	if (!(object instanceof AttributedAnyType)) {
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
	hashCodeBuilder.append((this.getAny()));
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

    /**
     * <p>Getter for the field <code>anyElement</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    @Basic
    @Lob
    @Column(name = "ANYELEMENT")
    public String getAnyElement() {
	// Only a DOM Element is stored in ANYELEMENT, serialised to a string. A bound object or null
	// gives a null column here.
	if (getAny() instanceof org.w3c.dom.Element) {
	    return (java.lang.String) org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.XmlAdapterUtils.unmarshall(org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.ElementAsString.class, ((org.w3c.dom.Element) getAny()));
	} else {
	    return null;
	}
    }

    /**
     * <p>Setter for the field <code>anyElement</code>.</p>
     *
     * @param target a {@link java.lang.String} object.
     */
    public void setAnyElement(java.lang.String target) {
	// A null column is skipped rather than clearing any. This way loading a row whose ANYELEMENT
	// is null does not wipe what setAnyObject restored.
	if (target != null) {
	    setAny(org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.XmlAdapterUtils.marshall(org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.ElementAsString.class, target));
	}
    }

    /**
     * <p>Getter for the field <code>anyObject</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    @Basic
    @Lob
    @Column(name = "ANYOBJECT")
    public String getAnyObject() {
	// The colon-separated string is a JAXB context path. Only objects from those packages are
	// written to ANYOBJECT; anything else gives null here and is not persisted.
	if (org.jvnet.hyperjaxb3.xml.bind.JAXBContextUtils.isElement("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getAny())) {
	    return org.jvnet.hyperjaxb3.xml.bind.JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getAny());
	} else {
	    return null;
	}
    }

    /**
     * <p>Setter for the field <code>anyObject</code>.</p>
     *
     * @param target a {@link java.lang.String} object.
     */
    public void setAnyObject(java.lang.String target) {
	if (target != null) {
	    // This must use the same context path as getAnyObject, or a stored string could not be
	    // read back. Null is skipped for the same reason as in setAnyElement.
	    setAny(org.jvnet.hyperjaxb3.xml.bind.JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
	}
    }

}
