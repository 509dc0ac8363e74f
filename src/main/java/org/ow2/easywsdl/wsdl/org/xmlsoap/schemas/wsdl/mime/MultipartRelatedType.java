/*
 * Represents a WSDL MIME multipart-related extension element whose only own content is an ordered
 * list of TPart children. The list is bound to repeated part elements in XML and to a one-to-many
 * join table in the database. Its getter creates the list lazily, and toString, equals and
 * hashCode all read it through that getter after delegating to the TExtensibilityElement
 * superclass. As a result, a null field and an empty list behave the same when printing, comparing
 * and hashing.
 */
package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.TExtensibilityElement;

/**
 * <p>Java class for multipartRelatedType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="multipartRelatedType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.xmlsoap.org/wsdl/}tExtensibilityElement">
 *       &lt;sequence>
 *         &lt;element ref="{http://schemas.xmlsoap.org/wsdl/mime/}part" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "multipartRelatedType", propOrder = {
    "part"
})
@Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.MultipartRelatedType")
@Table(name = "MULTIPARTRELATEDTYPE")
public class MultipartRelatedType
    extends TExtensibilityElement
    implements Equals, HashCode, ToString
{

    // Stays null until getPart is first called or setPart supplies a list, so code that reads the
    // field directly must handle null.
    protected List<TPart> part;

    /**
     * Gets the value of the part property.
     * 
     * 
     */
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "MULTIPARTRELATEDTYPE_PART_TP_0", joinColumns = {
        @JoinColumn(name = "PARENT_MULTIPARTRELATEDTYPE__0")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_TPART_ID")
    })
    @OrderBy
    public List<TPart> getPart() {
        // Creates and keeps an empty ArrayList on first access, so the returned list is live and
        // adding to it changes this object. With cascade ALL, parts are persisted and removed
        // together with the parent, and the empty @OrderBy loads them sorted by their primary key.
        if (part == null) {
            part = new ArrayList<TPart>();
        }
        return part;
    }

    // Stores the given reference without copying it; passing null resets the field, and the next
    // getPart call replaces it with a new empty list.
    public void setPart(List<TPart> part) {
        this.part = part;
    }

    // Because it reads through getPart, printing an instance that has no parts allocates the empty
    // list and prints it instead of null.
    public void toString(ToStringBuilder toStringBuilder) {
        super.toString(toStringBuilder);
        {
            List<TPart> thePart;
            thePart = this.getPart();
            toStringBuilder.append("part", thePart);
        }
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // A foreign or null argument marks the builder unequal, and the same instance leaves it
    // untouched. Otherwise the superclass state is compared, then the two part lists are appended
    // as whole lists. Example: if one instance has a null field and another holds an empty list,
    // both getters return empty lists, so the two compare equal.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof MultipartRelatedType)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        super.equals(object, equalsBuilder);
        final MultipartRelatedType that = ((MultipartRelatedType) object);
        {
            List<TPart> lhsPart;
            lhsPart = this.getPart();
            List<TPart> rhsPart;
            rhsPart = that.getPart();
            equalsBuilder.append(lhsPart, rhsPart);
        }
    }

    // Handles null, foreign types and identity without a builder, and otherwise delegates to the
    // builder method on a new JAXBEqualsBuilder.
    public boolean equals(Object object) {
        if (!(object instanceof MultipartRelatedType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes the same superclass state and list that equals compares, so a null list and an empty
    // list produce the same hash.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        super.hashCode(hashCodeBuilder);
        {
            List<TPart> thePart;
            thePart = this.getPart();
            hashCodeBuilder.append(thePart);
        }
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

}
