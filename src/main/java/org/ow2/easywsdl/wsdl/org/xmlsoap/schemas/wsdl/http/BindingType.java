/*
 * Models the required verb attribute of an HTTP binding extensibility element, for example POST,
 * for JAXB XML binding and JPA persistence. String output, equality and hashing each pass a
 * builder to the superclass first and then add verb. The public toString, equals and hashCode
 * create a JAXB-aware builder and delegate to the builder overload, so those three overloads
 * define which state counts. Because verb goes through CollapsedStringAdapter, two documents that
 * differ only in whitespace around the verb unmarshal to equal objects.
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
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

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
 * E.g. &lt;http:binding verb="POST"/&gt;
 * 
 * <p>
 * Java class for bindingType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="bindingType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.xmlsoap.org/wsdl/}tExtensibilityElement">
 *       &lt;attribute name="verb" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 * 	   &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bindingType")
@Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http.BindingType")
@Table(name = "BINDINGTYPE")
public class BindingType extends TExtensibilityElement implements Equals, HashCode, ToString {

    /**
     * On unmarshalling, the adapter trims leading and trailing whitespace and collapses inner runs
     * to one space, so " POST " is stored as "POST". Nothing here checks that the value is set.
     */
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String verb;

    /**
     * Gets the value of the verb property.
     * 
     * @return possible object is {@link java.lang.String }
     * 
     */
    @Basic
    @Column(name = "VERB")
    public String getVerb() {
        // JPA reads and writes the VERB column through this getter, while JAXB binds the field
        // itself.
        return verb;
    }

    /**
     * Sets the value of the verb property.
     * 
     * @param value
     *            allowed object is {@link java.lang.String }
     * 
     */
    public void setVerb(final String value) {
        this.verb = value;
    }

    @Override
    public void toString(final ToStringBuilder toStringBuilder) {
        // Inherited state is printed before verb.
        super.toString(toStringBuilder);

        {
            String theVerb;
            theVerb = this.getVerb();
            toStringBuilder.append("verb", theVerb);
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
        // A null or non-BindingType argument sets the builder to unequal and skips every field
        // comparison.
        if (!(object instanceof BindingType)) {
            equalsBuilder.appendSuper(false);
            return;
        }

        // Comparing an object with itself leaves the builder's current result unchanged.
        if (this == object) {
            return;
        }

        // The superclass check runs first, so verb only decides the result when inherited state
        // matches.
        super.equals(object, equalsBuilder);
        final BindingType that = ((BindingType) object);

        {
            String lhsVerb;
            lhsVerb = this.getVerb();
            String rhsVerb;
            rhsVerb = that.getVerb();
            // Matching is exact and case-sensitive, so "POST" and "post" are unequal, and two null
            // verbs are equal.
            equalsBuilder.append(lhsVerb, rhsVerb);
        }
    }

    @Override
    public boolean equals(final Object object) {
        // This early return and the identity shortcut mean a builder is created only for two
        // distinct BindingType objects.
        if (!(object instanceof BindingType)) {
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
        // The superclass is hashed before verb, mirroring equals so that equal objects hash alike.
        super.hashCode(hashCodeBuilder);

        {
            String theVerb;
            theVerb = this.getVerb();
            hashCodeBuilder.append(theVerb);
        }
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

}
