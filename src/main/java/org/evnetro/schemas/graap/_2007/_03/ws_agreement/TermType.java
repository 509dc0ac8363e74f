/*
 * Abstract base for agreement terms, carrying the Name attribute shared by its subtypes. JAXB
 * learns the two listed subtypes from this class. With joined inheritance, each subtype's table
 * joins this one on the generated key. Equality, hashing and string output here use only the name.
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
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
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
@XmlType(name = "TermType")
@XmlSeeAlso({
    // Listed so that a JAXB context built from this base class also knows these concrete term
    // types.
    GuaranteeTermType.class,
    ServiceTermType.class
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.TermType")
@Table(name = "TERMTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class TermType implements Equals, HashCode, ToString
{

    // Written as a namespaced attribute and marked required for the schema; nothing in this class
    // checks it for null.
    @XmlAttribute(name = "Name", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", required = true)
    protected String name;
    @XmlTransient
    protected Long hjid;

    // Stored in the NAME_ column; a null name is stored as null.
    @Basic
    @Column(name = "NAME_")
    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void toString(ToStringBuilder toStringBuilder)
    {
        String theName;
        theName = this.getName();
        toStringBuilder.append("name", theName);
    }

    public String toString()
    {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Compares names only: a null on both sides counts as equal, and any object that is not a
    // TermType marks the builder unequal.
    public void equals(Object object, EqualsBuilder equalsBuilder)
    {
        if (!(object instanceof TermType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final TermType that = (TermType) object;
        equalsBuilder.append(this.getName(), that.getName());
    }

    public boolean equals(Object object)
    {
        if (!(object instanceof TermType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    public void hashCode(HashCodeBuilder hashCodeBuilder)
    {
        hashCodeBuilder.append(this.getName());
    }

    // Hashes only the name, in line with equals, so terms with equal names share a hash.
    public int hashCode()
    {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // Generated key for the base table, which subtype tables share under joined inheritance.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid()
    {
        return hjid;
    }

    public void setHjid(Long value)
    {
        this.hjid = value;
    }

}
