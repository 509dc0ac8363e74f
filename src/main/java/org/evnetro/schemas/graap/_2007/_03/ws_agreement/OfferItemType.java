/*
 * Binds one offer item to XML through JAXB, reading and writing fields directly, and persists it
 * through JPA, which reads and writes through the annotated getters and setters. The XML side
 * keeps arbitrary extra content in the live list `any`. The database side stores that content as
 * `anyItems`, one `AnyItem` row per entry. `getAnyItems` and `setAnyItems` rebuild `any` from
 * `anyItems` through `ItemUtils.wrap` whenever `ItemUtils.shouldBeWrapped` asks for it. `equals`,
 * `hashCode` and `toString` all use location, itemConstraint, any and name in that order, and
 * never the generated `hjid` key.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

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
 * <p>Java class for OfferItemType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OfferItemType", propOrder = {
    "location",
    "itemConstraint",
    "any"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.OfferItemType")
@Table(name = "OFFERITEMTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class OfferItemType implements Equals, HashCode, ToString
{

    // Required `Location` child element, stored in column `LOCATION_` through the getter below.
    @XmlElement(name = "Location", required = true)
    protected String location;
    @XmlElement(name = "ItemConstraint", required = true)
    protected OfferItemType.ItemConstraint itemConstraint;
    // Lax wildcard content: JAXB turns elements it knows into bound objects and keeps unknown ones
    // as DOM Elements. `getAny` is `@Transient`, so this list reaches the database only through
    // `anyItems`.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // Written as the namespaced `Name` attribute rather than a child element, and stored in column
    // `NAME_`.
    @XmlAttribute(name = "Name", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement")
    protected String name;
    // Generated primary key; marked `@XmlTransient`, so it never appears in the XML.
    @XmlTransient
    protected Long hjid;
    // Persistence-side form of `any`; it is not part of the XML and is filled lazily by
    // `getAnyItems`.
    @XmlTransient
    protected List<OfferItemType.AnyItem> anyItems;

    @Basic
    @Column(name = "LOCATION_")
    public String getLocation()
    {
        return location;
    }

    /**
     * Sets the value of the location property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocation(String value) 
    {
        this.location = value;
    }

    // Cascade ALL means that persisting, merging or removing this offer item does the same to its
    // constraint row, which is referenced through the `ITEMCONSTRAINT_OFFERITEMTYPE_0` foreign
    // key.
    @ManyToOne(cascade = {CascadeType.ALL})
    @JoinColumn(name = "ITEMCONSTRAINT_OFFERITEMTYPE_0")
    public OfferItemType.ItemConstraint getItemConstraint()
    {
        return itemConstraint;
    }

    /**
     * Sets the value of the itemConstraint property.
     * 
     * @param value
     *     allowed object is
     *     {@link OfferItemType.ItemConstraint }
     *     
     */
    public void setItemConstraint(OfferItemType.ItemConstraint value) 
    {
        this.itemConstraint = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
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
    public List<Object> getAny()
    {
        // Created on first access, so callers can always add to the returned list; a null field
        // and an empty list therefore look the same from outside.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    // Only swaps the XML-side list. `anyItems` is left as it was; the two lists are reconciled
    // only by the wrap step in `getAnyItems` or `setAnyItems`.
    public void setAny(List<Object> any)
    {
        this.any = any;
    }

    @Basic
    @Column(name = "NAME_")
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value)
    {
        this.name = value;
    }

    // Calls `getAny`, so printing an object whose list is still null creates an empty list as a
    // side effect.
    public void toString(ToStringBuilder toStringBuilder) {
        String theLocation;
        theLocation = this.getLocation();
        toStringBuilder.append("location", theLocation);
        OfferItemType.ItemConstraint theItemConstraint;
        theItemConstraint = this.getItemConstraint();
        toStringBuilder.append("itemConstraint", theItemConstraint);
        List<Object> theAny;
        theAny = this.getAny();
        toStringBuilder.append("any", theAny);
        String theName;
        theName = this.getName();
        toStringBuilder.append("name", theName);
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Adds this object's comparison to a shared builder, so a subclass or enclosing object can
    // chain several comparisons into one result.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof OfferItemType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        // Returning without appending leaves the builder's current state, so comparing an object
        // with itself never turns the result false.
        if (this == object) {
            return ;
        }
        final OfferItemType that = ((OfferItemType) object);
        {
            String lhsLocation;
            lhsLocation = this.getLocation();
            String rhsLocation;
            rhsLocation = that.getLocation();
            equalsBuilder.append(lhsLocation, rhsLocation);
        }
        {
            OfferItemType.ItemConstraint lhsItemConstraint;
            lhsItemConstraint = this.getItemConstraint();
            OfferItemType.ItemConstraint rhsItemConstraint;
            rhsItemConstraint = that.getItemConstraint();
            equalsBuilder.append(lhsItemConstraint, rhsItemConstraint);
        }
        {
            // Both sides go through `getAny`. An instance that never touched `any` therefore
            // equals one holding an explicitly set empty list: both compare as empty lists.
            List<Object> lhsAny;
            lhsAny = this.getAny();
            List<Object> rhsAny;
            rhsAny = that.getAny();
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

    // The `instanceof` and identity shortcuts repeat those of the builder method, so most obvious
    // cases are decided without building anything.
    public boolean equals(Object object) {
        if (!(object instanceof OfferItemType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes the same four properties as `equals`, so equal objects hash alike. Because `hjid` is
    // left out, a stored copy and an unsaved copy with the same content also hash alike.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            String theLocation;
            theLocation = this.getLocation();
            hashCodeBuilder.append(theLocation);
        }
        {
            OfferItemType.ItemConstraint theItemConstraint;
            theItemConstraint = this.getItemConstraint();
            hashCodeBuilder.append(theItemConstraint);
        }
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
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // JPA annotations sit on getters throughout this class, so the provider uses property access
    // and goes through these accessors rather than the fields.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid() {
        return hjid;
    }

    public void setHjid(Long value) {
        this.hjid = value;
    }

    // An empty `@OrderBy` orders the items by their primary key when the association is loaded.
    // The join table links the parent id to each child item id.
    @OneToMany(cascade = {CascadeType.ALL})
    @JoinTable(name = "OFFERITEMTYPE_ANYITEMS_OFFER_0", joinColumns = {
        @JoinColumn(name = "PARENT_OFFERITEMTYPE_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_OFFERITEMTYPEANYITEM_ID")
    })
    @OrderBy
    public List<OfferItemType.AnyItem> getAnyItems() {
        // Makes sure the provider and callers always get a list, never null.
        if (anyItems == null) {
            anyItems = new ArrayList<OfferItemType.AnyItem>();
        }
        // If `ItemUtils` reports that `any` needs wrapping, `any` is replaced by the list that
        // `wrap` builds over `anyItems`, so the XML-facing list is derived from the persisted
        // items.
        if (ItemUtils.shouldBeWrapped(any)) {
            any = ItemUtils.wrap(any, anyItems, AnyItem.class);
        }
        return anyItems;
    }

    // Under property access the JPA provider installs the loaded items through this setter.
    public void setAnyItems(List<OfferItemType.AnyItem> value) {
        // Discards the old XML-side list first, so `any` cannot keep showing content from the
        // previous item list.
        any = null;
        anyItems = null;
        this.anyItems = value;
        // A null argument becomes an empty item list, which keeps the rule that `getAnyItems`
        // never returns null.
        if (anyItems == null) {
            anyItems = new ArrayList<OfferItemType.AnyItem>();
        }
        if (ItemUtils.shouldBeWrapped(any)) {
            any = ItemUtils.wrap(any, anyItems, AnyItem.class);
        }
    }

    // One row per wildcard entry: `item` holds the XML value in memory, and it is stored in one of
    // two LOB columns depending on its runtime type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.OfferItemType$AnyItem")
    @Table(name = "OFFERITEMTYPEANYITEM")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class AnyItem implements Item<Object>
    {

        /**
         * Lax wildcard value: either a DOM Element or an object bound by JAXB.
         */
        @XmlAnyElement(lax = true)
        protected Object item;
        @XmlTransient
        protected Long hjid;

        @Transient
        public Object getItem() {
            return item;
        }

        public void setItem(Object value) {
            this.item = value;
        }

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
         * Fills `ITEMELEMENT` only for DOM Elements and returns null otherwise, so a bound object
         * leaves this column empty.
         */
        @Basic
        @Lob
        @Column(name = "ITEMELEMENT")
        public String getItemElement() {
            if ((getItem() instanceof Element)) {
                // The `ElementAsString` adapter turns the DOM Element into its string form for the
                // LOB column.
                return XmlAdapterUtils.unmarshall(ElementAsString.class, ((Element) getItem()));
            } else {
                return null;
            }
        }

        /**
         * A null column value is ignored, so loading a row does not let this column clear an
         * `item` supplied by `setItemObject`.
         */
        public void setItemElement(String target) {
            if (target!= null) {
                setItem(XmlAdapterUtils.marshall(ElementAsString.class, target));
            }
        }


        /**
         * Fills `ITEMOBJECT` only when `item` counts as an element in the JAXB context built from
         * the colon-separated package list; otherwise it returns null.
         */
        @Basic
        @Lob
        @Column(name = "ITEMOBJECT")
        public String getItemObject() {
            // The context path is a JAXB context path, a colon-separated list of packages, and
            // must name every package whose types can appear in this wildcard.
            if (JAXBContextUtils.isElement("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getItem())) {
                return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getItem());
            } else {
                return null;
            }
        }

        /**
         * Converts the stored string back into an object of that same JAXB context. Null input is
         * skipped for the same reason as in `setItemElement`.
         */
        public void setItemObject(String target) {
            if (target!= null) {
                setItem(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
            }
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    @Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.OfferItemType$ItemConstraint")
    @Table(name = "OFFERITEMTYPEITEMCONSTRAINT")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class ItemConstraint implements Equals, HashCode, ToString
    {

        /**
         * Generated primary key, and the only state this type has: the schema gives the constraint
         * no content.
         */
        @XmlTransient
        protected Long hjid;

        /**
         * Adds no fields, so the text shows only the class and identity that `JAXBToStringBuilder`
         * itself prints.
         */
        public void toString(ToStringBuilder toStringBuilder) {
        }

        public String toString() {
            final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
            this.toString(toStringBuilder);
            return toStringBuilder.toString();
        }

        /**
         * With no fields to compare, any two `ItemConstraint` instances are equal once the type
         * check passes.
         */
        public void equals(Object object, EqualsBuilder equalsBuilder) {
            if (!(object instanceof OfferItemType.ItemConstraint)) {
                equalsBuilder.appendSuper(false);
                return ;
            }
            if (this == object) {
                return ;
            }
            final OfferItemType.ItemConstraint that = ((OfferItemType.ItemConstraint) object);
        }

        public boolean equals(Object object) {
            if (!(object instanceof OfferItemType.ItemConstraint)) {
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
         * Appends nothing, so every instance gets the builder's initial hash value, which matches
         * the all-equal rule in `equals`.
         */
        public void hashCode(HashCodeBuilder hashCodeBuilder) {
        }

        public int hashCode() {
            final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
            this.hashCode(hashCodeBuilder);
            return hashCodeBuilder.toHashCode();
        }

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

}
