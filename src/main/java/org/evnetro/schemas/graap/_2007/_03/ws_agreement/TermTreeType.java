/*
 * Persists a term tree as a single root compositor, written in XML as the All element and stored
 * through a many-to-one join column. Equality, hashing and string output use only that root, never
 * the database key.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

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
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
@XmlType(name = "TermTreeType", propOrder = {
    "all"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.TermTreeType")
@Table(name = "TERMTREETYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class TermTreeType implements Equals, HashCode, ToString
{

    // Root of the tree; when it is null, no All element is written and the join column stays
    // empty.
    @XmlElement(name = "All")
    protected TermCompositorType all;
    @XmlTransient
    protected Long hjid;

    // Cascading all operations persists, merges and removes the root compositor together with the
    // tree, so the root needs no separate persist call.
    @ManyToOne(cascade = {
        CascadeType.ALL
    })
    @JoinColumn(name = "ALL__TERMCOMPOSITORTYPE_ID")
    public TermCompositorType getAll()
    {
        return this.all;
    }

    public void setAll(TermCompositorType all)
    {
        this.all = all;
    }

    public void toString(ToStringBuilder toStringBuilder)
    {
        TermCompositorType theAll;
        theAll = this.getAll();
        toStringBuilder.append("all", theAll);
    }

    public String toString()
    {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Compares only the root compositors, using the compositor's own equality. Two trees with no
    // root compare equal, and any object that is not a tree marks the builder unequal.
    public void equals(Object object, EqualsBuilder equalsBuilder)
    {
        if (!(object instanceof TermTreeType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final TermTreeType that = (TermTreeType) object;
        equalsBuilder.append(this.getAll(), that.getAll());
    }

    // A null or non-tree argument is rejected before any builder is made.
    public boolean equals(Object object)
    {
        if (!(object instanceof TermTreeType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes only the root, in line with equals.
    public void hashCode(HashCodeBuilder hashCodeBuilder)
    {
        hashCodeBuilder.append(this.getAll());
    }

    public int hashCode()
    {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // Generated key, hidden from XML; because the annotations sit on getters, the provider uses
    // property access.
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
