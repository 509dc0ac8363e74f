/*
 * Represents the empty HTTP urlReplacement marker element as a JAXB root element and as a JPA
 * entity with a generated key. Its builder overloads add no state, so any two plain UrlReplacement
 * objects are equal and hash alike whatever their hjid values. Only an argument of another type,
 * such as a UrlEncoded, makes equals return false. The public toString, equals and hashCode just
 * run those overloads through fresh JAXB-aware builders.
 */
package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http;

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
import javax.xml.bind.annotation.XmlRootElement;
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
 * E.g. &lt;http:urlReplacement/&gt;
 * 
 * <p>
 * Java class for an anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "urlReplacement")
@Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http.UrlReplacement")
@Table(name = "URLREPLACEMENT")
@Inheritance(strategy = InheritanceType.JOINED)
public class UrlReplacement implements Equals, HashCode, ToString {

    /**
     * Holds the persistence key. It is excluded from the XML by XmlTransient and ignored by
     * equality, hashing and string output.
     */
    @XmlTransient
    protected Long hjid;

    /**
     * There is no content to print, because the element carries no attributes or children.
     */
    public void toString(final ToStringBuilder toStringBuilder) {
    }

    @Override
    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        if (!(object instanceof UrlReplacement)) {
            equalsBuilder.appendSuper(false);
            return;
        }

        // The identity case returns early, but the result is the same as for any other
        // UrlReplacement, since no field follows the type check.
        if (this == object) {
            return;
        }

        final UrlReplacement that = ((UrlReplacement) object);

    }

    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof UrlReplacement)) {
            return false;
        }

        if (this == object) {
            return true;
        }

        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    /**
     * Adding nothing here gives every instance the same hash, consistent with equals accepting
     * every UrlReplacement.
     */
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

	/**
	 * The key is mapped through the getter for JPA, and GenerationType.AUTO lets the provider pick
	 * how values are generated.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name="HJID")
	public Long getHjid() {
		return hjid;
	}

	public void setHjid(Long value) {
		this.hjid = value;
	}

}
