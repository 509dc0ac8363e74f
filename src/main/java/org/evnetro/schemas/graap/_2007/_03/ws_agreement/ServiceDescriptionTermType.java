/*
 * Extends `ServiceTermType` with one wildcard value for XML binding through JAXB and persistence
 * through JPA. The value is not mapped directly. `getAnyObject` and `setAnyObject` convert it to
 * and from a string in LOB column `ANYOBJECT` using a JAXB context over a fixed package list.
 * `equals`, `hashCode` and `toString` run the superclass step first and then add `any`, so
 * inherited and own properties are handled in one builder pass.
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

/**
 * <p>Java class for ServiceDescriptionTermType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ServiceDescriptionTermType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.evnetro.org/graap/2007/03/ws-agreement}ServiceTermType">
 *       &lt;sequence>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceDescriptionTermType", propOrder = {
    "any"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceDescriptionTermType")
@Table(name = "SERVICEDESCRIPTIONTERMTYPE")
public class ServiceDescriptionTermType
    extends ServiceTermType
    implements Equals, HashCode, ToString
{

    // Lax wildcard: a known element becomes a bound object, and anything else stays a DOM Element.
    // It is persisted only through `getAnyObject`.
    @XmlAnyElement(lax = true)
    protected Object any;

    /**
     * Gets the value of the any property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    @Transient
    public Object getAny()
    {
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
    public void setAny(Object value)
    {
        this.any = value;
    }

    // Superclass properties go first, so the output lists inherited fields before `any`.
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

    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof ServiceDescriptionTermType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        // Runs the superclass comparison on the same builder before `any`; a difference in any
        // inherited property already makes the result unequal.
        super.equals(object, equalsBuilder);
        final ServiceDescriptionTermType that = ((ServiceDescriptionTermType) object);
        {
            Object lhsAny;
            lhsAny = this.getAny();
            Object rhsAny;
            rhsAny = that.getAny();
            equalsBuilder.append(lhsAny, rhsAny);
        }
    }

    public boolean equals(Object object) {
        if (!(object instanceof ServiceDescriptionTermType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Mixes in the superclass hash before `any`, in the same order `equals` uses, so equal objects
    // hash alike.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        super.hashCode(hashCodeBuilder);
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


    // Stores `any` only when it can be marshalled in the JAXB context named by the colon-separated
    // package list; otherwise the column is null and the value is not stored.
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

    // Rebuilds `any` from the stored string in the same context. A null column is skipped and
    // leaves `any` unchanged rather than clearing it.
    public void setAnyObject(String target) {
        if (target!= null) {
            setAny(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
        }
    }

}
