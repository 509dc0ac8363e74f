/*
 * Maps a pairing of one post index with one organization index to the POSTTOORG table through JPA
 * and to the PostToOrg XML type through JAXB. Both ends are plain strings rather than entity
 * relations, so nothing here loads or checks the records they name. equals, hashCode and toString
 * use only the two indexes, never the generated key hjid.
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

@Entity(name = "org.ow2.dragon.dataset.PostToOrg")
@Table(name = "POSTTOORG")
@Inheritance(strategy = InheritanceType.JOINED)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PostToOrg", propOrder = {
    "postIndex",
    "orgIndex"
})
public class PostToOrg
    implements Equals, HashCode, ToString
{

    // Both indexes are required in the XML mapping alone; setters accept null, which is stored as
    // a null column.
    @XmlElement(required = true)
    protected String postIndex;
    @XmlElement(required = true)
    protected String orgIndex;
    // Excluded from XML and from equality, so two rows that hold the same pair give equal objects,
    // and a set of these drops duplicate pairs whatever their keys.
    @XmlTransient
    protected Long hjid;

    @Basic
    @Column(name = "POSTINDEX")
    public String getPostIndex() {
        return postIndex;
    }

    public void setPostIndex(String value) {
        this.postIndex = value;
    }

    @Basic
    @Column(name = "ORGINDEX")
    public String getOrgIndex() {
        return orgIndex;
    }

    public void setOrgIndex(String value) {
        this.orgIndex = value;
    }

    // Appends postIndex then orgIndex, matching propOrder.
    public void toString(ToStringBuilder toStringBuilder) {
        {
            String thePostIndex;
            thePostIndex = this.getPostIndex();
            toStringBuilder.append("postIndex", thePostIndex);
        }
        {
            String theOrgIndex;
            theOrgIndex = this.getOrgIndex();
            toStringBuilder.append("orgIndex", theOrgIndex);
        }
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // A non-PostToOrg marks the shared builder unequal; the same instance adds nothing to it.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof PostToOrg)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final PostToOrg that = ((PostToOrg) object);
        {
            String lhsPostIndex;
            lhsPostIndex = this.getPostIndex();
            String rhsPostIndex;
            rhsPostIndex = that.getPostIndex();
            // Example: postIndex "P1" on both sides with orgIndex "O1" against "O2" turns the
            // builder false; two nulls would count as equal.
            equalsBuilder.append(lhsPostIndex, rhsPostIndex);
        }
        {
            String lhsOrgIndex;
            lhsOrgIndex = this.getOrgIndex();
            String rhsOrgIndex;
            rhsOrgIndex = that.getOrgIndex();
            equalsBuilder.append(lhsOrgIndex, rhsOrgIndex);
        }
    }

    // null fails instanceof and gives false; a subclass instance is compared on the two indexes
    // only.
    public boolean equals(Object object) {
        if (!(object instanceof PostToOrg)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes the same two indexes equals compares, so equal pairs hash alike.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            String thePostIndex;
            thePostIndex = this.getPostIndex();
            hashCodeBuilder.append(thePostIndex);
        }
        {
            String theOrgIndex;
            theOrgIndex = this.getOrgIndex();
            hashCodeBuilder.append(theOrgIndex);
        }
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // AUTO lets the provider choose how the key is generated; the key is null until the pairing is
    // persisted.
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
