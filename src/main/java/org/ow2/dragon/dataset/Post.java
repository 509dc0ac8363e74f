/*
 * Maps a post record, made of an index, a name, a nature and a description, to the POST table
 * through JPA and to the Post XML type through JAXB. JPA reads the annotated getters, while JAXB
 * reads the fields. equals, hashCode and toString each cover the four strings in propOrder
 * sequence and ignore the generated key hjid, so equality is by content rather than by database
 * identity.
 */
package org.ow2.dragon.dataset;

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

/**
 * Joined inheritance would place a mapped subclass's extra columns in its own table keyed to POST;
 * the interfaces require the builder-taking overloads that the plain methods delegate to.
 */
@Entity(name = "org.ow2.dragon.dataset.Post")
@Table(name = "POST")
@Inheritance(strategy = InheritanceType.JOINED)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Post", propOrder = {
    "index",
    "name",
    "nature",
    "description"
})
public class Post
    implements Equals, HashCode, ToString
{

    // Required applies to the XML mapping only; setters accept null, and a null is stored as a
    // null column value.
    @XmlElement(required = true)
    protected String index;
    @XmlElement(required = true)
    protected String name;
    // nature and description have no XmlElement, so they map to optional elements under their
    // field names.
    protected String nature;
    protected String description;
    // Database key, hidden from XML and from equality, so two posts loaded from different rows
    // with the same four strings are equal.
    @XmlTransient
    protected Long hjid;

    @Basic
    @Column(name = "INDEX_")
    public String getIndex() {
        return index;
    }

    public void setIndex(String value) {
        this.index = value;
    }

    // The column name carries a trailing underscore, like INDEX_ above, so it differs from the
    // plain word NAME.
    @Basic
    @Column(name = "NAME_")
    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    @Basic
    @Column(name = "NATURE")
    public String getNature() {
        return nature;
    }

    public void setNature(String value) {
        this.nature = value;
    }

    @Basic
    @Column(name = "DESCRIPTION")
    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    // Appends the four properties in propOrder sequence, reading through the getters.
    public void toString(ToStringBuilder toStringBuilder) {
        {
            String theIndex;
            theIndex = this.getIndex();
            toStringBuilder.append("index", theIndex);
        }
        {
            String theName;
            theName = this.getName();
            toStringBuilder.append("name", theName);
        }
        {
            String theNature;
            theNature = this.getNature();
            toStringBuilder.append("nature", theNature);
        }
        {
            String theDescription;
            theDescription = this.getDescription();
            toStringBuilder.append("description", theDescription);
        }
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // A non-Post marks the shared builder unequal; the same instance adds nothing and keeps the
    // builder's earlier verdict.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof Post)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final Post that = ((Post) object);
        {
            String lhsIndex;
            lhsIndex = this.getIndex();
            String rhsIndex;
            rhsIndex = that.getIndex();
            // Nulls on both sides count as equal. Example: index "P1" on both sides and name
            // "Clerk" against null makes the builder false, and nature and description are then
            // skipped.
            equalsBuilder.append(lhsIndex, rhsIndex);
        }
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            equalsBuilder.append(lhsName, rhsName);
        }
        {
            String lhsNature;
            lhsNature = this.getNature();
            String rhsNature;
            rhsNature = that.getNature();
            equalsBuilder.append(lhsNature, rhsNature);
        }
        {
            String lhsDescription;
            lhsDescription = this.getDescription();
            String rhsDescription;
            rhsDescription = that.getDescription();
            equalsBuilder.append(lhsDescription, rhsDescription);
        }
    }

    // instanceof returns false for null and lets a subclass instance be compared on these four
    // properties alone.
    public boolean equals(Object object) {
        if (!(object instanceof Post)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Uses exactly the properties equals uses, so equal posts hash alike; changing one while the
    // post is a key in a hash-based collection leaves it under its old hash.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            String theIndex;
            theIndex = this.getIndex();
            hashCodeBuilder.append(theIndex);
        }
        {
            String theName;
            theName = this.getName();
            hashCodeBuilder.append(theName);
        }
        {
            String theNature;
            theNature = this.getNature();
            hashCodeBuilder.append(theNature);
        }
        {
            String theDescription;
            theDescription = this.getDescription();
            hashCodeBuilder.append(theDescription);
        }
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // The provider picks the generation strategy and fills the key on persist; until then it is
    // null.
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
