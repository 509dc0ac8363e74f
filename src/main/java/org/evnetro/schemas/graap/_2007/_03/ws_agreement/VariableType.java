package org.evnetro.schemas.graap._2007._03.ws_agreement;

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
import javax.xml.bind.annotation.XmlElement;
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
 * Identifies a measurable variable (e.g. throughput) and the way of retrieving its metric value
 *
 * <p>Java class for VariableType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="VariableType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Location" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="Name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="Metric" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VariableType", propOrder = {
				"location"
						})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.VariableType")
@Table(name = "VARIABLETYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class VariableType
				implements Equals, HashCode, ToString {

    /** Value is a data expression (e.g. an XPath expression) used to retrieve the value of the variable from the data repository */
    @XmlElement(name = "Location", required = true)
    protected String location;
    /** Identifier of the variable defined and later used in the service level objectives. */
    @XmlAttribute(name = "Name", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement")
    protected String name;
    /** Name of the metric whose values are assigned to this variable. */
    @XmlAttribute(name = "Metric", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement")
    protected String metric;
    // Database identity only. It is not marshalled and not part of equality, hashing or toString.
    @XmlTransient
    protected Long hjid;

    /**
     * Gets the value of the location property.
     *
     * <p>
     */
    @Basic
    @Column(name = "LOCATION_")
    public String getLocation() {
	// The schema marks Location as required, but nothing here enforces it. A null is stored and
	// returned as is.
	return location;
    }

    /**
     * Sets the value of the location property.
     *
     * <p>
     *
     * @param value a {@link java.lang.String} object.
     */
    public void setLocation(String value) {
	this.location = value;
    }

    /**
     * Gets the value of the name property.
     *
     * <p>
     */
    @Basic
    @Column(name = "NAME_")
    public String getName() {
	return name;
    }

    /**
     * Sets the value of the name property.
     *
     * <p>
     *
     * @param value a {@link java.lang.String} object.
     */
    public void setName(String value) {
	this.name = value;
    }

    /**
     * Gets the value of the metric property.
     *
     * <p>
     */
    @Basic
    @Column(name = "METRIC")
    public String getMetric() {
	return metric;
    }

    /**
     * Sets the value of the metric property.
     *
     * <p>
     *
     * @param value a {@link java.lang.String} object.
     */
    public void setMetric(String value) {
	this.metric = value;
    }

    /** {@inheritDoc} */
    public void toString(final ToStringBuilder toStringBuilder) {
	final String theLocation = this.getLocation();
	toStringBuilder.append("location", theLocation);
	final String theName = this.getName();
	toStringBuilder.append("name", theName);
	final String theMetric = this.getMetric();
	toStringBuilder.append("metric", theMetric);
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
	// A null argument fails instanceof and makes the builder unequal, so callers that share one
	// builder see a single mismatch.
	if (!(object instanceof VariableType)) {
	    equalsBuilder.appendSuper(false);
	    return;
	}
	// The identity shortcut comes after the type check and skips all three field comparisons.
	if (this == object) {
	    return;
	}
	final VariableType that = ((VariableType) object);
	// All three fields take part, and the builder treats two nulls as equal. Two variables with
	// the same name but different locations are therefore distinct.
	equalsBuilder.append((this.getLocation()), (that.getLocation()));
	equalsBuilder.append((this.getName()), (that.getName()));
	equalsBuilder.append((this.getMetric()), (that.getMetric()));
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object object) {
	if (!(object instanceof VariableType)) {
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
	// The hash uses the same three fields as equals, in the same order. Editing any of them while
	// the object sits in a hash-based collection loses it there.
	hashCodeBuilder.append((this.getLocation()));
	hashCodeBuilder.append((this.getName()));
	hashCodeBuilder.append((this.getMetric()));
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
