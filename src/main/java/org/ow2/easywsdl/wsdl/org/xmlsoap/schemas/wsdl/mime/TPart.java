/*
 * Models one MIME part element, which has a required name attribute plus an open list of arbitrary
 * child content, and persists it as a TPART entity with a generated hjid key. The any list is
 * transient for persistence, so its contents are stored through anyItems, a list of AnyItem
 * entities that ItemUtils wraps around it. Each AnyItem keeps its object in a LOB text column
 * converted through JAXBContextUtils. Unlike the extension types, toString, equals and hashCode
 * call no superclass and cover only any and name, never the database identifiers.
 */
package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime;

import java.util.ArrayList;
import java.util.List;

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
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.hyperjaxb3.item.Item;
import org.jvnet.hyperjaxb3.item.ItemUtils;
import org.jvnet.hyperjaxb3.xml.bind.JAXBContextUtils;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;

/**
 * <p>Java class for tPart complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tPart">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPart", propOrder = {
    "any"
})
@Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.TPart")
@Table(name = "TPART")
@Inheritance(strategy = InheritanceType.JOINED)
public class TPart
    implements Equals, HashCode, ToString
{

    // Holds child elements of any name. With lax processing, JAXB unmarshals elements whose
    // classes it knows into bound objects and keeps the others as DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // Required in the schema and collapsed when read, so name=" p1 " is read as "p1".
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String name;
    // Database key, hidden from XML; it stays null for new instances until the provider generates
    // a value.
    @XmlTransient
    protected Long hjid;
    // Persistent counterpart of any, linked to that list by ItemUtils.wrap in the anyItems
    // accessors.
    @XmlTransient
    protected List<AnyItem> anyItems;

    /**
     * Gets the value of the any property.
     * 
     * 
     */
    @Transient
    public List<Object> getAny() {
        // Creates the list on first access; toString, equals and hashCode all go through this
        // getter, so they never see null.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    // Replaces only the reference; anyItems is not updated here, and ItemUtils.shouldBeWrapped is
    // consulted again on the next getAnyItems call.
    public void setAny(List<Object> any) {
        this.any = any;
    }

    // Stored as column NAME_ and returned unchanged, so the result can be null.
    @Basic
    @Column(name = "NAME_")
    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Prints any and then name, with no superclass step because the class implements its
    // interfaces directly.
    public void toString(ToStringBuilder toStringBuilder) {
        {
            List<Object> theAny;
            theAny = this.getAny();
            toStringBuilder.append("any", theAny);
        }
        {
            String theName;
            theName = this.getName();
            toStringBuilder.append("name", theName);
        }
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // A non-TPart or null argument marks the builder unequal, and the same instance leaves it
    // untouched. Only any and name are compared, never hjid or anyItems, so a stored copy and a
    // freshly unmarshalled copy with the same content compare equal.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof TPart)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final TPart that = ((TPart) object);
        {
            List<Object> lhsAny;
            lhsAny = this.getAny();
            List<Object> rhsAny;
            rhsAny = that.getAny();
            // Both lists come from getAny, so a null any field and an empty list count as equal.
            equalsBuilder.append(lhsAny, rhsAny);
        }
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            equalsBuilder.append(lhsName, rhsName);
        }
    }

    // Short-circuits null, foreign types and identity, then delegates to the builder method on a
    // new JAXBEqualsBuilder.
    public boolean equals(Object object) {
        if (!(object instanceof TPart)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes any and then name, the same inputs equals uses. Because the generated key is left
    // out, the hash does not change when hjid is assigned on persist.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            List<Object> theAny;
            theAny = this.getAny();
            hashCodeBuilder.append(theAny);
        }
        {
            String theName;
            theName = this.getName();
            hashCodeBuilder.append(theName);
        }
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // Generated by the persistence provider with the AUTO strategy, stored in column HJID, and
    // used as the TPART primary key.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid() {
        return hjid;
    }

    public void setHjid(Long value) {
        this.hjid = value;
    }

    /**
     * Gets the value of the anyItems property, wrapping the any list in it when needed.
     * 
     * 
     */
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "TPART_ANYITEMS_TPARTANYITEM", joinColumns = {
        @JoinColumn(name = "PARENT_TPART_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_TPARTANYITEM_ID")
    })
    @OrderBy
    public List<AnyItem> getAnyItems() {
        // Ensures an item list exists. Then, when ItemUtils.shouldBeWrapped reports true for any,
        // replaces any with the list that ItemUtils.wrap returns for any, anyItems and the AnyItem
        // class. Cascade ALL persists and removes items with the part, and the empty @OrderBy
        // loads them sorted by their key.
        if (anyItems == null) {
            anyItems = new ArrayList<AnyItem>();
        }
        if (ItemUtils.shouldBeWrapped(any)) {
            any = ((List<Object> ) ItemUtils.wrap(any, anyItems, AnyItem.class));
        }
        return this.anyItems;
    }

    public void setAnyItems(List<AnyItem> value) {
        // Clears any first so the old list does not stay paired with the replaced items; a null
        // value is replaced by a new empty list.
        any = null;
        anyItems = null;
        anyItems = value;
        if (anyItems == null) {
            anyItems = new ArrayList<AnyItem>();
        }
        // Runs the same wrap step as getAnyItems, here on the just-cleared any field.
        if (ItemUtils.shouldBeWrapped(any)) {
            any = ((List<Object> ) ItemUtils.wrap(any, anyItems, AnyItem.class));
        }
    }

    // One persisted entry of TPart.any, kept in table TPARTANYITEM with its own generated key. The
    // raw item is transient, so only its text form in the ITEMOBJECT column reaches the database.
    @XmlAccessorType(XmlAccessType.FIELD)
    @Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.TPart$AnyItem")
    @Table(name = "TPARTANYITEM")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class AnyItem
        implements Item < Object >
    {

        /**
         * Carries the element content for XML, with the same lax handling as TPart.any.
         */
        @XmlAnyElement(lax = true)
        protected Object item;
        @XmlTransient
        protected Long hjid;

        /**
         * Excluded from persistence; getItemObject and setItemObject carry the item to and from
         * the database column.
         */
        @Transient
        public Object getItem() {
            return item;
        }

        public void setItem(Object value) {
            this.item = value;
        }

        /**
         * Key of the item row, generated with the AUTO strategy and stored in column HJID.
         */
        @Id
        @GeneratedValue(strategy = GenerationType.AUTO)
        @Column(name = "HJID")
        public Long getHjid() {
            return hjid;
        }

        public void setHjid(Long value) {
            this.hjid = value;
        }

        @Basic
        @Lob
        @Column(name = "ITEMOBJECT")
        public String getItemObject() {
            // The colon-separated string is a JAXB context path listing the WSDL model packages
            // used for the conversion, and setItemObject repeats the same path. When
            // isMarshallable rejects the item, this returns null and the column is stored as null.
            if (JAXBContextUtils.isMarshallable("org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.soap:org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.rpc:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap12:org.ow2.easywsdl.wsdl.org.w3.ns.wsdl:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl:org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.http:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap", getItem())) {
                return JAXBContextUtils.unmarshall("org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.soap:org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.rpc:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap12:org.ow2.easywsdl.wsdl.org.w3.ns.wsdl:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl:org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.http:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap", getItem());
            } else {
                return null;
            }
        }

        public void setItemObject(String target) {
            // A null column value leaves item unchanged rather than clearing it. Otherwise the
            // text goes through JAXBContextUtils.marshall with the same context path, and the
            // result becomes the item.
            if (target != null) {
                setItem(JAXBContextUtils.marshall("org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.soap:org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.rpc:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.http:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap12:org.ow2.easywsdl.wsdl.org.w3.ns.wsdl:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl:org.ow2.easywsdl.wsdl.org.w3.ns.wsdl.http:org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap", target));
            }
        }

    }

}
