/*
 * Persists a fault type that has no content of its own. Its only field is the generated hjid key,
 * which stays out of the XML and out of the comparison methods. As a result, any two
 * ContinuingFaultType instances compare equal, all of them share one hash code, and toString lists
 * no fields.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContinuingFaultType")
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.ContinuingFaultType")
@Table(name = "CONTINUINGFAULTTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class ContinuingFaultType implements Equals, HashCode, ToString
{

    /**
     * Database key generated by JPA. It is the only state here, and no XML element or attribute
     * maps to it.
     */
    @XmlTransient
    protected Long hjid;

    /**
     * Appends nothing, because the type has no XML content to show.
     */
    public void toString(ToStringBuilder toStringBuilder) {
    }

    public String toString() {
        ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    /**
     * After the type check nothing is appended, so for any ContinuingFaultType argument the
     * builder keeps its starting result of equal.
     */
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof ContinuingFaultType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final ContinuingFaultType that = ((ContinuingFaultType) object);
    }

    /**
     * Checks type and identity directly so that these cases skip creating a builder. Any other
     * ContinuingFaultType argument ends up equal through the builder form.
     */
    public boolean equals(Object object) {
        if (!(object instanceof ContinuingFaultType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    public void hashCode(HashCodeBuilder hashCodeBuilder) {
    }

    /**
     * Since nothing is appended, the result is the builder's starting value alone and is the same
     * for every instance.
     */
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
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

}
