/*
 * Models the location attribute of an HTTP address extensibility element so that JAXB can read and
 * write it as XML and JPA can store it as an entity row. Equality, hashing and string output all
 * follow one pattern. A builder is passed to the superclass first, so inherited state counts, and
 * location is appended last. The parameterless equals, hashCode and toString each create a
 * JAXB-aware builder and hand it to the matching builder overload, so a new field has to be added
 * to all three builder methods to keep them consistent.
 */
package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.TExtensibilityElement;

/**
 * E.g. &lt;http:address location="http://www.example.org/"/&gt;
 * 
 * <p>
 * Java class for addressType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="addressType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.xmlsoap.org/wsdl/}tExtensibilityElement">
 *       &lt;attribute name="location" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addressType")
@Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http.AddressType")
@Table(name = "ADDRESSTYPE")
public class AddressType extends TExtensibilityElement implements Equals, HashCode, ToString {

    /**
     * The schema marks this as required, but nothing here enforces it, so the field stays null
     * until unmarshalling or setLocation fills it.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String location;

    /**
     * Gets the value of the location property.
     * 
     * @return possible object is {@link java.lang.String }
     * 
     */
    @Basic
    @Column(name = "LOCATION_")
    public String getLocation() {
        // JPA maps location through this annotated getter to the LOCATION_ column, while JAXB
        // reads the field directly because the class uses field access.
        return location;
    }

    /**
     * Sets the value of the location property.
     * 
     * @param value
     *            allowed object is {@link java.lang.String }
     * 
     */
    public void setLocation(final String value) {
        this.location = value;
    }

    @Override
    public void toString(final ToStringBuilder toStringBuilder) {
        // Superclass values are appended first, so the output lists inherited state before
        // location.
        super.toString(toStringBuilder);

        {
            String theLocation;
            theLocation = this.getLocation();
            toStringBuilder.append("location", theLocation);
        }
    }

    @Override
    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    @Override
    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        // Any argument that is not an AddressType, null included, marks the whole comparison
        // unequal and returns before any field is compared.
        if (!(object instanceof AddressType)) {
            equalsBuilder.appendSuper(false);
            return;
        }

        // For the same reference the builder is left untouched, so it keeps whatever result
        // earlier appends gave it.
        if (this == object) {
            return;
        }

        // Inherited fields are compared before location, so a mismatch there already makes
        // isEquals false.
        super.equals(object, equalsBuilder);
        final AddressType that = ((AddressType) object);

        {
            String lhsLocation;
            lhsLocation = this.getLocation();
            String rhsLocation;
            rhsLocation = that.getLocation();
            // Commons Lang treats two null locations as equal and exactly one null as unequal.
            equalsBuilder.append(lhsLocation, rhsLocation);
        }
    }

    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof AddressType)) {
            return false;
        }

        if (this == object) {
            return true;
        }

        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    @Override
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
        // Uses the same order as equals, superclass then location, so objects that equals accepts
        // get the same hash.
        super.hashCode(hashCodeBuilder);

        {
            String theLocation;
            theLocation = this.getLocation();
            hashCodeBuilder.append(theLocation);
        }
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

}
