/*
 * Maps a single url string to the WSDL table through JPA and to the Wsdl XML type through JAXB,
 * with a generated key hjid for the database. equals, hashCode and toString depend only on url, so
 * two records with the same url are interchangeable as values whatever their keys.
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

@Entity(name = "org.ow2.dragon.dataset.Wsdl")
@Table(name = "WSDL")
@Inheritance(strategy = InheritanceType.JOINED)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Wsdl", propOrder = {
    "url"
})
public class Wsdl
    implements Equals, HashCode, ToString
{

    // Required in the XML mapping only; setUrl accepts null, and a null url is stored as a null
    // column.
    @XmlElement(required = true)
    protected String url;
    // Hidden from XML and from equality. Example: url "a" with key 1 and url "a" with key 2
    // compare equal and hash alike.
    @XmlTransient
    protected Long hjid;

    @Basic
    @Column(name = "URL")
    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    // The text shows url only, never the key.
    public void toString(ToStringBuilder toStringBuilder) {
        {
            String theUrl;
            theUrl = this.getUrl();
            toStringBuilder.append("url", theUrl);
        }
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // A non-Wsdl marks the shared builder unequal; the same instance leaves it unchanged.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof Wsdl)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final Wsdl that = ((Wsdl) object);
        {
            String lhsUrl;
            lhsUrl = this.getUrl();
            String rhsUrl;
            rhsUrl = that.getUrl();
            // Two null urls compare equal; null against a value does not.
            equalsBuilder.append(lhsUrl, rhsUrl);
        }
    }

    // instanceof returns false for null and accepts subclass instances, which are compared on url
    // alone.
    public boolean equals(Object object) {
        if (!(object instanceof Wsdl)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes only url, matching equals; changing url while the object is a key in a hash-based
    // collection leaves it under its old hash.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            String theUrl;
            theUrl = this.getUrl();
            hashCodeBuilder.append(theUrl);
        }
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // The provider chooses the generation strategy and assigns the key on persist.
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
