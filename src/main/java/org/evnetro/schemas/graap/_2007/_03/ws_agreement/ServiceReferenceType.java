/*
 * Extends the service-term type with one arbitrary XML element, the service reference, which JAXB
 * fills without a fixed type. Because that value is a plain Object, persistence skips it and
 * stores getAnyObject, a String produced through JAXBContextUtils, in a large-object column.
 * setAnyObject hands a loaded String to JAXBContextUtils.marshall and keeps the result as the
 * element. toString, equals and hashCode each run the parent step first and then add the element.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.hyperjaxb3.xml.bind.JAXBContextUtils;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceReferenceType", propOrder = {
    "any"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceReferenceType")
@Table(name = "SERVICEREFERENCETYPE")
public class ServiceReferenceType
    extends ServiceTermType
    implements Equals, HashCode, ToString
{

    // With lax = true, JAXB binds an element known to its context to the matching class and keeps
    // any other element as a DOM Element, so the runtime type of this value varies.
    @XmlAnyElement(lax = true)
    protected Object any;

    // Transient because the element has no column type; the ANYOBJECT column holds the String from
    // getAnyObject instead.
    @Transient
    public Object getAny() {
        return any;
    }

    public void setAny(Object value) {
        this.any = value;
    }

    public void toString(ToStringBuilder toStringBuilder) {
        super.toString(toStringBuilder);
        Object theAny;
        theAny = this.getAny();
        toStringBuilder.append("any", theAny);
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // A non-matching type marks the builder unequal before the parent is consulted. Otherwise the
    // parent's step runs, then the element is compared.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof ServiceReferenceType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        super.equals(object, equalsBuilder);
        final ServiceReferenceType that = ((ServiceReferenceType) object);
        equalsBuilder.append(this.getAny(), that.getAny());
    }

    // A fresh JAXBEqualsBuilder is used, so the result comes only from the chain in equals(Object,
    // EqualsBuilder).
    public boolean equals(Object object) {
        if (!(object instanceof ServiceReferenceType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        super.hashCode(hashCodeBuilder);
        hashCodeBuilder.append(this.getAny());
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // @Lob gives the String a large-object column rather than an ordinary string column. When
    // JAXBContextUtils does not report the element as marshallable under the context path, null is
    // stored.
    @Basic
    @Lob
    @Column(name = "ANYOBJECT")
    public String getAnyObject() {
        if (JAXBContextUtils.isMarshallable("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getAny())) {
            return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getAny());
        } else {
            return null;
        }
    }

    // A null column leaves any unchanged, so a freshly loaded row with nothing stored keeps a null
    // element.
    public void setAnyObject(String target) {
        if (target!= null) {
            setAny(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
        }
    }

}
