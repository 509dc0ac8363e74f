/*
 * Abstract service term mapped to both XML (JAXB) and its own database table (JPA), adding a
 * single ServiceName attribute to whatever TermType already carries. The builder forms of
 * toString, equals and hashCode each run TermType's version first and then append serviceName. The
 * no-argument overrides only create a JAXB builder and pass it to the builder form, so a subclass
 * that overrides the builder form is picked up automatically. Concrete subtypes are those listed
 * in XmlSeeAlso.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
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
 * <p>
 *     This abstract term represents standard terms which relate to
 *     a particular service identified by the service name attribute.
 * </p>
 * 
 * <p>Java class for ServiceTermType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceTermType")
@XmlSeeAlso({
    ServicePropertiesType.class,
    ServiceDescriptionTermType.class,
    ServiceReferenceType.class
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceTermType")
@Table(name = "SERVICETERMTYPE")
public abstract class ServiceTermType extends TermType implements Equals, HashCode, ToString
{

    // The required flag concerns the XML form only; nothing in this class rejects a null
    // serviceName, and the setter stores whatever it is given.
    @XmlAttribute(name = "ServiceName", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", required = true)
    protected String serviceName;

    /**
     * Gets the value of the serviceName property.
     * 
     */
    @Basic
    @Column(name = "SERVICENAME")
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Sets the value of the serviceName property.
     * 
     */
    public void setServiceName(final String value) {
        this.serviceName = value;
    }

    // Appends inherited fields before serviceName, so the printed order is parent fields first.
    @Override
    public void toString(final ToStringBuilder toStringBuilder) {

        super.toString(toStringBuilder);
        String theServiceName;
        theServiceName = this.getServiceName();
        toStringBuilder.append("serviceName", theServiceName);

    }

    @Override
    public String toString() {

        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();

    }

    @Override
    public void equals(final Object object, final EqualsBuilder equalsBuilder) {

        // A null or non-ServiceTermType argument fails instanceof; appendSuper(false) marks the
        // shared builder unequal, so the caller's isEquals() returns false.
        if (!(object instanceof ServiceTermType)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        // Same instance: the builder is left untouched and therefore stays equal.
        if (this == object) {
            return;
        }
        // Parent fields are compared into the same builder first, so any mismatch there already
        // makes the final result false.
        super.equals(object, equalsBuilder);
        final ServiceTermType that = ((ServiceTermType) object);

        {
            String lhsServiceName;
            lhsServiceName = this.getServiceName();
            String rhsServiceName;
            rhsServiceName = that.getServiceName();
            equalsBuilder.append(lhsServiceName, rhsServiceName);
        }

    }

    // Rejects foreign types before allocating a builder; otherwise delegates to the builder form
    // above.
    @Override
    public boolean equals(final Object object) {

        if (!(object instanceof ServiceTermType)) {
            return false;
        }

        if (this == object) {
            return true;
        }

        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();

    }

    @Override
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {

        // Hashes the same fields, in the same order, that the builder form of equals compares.
        super.hashCode(hashCodeBuilder);
        {
            String theServiceName;
            theServiceName = this.getServiceName();
            hashCodeBuilder.append(theServiceName);
        }

    }

    // The result depends on the current serviceName, so changing it after the object is stored in
    // a hash-based collection changes its hash code.
    @Override
    public int hashCode() {

        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();

    }

}
