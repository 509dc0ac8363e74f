/*
 * Holds one KPI name paired with an arbitrary target value, and maps the pair both to XML (through
 * the fields) and to a database row (through the getters). The XML side reads and writes kpiName
 * and target directly. Persistence stores getKPIName in one column, excludes getTarget, and
 * carries the target as a string through getTargetObject and setTargetObject instead. hjid is the
 * generated database key and is kept out of XML, equality, hashing and the string form, so equals
 * and hashCode depend only on kpiName and target.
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
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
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
 * Field access means JAXB ignores the getters below, so the persistence annotations on them do not
 * change the XML shape; propOrder writes KPIName before Target.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KPITargetType", propOrder = {
    "kpiName",
    "target"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.KPITargetType")
@Table(name = "KPITARGETTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class KPITargetType
    implements Equals, HashCode, ToString
{

    @XmlElement(name = "KPIName", required = true)
    protected String kpiName;
    // Typed as Object, so any value can be held in memory, but only values the fixed JAXB context
    // can marshal survive a trip through the database.
    @XmlElement(name = "Target", required = true)
    protected Object target;
    // Null until the persistence provider assigns it.
    @XmlTransient
    protected Long hjid;

    /**
     * Gets the value of the kpiName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Basic
    @Column(name = "KPINAME")
    public String getKPIName() {
        return kpiName;
    }

    /**
     * Sets the value of the kpiName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKPIName(String value) {
        this.kpiName = value;
    }

    /**
     * Gets the value of the target property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    @Transient
    public Object getTarget() {
        return target;
    }

    /**
     * Sets the value of the target property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setTarget(Object value) {
        this.target = value;
    }

    // Appends the fields in declaration order and leaves hjid out, so saved and unsaved copies
    // print alike.
    public void toString(final ToStringBuilder toStringBuilder) {
        {
            String theKPIName;
            theKPIName = this.getKPIName();
            toStringBuilder.append("kpiName", theKPIName);
        }
        {
            Object theTarget;
            theTarget = this.getTarget();
            toStringBuilder.append("target", theTarget);
        }
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = (new JAXBToStringBuilder(this));
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // A non-instance, including null, forces the builder to false. The identity case returns
    // without appending anything, which leaves the builder's running result unchanged.
    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        if (!(object instanceof KPITargetType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final KPITargetType that = ((KPITargetType) object);
        {
            String lhsKPIName;
            lhsKPIName = this.getKPIName();
            String rhsKPIName;
            rhsKPIName = that.getKPIName();
            equalsBuilder.append(lhsKPIName, rhsKPIName);
        }
        {
            Object lhsTarget;
            lhsTarget = this.getTarget();
            Object rhsTarget;
            rhsTarget = that.getTarget();
            equalsBuilder.append(lhsTarget, rhsTarget);
        }
    }

    // Settles null, foreign types and identity before building, so a builder is created only for
    // two distinct instances.
    public boolean equals(final Object object) {
        if (!(object instanceof KPITargetType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Must append the same fields as equals, in the same order, so that equal objects get equal
    // hashes.
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
        {
            String theKPIName;
            theKPIName = this.getKPIName();
            hashCodeBuilder.append(theKPIName);
        }
        {
            Object theTarget;
            theTarget = this.getTarget();
            hashCodeBuilder.append(theTarget);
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

    // Stands in for target in the TARGETOBJECT column. When the target can be marshalled under the
    // fixed context path, it is turned into a string. Otherwise null is stored, so a target
    // outside that context is lost on save.
    @Basic
    @Column(name = "TARGETOBJECT")
    public String getTargetObject() {
        if (JAXBContextUtils.isMarshallable("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getTarget())) {
            return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getTarget());
        } else {
            return null;
        }
    }

    // A null column value is skipped rather than clearing target, so loading a row with no stored
    // target leaves whatever value the instance already had.
    public void setTargetObject(String target) {
        if (target!= null) {
            this.setTarget(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
        }
    }

}
