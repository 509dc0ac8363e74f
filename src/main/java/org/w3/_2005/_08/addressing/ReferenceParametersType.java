/*
 * Binds an XML element whose content is any sequence of child elements plus any attributes, and
 * maps it to database tables. Unmarshalled children go into the any list and unbound attributes
 * into otherAttributes. For persistence each child is held by an AnyItem entity in anyItems,
 * reached through a join table, and getAnyItems and setAnyItems link any to anyItems through
 * ItemUtils. AnyItem stores its payload in one of two text columns, picked by whether the payload
 * is a DOM Element or an element of a JAXB context. Equality, hash code and text form use only the
 * any list.
 */
package org.w3._2005._08.addressing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.hyperjaxb3.item.Item;
import org.jvnet.hyperjaxb3.item.ItemUtils;
import org.jvnet.hyperjaxb3.xml.bind.JAXBContextUtils;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.ElementAsString;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.XmlAdapterUtils;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;
import org.w3c.dom.Element;

/**
 * 
 *                 The ReferenceParametersType may contain arbitrary
 *                 elements as reference parameters.
 *             
 * 
 * <p>Java class for ReferenceParametersType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ReferenceParametersType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;any/>
 *       &lt;/sequence>
 *       &lt;anyAttribute/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceParametersType", propOrder = {
    "any"
})
@Entity(name = "org.w3._2005._08.addressing.ReferenceParametersType")
@Table(name = "REFERENCEPARAMETERSTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class ReferenceParametersType implements Equals, HashCode, ToString
{

    // The unmarshalled children, kept as Objects. With lax=true a child whose element the JAXB
    // context knows arrives as a bound object, and any other child arrives as a DOM Element. JAXB
    // reads this field directly; JPA does not map it, because getAny is @Transient.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // Attributes not bound to a typed property, keyed by qualified name. The map is created
    // eagerly so the getter never returns null, and it takes no part in persistence, equality or
    // hash code.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();
    // Database key, generated on persist and null before then; JAXB skips it, and so does
    // equality.
    @XmlTransient
    protected Long hjid;
    // The persisted form of the children, one AnyItem per child; getAnyItems and setAnyItems
    // create it lazily.
    @XmlTransient
    protected List<org.w3._2005._08.addressing.ReferenceParametersType.AnyItem> anyItems;

    /**
     * Gets the value of the any property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     * 
     * 
     */
    @Transient
    public List<Object> getAny() {
        // Lazy creation means an unset field reads as an empty list, so equals and hashCode treat
        // an instance whose any was never set like one holding an empty list.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    // The caller's list is kept by reference and null is accepted; the next getAny call replaces
    // null with a new empty list.
    public void setAny(List<Object> any) {
        this.any = any;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     * <p>
     * the map is keyed by the name of the attribute and 
     * the value is the string value of the attribute.
     * <p>
     * the map returned by this method is live, and you can add new attribute
     * by updating the map directly. Because of this design, there's no setter.
     * 
     * 
     * @return
     *     always non-null
     */
    @Transient
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

    // Appends only the any list under the name "any"; otherAttributes and hjid never appear in the
    // output.
    public void toString(ToStringBuilder toStringBuilder) {
        List<Object> theAny;
        theAny = this.getAny();
        toStringBuilder.append("any", theAny);
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Adds to a shared builder: a foreign type marks it unequal through appendSuper(false), the
    // same instance adds nothing, and otherwise the builder compares the two any lists.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof ReferenceParametersType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final ReferenceParametersType that = ((ReferenceParametersType) object);
        List<Object> lhsAny;
        List<Object> rhsAny;
        lhsAny = this.getAny();
        rhsAny = that.getAny();
        equalsBuilder.append(lhsAny, rhsAny);
    }

    @Override
    public boolean equals(Object object) {
        // Type and identity are settled before a builder is made, so those cases return without
        // creating a JAXBEqualsBuilder; a null argument fails instanceof and yields false.
        if (!(object instanceof ReferenceParametersType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes the same single field that equals compares, which keeps equal instances at equal hash
    // codes.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        List<Object> theAny;
        theAny = this.getAny();
        hashCodeBuilder.append(theAny);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // @Id on a getter makes JPA use property access for this class, so it reads mappings from
    // getters; this is why getAny and getOtherAttributes carry @Transient.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid() {
        return this.hjid;
    }

    public void setHjid(Long value) {
        this.hjid = value;
    }

    // Children are stored through the join table REFERENCEPARAMETERSTYPE_ANYI_0 with every
    // operation cascaded, so persisting, merging or removing this object does the same to its
    // AnyItems. @OrderBy with no value orders them by AnyItem primary key on load.
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "REFERENCEPARAMETERSTYPE_ANYI_0", joinColumns = {
        @JoinColumn(name = "PARENT_REFERENCEPARAMETERSTY_0")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_REFERENCEPARAMETERSTYP_0")
    })
    @OrderBy
    public List<org.w3._2005._08.addressing.ReferenceParametersType.AnyItem> getAnyItems() {
        if (this.anyItems == null) {
            this.anyItems = new ArrayList<org.w3._2005._08.addressing.ReferenceParametersType.AnyItem>();
        }
        // When ItemUtils says any needs wrapping, any is replaced by what ItemUtils.wrap returns
        // when given the current any, anyItems and the AnyItem class.
        if (ItemUtils.shouldBeWrapped(this.any)) {
            this.any = ItemUtils.wrap(this.any, this.anyItems, org.w3._2005._08.addressing.ReferenceParametersType.AnyItem.class);
        }
        return this.anyItems;
    }

    // Used when loading. any is cleared first so the list from before the call is not kept
    // alongside the new items, and a null value becomes an empty list.
    public void setAnyItems(List<org.w3._2005._08.addressing.ReferenceParametersType.AnyItem> value) {
        this.any = null;
        this.anyItems = null;
        this.anyItems = value;
        if (this.anyItems == null) {
            this.anyItems = new ArrayList<org.w3._2005._08.addressing.ReferenceParametersType.AnyItem>();
        }
        if (ItemUtils.shouldBeWrapped(this.any)) {
            this.any = ItemUtils.wrap(this.any, this.anyItems, org.w3._2005._08.addressing.ReferenceParametersType.AnyItem.class);
        }
    }

    // Holds one child of ReferenceParametersType as a row in REFERENCEPARAMETERSTYPEANYIT_0. The
    // payload is not mapped directly, since getItem is @Transient, but through the two string
    // columns below.
    @XmlAccessorType(XmlAccessType.FIELD)
    @Entity(name = "org.w3._2005._08.addressing.ReferenceParametersType$AnyItem")
    @Table(name = "REFERENCEPARAMETERSTYPEANYIT_0")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class AnyItem implements Item<Object>
    {

        @XmlAnyElement(lax = true)
        protected Object item;
        @XmlTransient
        protected Long hjid;

        @Transient
        public Object getItem() {
            return this.item;
        }

        public void setItem(Object value) {
            this.item = value;
        }

        @Id
        @GeneratedValue(strategy = GenerationType.AUTO)
        @Column(name = "HJID")
        public Long getHjid() {
            return this.hjid;
        }

        public void setHjid(Long value) {
            this.hjid = value;
        }

        @Basic
        @Lob
        @Column(name = "ITEMELEMENT")
        public String getItemElement() {
            // Converts the item to text through the ElementAsString adapter only when it is a DOM
            // Element; a bound object gives null here, so ITEMELEMENT stays empty for it.
            if (getItem() instanceof Element) {
                return ((String)XmlAdapterUtils.unmarshall(ElementAsString.class,((Element) getItem())));
            }
            return null;
        }

        public void setItemElement(String target) {
            // A null column value is ignored instead of clearing item, so when both columns are
            // loaded the non-null one sets the item.
            if (target!= null) {
                setItem(XmlAdapterUtils.marshall(ElementAsString.class,target));
            }
        }

        @Basic
        @Lob
        @Column(name = "ITEMOBJECT")
        public String getItemObject() {
            // The test and the conversion use the same colon-separated context path of generated
            // packages. An item that is an element of that context is stored as text in
            // ITEMOBJECT; anything else gives null.
            if (JAXBContextUtils.isElement("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getItem())) {
                return ((String) JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getItem()));
            }
            return null;
        }

        public void setItemObject(String target) {
            // Rebuilds the item from stored text through the same context path; null is ignored,
            // as in setItemElement.
            if (target!= null) {
                setItem(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
            }
        }

    }

}
