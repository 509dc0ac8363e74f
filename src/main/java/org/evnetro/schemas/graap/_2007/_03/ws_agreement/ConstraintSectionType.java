/*
 * Maps a constraint section both to XML, through JAXB field access, and to a database, through JPA
 * property access, because the persistence annotations sit on the getters. Offer items go to a
 * join table. The constraint list is marked transient for JPA and is carried instead by
 * constraintItems, where each ConstraintItem stores one constraint as text in a single column.
 * getConstraintItems and setConstraintItems keep those two lists tied together through ItemUtils.
 * Equality, hashing and text output cover only item and constraint, never the generated hjid or
 * constraintItems.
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
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConstraintSectionType", propOrder = {
    "item",
    "constraint"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.ConstraintSectionType")
@Table(name = "CONSTRAINTSECTIONTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class ConstraintSectionType implements Equals, HashCode, ToString
{

    // Can stay null until getItem first creates it.
    @XmlElement(name = "Item")
    protected List<OfferItemType> item;
    @XmlElement(name = "Constraint")
    protected List<Object> constraint;
    // Generated database key. XmlTransient keeps it out of the XML, and it is also left out of
    // equals, hashCode and toString, so two sections with different keys but the same lists
    // compare equal.
    @XmlTransient
    protected Long hjid;
    // Persisted form of constraint, with one ConstraintItem per entry. It is not part of the XML,
    // and it is filled and linked to constraint through getConstraintItems and setConstraintItems.
    @XmlTransient
    protected List<ConstraintItem> constraintItems;

    /**
     * Gets the value of the item property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OfferItemType }
     * 
     */
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "CONSTRAINTSECTIONTYPE_ITEM_O_0", joinColumns = {
        @JoinColumn(name = "PARENT_CONSTRAINTSECTIONTYPE_0")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_OFFERITEMTYPE_ID")
    })
    @OrderBy
    public List<OfferItemType> getItem() {
        // Lazy creation means callers never get null. After setItem(null), the next call returns a
        // fresh empty list rather than the null that was set.
        if (item == null) {
            item = new ArrayList<OfferItemType>();
        }
        return this.item;
    }

    public void setItem(List<OfferItemType> item) {
        this.item = item;
    }

    /**
     * Gets the value of the constraint property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConstraint().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     * 
     */
    @Transient
    public List<Object> getConstraint() {
        // Same lazy creation as getItem. The JPA Transient mark keeps this list out of
        // persistence, so its content reaches the database only through constraintItems.
        if (constraint == null) {
            constraint = new ArrayList<Object>();
        }
        return this.constraint;
    }

    public void setConstraint(List<Object> constraint) {
        this.constraint = constraint;
    }

    // Appends both lists through the getters, so a list that was never set prints as empty rather
    // than null, and printing creates that list as a side effect.
    public void toString(ToStringBuilder toStringBuilder) {

        {
            List<OfferItemType> theItem;
            theItem = this.getItem();
            toStringBuilder.append("item", theItem);
        }
        {
            List<Object> theConstraint;
            theConstraint = this.getConstraint();
            toStringBuilder.append("constraint", theConstraint);
        }
    }

    // Builds the text in a fresh JAXBToStringBuilder through the builder form above, so a subclass
    // overriding that form also changes this output.
    public String toString() {
        ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Adds to a shared builder instead of returning a result, so a subclass can call it and then
    // append its own fields. An argument that is not a ConstraintSectionType forces the builder to
    // false, and the same instance adds nothing.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof ConstraintSectionType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final ConstraintSectionType that = ((ConstraintSectionType) object);
        {
            // Both sides are read through getters, so an unset list and an empty list compare
            // equal. For example, a section that never had items matches one given setItem(new
            // ArrayList()) at this step.
            List<OfferItemType> lhsItem;
            lhsItem = this.getItem();
            List<OfferItemType> rhsItem;
            rhsItem = that.getItem();
            equalsBuilder.append(lhsItem, rhsItem);
        }
        {
            List<Object> lhsConstraint;
            lhsConstraint = this.getConstraint();
            List<Object> rhsConstraint;
            rhsConstraint = that.getConstraint();
            equalsBuilder.append(lhsConstraint, rhsConstraint);
        }
    }

    // The type and identity checks repeat those in the builder form so that these cases return
    // without creating a JAXBEqualsBuilder.
    public boolean equals(Object object) {
        if (!(object instanceof ConstraintSectionType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes the same two lists that equals compares, in the same order, so equal objects get
    // equal hash codes.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            List<OfferItemType> theItem;
            theItem = this.getItem();
            hashCodeBuilder.append(theItem);
        }
        {
            List<Object> theConstraint;
            theConstraint = this.getConstraint();
            hashCodeBuilder.append(theConstraint);
        }
    }

    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // Placing Id on the getter makes JPA read and write this entity through its getters. That is
    // why the Transient marks and the mapping annotations sit on getters and not on fields.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid() {
        return hjid;
    }

    public void setHjid(Long value) {
        this.hjid = value;
    }

    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "CONSTRAINTSECTIONTYPE_CONSTR_0", joinColumns = {
        @JoinColumn(name = "PARENT_CONSTRAINTSECTIONTYPE_0")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_CONSTRAINTSECTIONTYPEC_0")
    })
    @OrderBy
    public List<ConstraintItem> getConstraintItems() {
        // Lazy creation comes first, so the wrap step below always has a list to work with.
        if (constraintItems == null) {
            constraintItems = new ArrayList<ConstraintItem>();
        }
        // When ItemUtils.shouldBeWrapped reports that constraint needs it, constraint is replaced
        // by the list ItemUtils.wrap builds from constraint, constraintItems and ConstraintItem.
        // This ties the XML list to the persisted items, and it happens whenever JPA or a caller
        // reads this getter.
        if (ItemUtils.shouldBeWrapped(constraint)) {
            constraint = ItemUtils.wrap(constraint, constraintItems, ConstraintItem.class);
        }
        return constraintItems;
    }

    public void setConstraintItems(List<ConstraintItem> value) {
        // constraint is cleared before the new items are taken, so nothing from the earlier list
        // stays in it. The wrap step below then works only from value, or from a fresh empty list
        // when value is null.
        constraint = null;
        constraintItems = null;
        this.constraintItems = value;
        if (constraintItems == null) {
            constraintItems = new ArrayList<ConstraintItem>();
        }
        if (ItemUtils.shouldBeWrapped(constraint)) {
            constraint = ItemUtils.wrap(constraint, constraintItems, ConstraintItem.class);
        }
    }
    // Holds one constraint as its own row with its own generated key. The value itself is stored
    // as text through getItemObject.
    @Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.ConstraintSectionType$ConstraintItem")
    @Table(name = "CONSTRAINTSECTIONTYPECONSTRA_0")
    @Inheritance(strategy = InheritanceType.JOINED)
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ConstraintItem implements Item<Object>
    {

        @XmlElement(name = "Constraint", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement")
        protected Object item;
        @XmlTransient
        protected Long hjid;

        /**
         * Marked Transient for JPA because an arbitrary Object has no column mapping; the
         * ITEMOBJECT column holds it instead.
         */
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

        @Basic
        @Column(name = "ITEMOBJECT")
        public String getItemObject() {
            // Only values that JAXBContextUtils.isMarshallable accepts for the colon-separated
            // JAXB context path are turned into text. Anything else is written as a null column.
            if (JAXBContextUtils.isMarshallable("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getItem())) {
                return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getItem());
            } else {
                return null;
            }
        }

        public void setItemObject(String target) {
            // A null column is skipped, so item keeps whatever value it already had instead of
            // being set to null.
            if (target!= null) {
                setItem(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
            }
        }

    }

}
