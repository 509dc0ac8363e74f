/*
 * Maps one person record both to the PERSON table through JPA and to the Person XML type through
 * JAXB. JPA reads the annotated getters, because the identifier annotation sits on getHjid, while
 * JAXB reads the fields directly. equals, hashCode and toString each walk the same ten string
 * properties in propOrder sequence through commons-lang builders and leave the generated key hjid
 * out. The person refers to a post and an organization only through the strings postIndex and
 * orgIndex, not through entity references.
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
 * The three interfaces require the builder-taking overloads below; the plain equals, hashCode and
 * toString each create a JAXB builder and delegate to them. With joined inheritance, a mapped
 * subclass would keep its own columns in a separate table keyed to PERSON.
 */
@Entity(name = "org.ow2.dragon.dataset.Person")
@Table(name = "PERSON")
@Inheritance(strategy = InheritanceType.JOINED)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Person", propOrder = {
    "index",
    "title",
    "firstName",
    "middleName",
    "lastName",
    "emailAddress",
    "phoneNumber",
    "localization",
    "postIndex",
    "orgIndex"
})
public class Person
    implements Equals, HashCode, ToString
{

    // Fields marked required become mandatory elements in the XML mapping only; nothing in this
    // class checks them, so the setters accept null and a null is stored as a null column value.
    @XmlElement(required = true)
    protected String index;
    @XmlElement(required = true)
    protected String title;
    @XmlElement(required = true)
    protected String firstName;
    // middleName, phoneNumber and localization carry no XmlElement, so they map to optional
    // elements under their field names.
    protected String middleName;
    @XmlElement(required = true)
    protected String lastName;
    @XmlElement(required = true)
    protected String emailAddress;
    protected String phoneNumber;
    protected String localization;
    // Plain string column, not an entity relation: loading a Person never loads a Post, and a
    // value with no matching record goes undetected here.
    @XmlElement(required = true)
    protected String postIndex;
    @XmlElement(required = true)
    protected String orgIndex;
    // Generated database key, left out of XML and out of equals, hashCode and toString, so two
    // persons with identical properties but different keys compare equal. It stays null until the
    // provider assigns it.
    @XmlTransient
    protected Long hjid;

    // The trailing underscore makes the column name INDEX_ rather than the SQL keyword INDEX.
    @Basic
    @Column(name = "INDEX_")
    public String getIndex() {
        return index;
    }

    public void setIndex(String value) {
        this.index = value;
    }

    @Basic
    @Column(name = "TITLE")
    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    @Basic
    @Column(name = "FIRSTNAME")
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String value) {
        this.firstName = value;
    }

    @Basic
    @Column(name = "MIDDLENAME")
    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String value) {
        this.middleName = value;
    }

    @Basic
    @Column(name = "LASTNAME")
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String value) {
        this.lastName = value;
    }

    @Basic
    @Column(name = "EMAILADDRESS")
    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String value) {
        this.emailAddress = value;
    }

    @Basic
    @Column(name = "PHONENUMBER")
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String value) {
        this.phoneNumber = value;
    }

    @Basic
    @Column(name = "LOCALIZATION")
    public String getLocalization() {
        return localization;
    }

    public void setLocalization(String value) {
        this.localization = value;
    }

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

    // Appends the ten properties in propOrder sequence through the getters, so a subclass that
    // overrides a getter changes the text; null values are handed to the builder unchanged.
    public void toString(ToStringBuilder toStringBuilder) {
        {
            String theIndex;
            theIndex = this.getIndex();
            toStringBuilder.append("index", theIndex);
        }
        {
            String theTitle;
            theTitle = this.getTitle();
            toStringBuilder.append("title", theTitle);
        }
        {
            String theFirstName;
            theFirstName = this.getFirstName();
            toStringBuilder.append("firstName", theFirstName);
        }
        {
            String theMiddleName;
            theMiddleName = this.getMiddleName();
            toStringBuilder.append("middleName", theMiddleName);
        }
        {
            String theLastName;
            theLastName = this.getLastName();
            toStringBuilder.append("lastName", theLastName);
        }
        {
            String theEmailAddress;
            theEmailAddress = this.getEmailAddress();
            toStringBuilder.append("emailAddress", theEmailAddress);
        }
        {
            String thePhoneNumber;
            thePhoneNumber = this.getPhoneNumber();
            toStringBuilder.append("phoneNumber", thePhoneNumber);
        }
        {
            String theLocalization;
            theLocalization = this.getLocalization();
            toStringBuilder.append("localization", theLocalization);
        }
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

    // Wraps this object in a JAXBToStringBuilder, fills it through the overload above and returns
    // its text; the layout comes from that builder's style.
    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Adds to a caller's builder instead of returning a verdict: a non-Person marks the builder
    // unequal, and the same instance adds nothing, which leaves any earlier verdict intact.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof Person)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final Person that = ((Person) object);
        {
            String lhsIndex;
            lhsIndex = this.getIndex();
            String rhsIndex;
            rhsIndex = that.getIndex();
            // EqualsBuilder treats two nulls as equal and null against a value as unequal, and
            // after one pair differs it skips the later comparisons. Example: equal index, title
            // "Dr" against "Mr" sets false, and the remaining eight pairs are never compared.
            equalsBuilder.append(lhsIndex, rhsIndex);
        }
        {
            String lhsTitle;
            lhsTitle = this.getTitle();
            String rhsTitle;
            rhsTitle = that.getTitle();
            equalsBuilder.append(lhsTitle, rhsTitle);
        }
        {
            String lhsFirstName;
            lhsFirstName = this.getFirstName();
            String rhsFirstName;
            rhsFirstName = that.getFirstName();
            equalsBuilder.append(lhsFirstName, rhsFirstName);
        }
        {
            String lhsMiddleName;
            lhsMiddleName = this.getMiddleName();
            String rhsMiddleName;
            rhsMiddleName = that.getMiddleName();
            equalsBuilder.append(lhsMiddleName, rhsMiddleName);
        }
        {
            String lhsLastName;
            lhsLastName = this.getLastName();
            String rhsLastName;
            rhsLastName = that.getLastName();
            equalsBuilder.append(lhsLastName, rhsLastName);
        }
        {
            String lhsEmailAddress;
            lhsEmailAddress = this.getEmailAddress();
            String rhsEmailAddress;
            rhsEmailAddress = that.getEmailAddress();
            equalsBuilder.append(lhsEmailAddress, rhsEmailAddress);
        }
        {
            String lhsPhoneNumber;
            lhsPhoneNumber = this.getPhoneNumber();
            String rhsPhoneNumber;
            rhsPhoneNumber = that.getPhoneNumber();
            equalsBuilder.append(lhsPhoneNumber, rhsPhoneNumber);
        }
        {
            String lhsLocalization;
            lhsLocalization = this.getLocalization();
            String rhsLocalization;
            rhsLocalization = that.getLocalization();
            equalsBuilder.append(lhsLocalization, rhsLocalization);
        }
        {
            String lhsPostIndex;
            lhsPostIndex = this.getPostIndex();
            String rhsPostIndex;
            rhsPostIndex = that.getPostIndex();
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

    // instanceof makes null give false, and a subclass instance is compared on these ten
    // properties only.
    public boolean equals(Object object) {
        if (!(object instanceof Person)) {
            return false;
        }
        // The overload repeats both checks because it is public and can be called directly with an
        // outside builder.
        if (this == object) {
            return true;
        }
        // A fresh builder starts as equal, so the result is false only when some property pair
        // differed.
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Feeds the same ten properties that equals compares, in the same order, so equal persons hash
    // alike. The hash follows current values, so changing a property while the object is a set
    // member or map key leaves it filed under its old hash.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            String theIndex;
            theIndex = this.getIndex();
            hashCodeBuilder.append(theIndex);
        }
        {
            String theTitle;
            theTitle = this.getTitle();
            hashCodeBuilder.append(theTitle);
        }
        {
            String theFirstName;
            theFirstName = this.getFirstName();
            hashCodeBuilder.append(theFirstName);
        }
        {
            String theMiddleName;
            theMiddleName = this.getMiddleName();
            hashCodeBuilder.append(theMiddleName);
        }
        {
            String theLastName;
            theLastName = this.getLastName();
            hashCodeBuilder.append(theLastName);
        }
        {
            String theEmailAddress;
            theEmailAddress = this.getEmailAddress();
            hashCodeBuilder.append(theEmailAddress);
        }
        {
            String thePhoneNumber;
            thePhoneNumber = this.getPhoneNumber();
            hashCodeBuilder.append(thePhoneNumber);
        }
        {
            String theLocalization;
            theLocalization = this.getLocalization();
            hashCodeBuilder.append(theLocalization);
        }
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

    // AUTO leaves the key generation strategy to the persistence provider; placing the Id on this
    // getter gives the entity property access.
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
