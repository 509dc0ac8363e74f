/*
 * Maps a schema type holding an optional KPI target and an untyped custom service-level element to
 * both XML and a relational table. JAXB reads and writes the fields directly, while the
 * persistence layer uses the getters. The KPI target is stored as a cascading many-to-one
 * reference. The custom element has no column type, so it is stored as a String through
 * getCustomServiceLevelObject and setCustomServiceLevelObject. toString, equals and hashCode are
 * built from the same two values, and the generated id plays no part in them.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
 * JAXB uses field access, but the id annotation on getHjid makes the persistence provider use
 * property access. XML names therefore come from the field annotations and column mappings from
 * the getter annotations. JOINED inheritance gives each subclass its own table, joined by primary
 * key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceLevelObjectiveType", propOrder = {
    "kpiTarget",
    "customServiceLevel"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceLevelObjectiveType")
@Table(name = "SERVICELEVELOBJECTIVETYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class ServiceLevelObjectiveType
    implements Equals, HashCode, ToString
{

    @XmlElement(name = "KPITarget")
    protected KPITargetType kpiTarget;
    @XmlElement(name = "CustomServiceLevel")
    protected Object customServiceLevel;
    // Database identity only: @XmlTransient keeps it out of the XML, and it stays null until the
    // provider generates a value.
    @XmlTransient
    protected Long hjid;

    // Cascade ALL carries persist, merge and remove from this objective to its KPI target, whose
    // key is kept in KPITARGET_KPITARGETTYPE_ID.
    @ManyToOne(cascade = {
        CascadeType.ALL
    })
    @JoinColumn(name = "KPITARGET_KPITARGETTYPE_ID")
    public KPITargetType getKPITarget() {
        return kpiTarget;
    }

    public void setKPITarget(KPITargetType value) {
        this.kpiTarget = value;
    }

    // Transient because a plain Object has no column type; getCustomServiceLevelObject supplies
    // the stored form instead.
    @Transient
    public Object getCustomServiceLevel() {
        return customServiceLevel;
    }

    public void setCustomServiceLevel(Object value) {
        this.customServiceLevel = value;
    }

    public void toString(ToStringBuilder toStringBuilder) {
        KPITargetType theKPITarget;
        theKPITarget = this.getKPITarget();
        toStringBuilder.append("kpiTarget", theKPITarget);
        Object theCustomServiceLevel;
        theCustomServiceLevel = this.getCustomServiceLevel();
        toStringBuilder.append("customServiceLevel", theCustomServiceLevel);
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Adds this type's comparison to a shared builder so subclasses can chain it. A non-instance
    // marks the builder unequal and stops, and the same instance adds nothing. The builder
    // compares nulls too, so two objectives with both fields null are equal.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof ServiceLevelObjectiveType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final ServiceLevelObjectiveType that = ((ServiceLevelObjectiveType) object);
        equalsBuilder.append(this.getKPITarget(), that.getKPITarget());
        equalsBuilder.append(this.getCustomServiceLevel(), that.getCustomServiceLevel());
    }

    // The instanceof test also returns false for null, and hjid is not compared: two rows with
    // different ids but the same KPI target and custom element are equal.
    public boolean equals(Object object) {
        if (!(object instanceof ServiceLevelObjectiveType)) {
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
        hashCodeBuilder.append(this.getKPITarget());
        hashCodeBuilder.append(this.getCustomServiceLevel());
    }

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

    // Stored form of the custom element. When JAXBContextUtils reports the value as marshallable
    // under the colon-separated context path, it is converted to a String for the
    // CUSTOMSERVICELEVELOBJECT column; otherwise null is stored.
    @Basic
    @Column(name = "CUSTOMSERVICELEVELOBJECT")
    public String getCustomServiceLevelObject() {
        if (JAXBContextUtils.isMarshallable("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getCustomServiceLevel())) {
            return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getCustomServiceLevel());
        } else {
            return null;
        }
    }

    // The provider calls this on load. A null column leaves customServiceLevel untouched instead
    // of clearing it, so a fresh instance keeps null and a reused one keeps its old value.
    public void setCustomServiceLevelObject(String target) {
        if (target!= null) {
            setCustomServiceLevel(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
        }
    }

}
