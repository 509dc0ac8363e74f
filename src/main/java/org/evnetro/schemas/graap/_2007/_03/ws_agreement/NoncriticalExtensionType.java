/*
 * Wraps one open-content XML value, either a raw DOM element or an object known to the fixed JAXB
 * context, and persists it as text. JAXB fills the any field directly, while persistence skips
 * getAny. Instead it reads getAnyElement and getAnyObject, and each produces a string only when
 * the value is of its kind, null otherwise. On load, the matching setters turn non-null strings
 * back into the value and ignore nulls. equals, hashCode and toString use only any, never hjid.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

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
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NoncriticalExtensionType", propOrder = {
    "any"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.NoncriticalExtensionType")
@Table(name = "NONCRITICALEXTENSIONTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class NoncriticalExtensionType
    implements Equals, HashCode, ToString
{

    // Lax binding turns elements whose type the context knows into objects and keeps unknown ones
    // as DOM Element values; the two columns below separate these two cases.
    @XmlAnyElement(lax = true)
    protected Object any;
    @XmlTransient
    protected Long hjid;

    /**
     * Gets the value of the any property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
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
     *     {@link Object }
     *     
     */
    public void setAny(Object value) {
        this.any = value;
    }

    // Prints only any; hjid is omitted.
    public void toString(final ToStringBuilder toStringBuilder) {
        {
            Object theAny;
            theAny = this.getAny();
            toStringBuilder.append("any", theAny);
        }
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = (new JAXBToStringBuilder(this));
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Null or a foreign type sets the builder to false, while the same instance returns early and
    // leaves the builder unchanged.
    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        if (!(object instanceof NoncriticalExtensionType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final NoncriticalExtensionType that = ((NoncriticalExtensionType) object);
        {
            Object lhsAny;
            lhsAny = this.getAny();
            Object rhsAny;
            rhsAny = that.getAny();
            equalsBuilder.append(lhsAny, rhsAny);
        }
    }

    // Returns before creating a builder whenever type or identity already decides the answer.
    public boolean equals(final Object object) {
        if (!(object instanceof NoncriticalExtensionType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Appends the same single field that equals compares, which keeps equal instances' hashes
    // equal.
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
        {
            Object theAny;
            theAny = this.getAny();
            hashCodeBuilder.append(theAny);
        }
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid() {
        return this.hjid;
    }

    public void setHjid(Long value) {
        this.hjid = value;
    }

    // Filled only when any is a DOM Element, converted to text by the ElementAsString adapter; a
    // bound object yields null here.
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

    // Null is ignored, so loading a row that has only the other column set does not wipe the value
    // restored by the other setter.
    public void setAnyElement(String target) {
        if (target!= null) {
            this.setAny(XmlAdapterUtils.marshall(ElementAsString.class, target));
        }
    }

    // Filled only when the context path recognises any as one of its elements and null otherwise,
    // so a value that passes neither this check nor the Element check is stored in neither column.
    @Basic
    @Lob
    @Column(name = "ANYOBJECT")
    public String getAnyObject() {
        if (JAXBContextUtils.isElement("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getAny())) {
            return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getAny());
        } else {
            return null;
        }
    }

    // Converts stored text back into an object under the same context path, and skips null just as
    // setAnyElement does.
    public void setAnyObject(String target) {
        if (target!= null) {
            this.setAny(((java.lang.Object) JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target)));
        }
    }

}
