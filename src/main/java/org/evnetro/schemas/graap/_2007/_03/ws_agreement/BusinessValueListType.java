/*
 * Maps a list of business values (an importance number, penalty and reward compensation lists, a
 * preference and open-ended custom values) to XML through JAXB field annotations and to relational
 * tables through JPA annotations on the getters. JPA reaches the children through cascading join
 * tables and a join column. The free-form custom values cannot be mapped by JPA directly, so they
 * are persisted through the nested CustomBusinessValueItem entity, which stores its object as a
 * string column. Equality, hashing and toString walk the same five XML fields in the same order
 * and skip the database key, so two rows with identical content compare equal.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

import java.math.BigInteger;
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
import javax.persistence.ManyToOne;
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
@XmlType(name = "BusinessValueListType", propOrder = {
    "importance",
    "penalty",
    "reward",
    "preference",
    "customBusinessValue"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.BusinessValueListType")
@Table(name = "BUSINESSVALUELISTTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class BusinessValueListType
    implements Equals, HashCode, ToString
{

    // Optional, so null means the element was absent; it is persisted with scale 0, so only whole
    // numbers are stored.
    @XmlElement(name = "Importance")
    protected BigInteger importance;
    // Penalty and reward are separate lists, each created lazily by its getter and stored through
    // its own join table pointing at CompensationType rows.
    @XmlElement(name = "Penalty")
    protected List<CompensationType> penalty;
    @XmlElement(name = "Reward")
    protected List<CompensationType> reward;
    @XmlElement(name = "Preference")
    protected PreferenceType preference;
    // Holds arbitrary XML content and is not mapped by JPA; its persistent form is
    // customBusinessValueItems, and getCustomBusinessValueItems may replace this field with a list
    // built over those items.
    @XmlElement(name = "CustomBusinessValue")
    protected List<Object> customBusinessValue;
    // Database key assigned by the provider; it is kept out of the XML and out of equals, hashCode
    // and toString.
    @XmlTransient
    protected Long hjid;
    // Persistence-side counterpart of customBusinessValue, kept out of the XML.
    @XmlTransient
    protected List<BusinessValueListType.CustomBusinessValueItem> customBusinessValueItems;

    @Basic
    @Column(name = "IMPORTANCE", scale = 0)
    public BigInteger getImportance() {
        return importance;
    }

    public void setImportance(BigInteger value) {
        this.importance = value;
    }

    // @OrderBy with no property orders the loaded children by their primary key, not by any stored
    // position. CascadeType.ALL makes saving or deleting this object save or delete its penalties
    // too.
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "BUSINESSVALUELISTTYPE_PENALT_0", joinColumns = {
        @JoinColumn(name = "PARENT_BUSINESSVALUELISTTYPE_0")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_COMPENSATIONTYPE_ID")
    })
    @OrderBy
    public List<CompensationType> getPenalty() {
        // Creating the list on first access lets callers add entries without a null check; because
        // equals and hashCode go through this getter, a null list and an empty list are treated
        // alike.
        if (penalty == null) {
            penalty = new ArrayList<CompensationType>();
        }
        return this.penalty;
    }

    public void setPenalty(List<CompensationType> penalty) {
        this.penalty = penalty;
    }

    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "BUSINESSVALUELISTTYPE_REWARD_0", joinColumns = {
        @JoinColumn(name = "PARENT_BUSINESSVALUELISTTYPE_0")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_COMPENSATIONTYPE_ID")
    })
    @OrderBy
    public List<CompensationType> getReward() {
        if (reward == null) {
            reward = new ArrayList<CompensationType>();
        }
        return this.reward;
    }

    public void setReward(List<CompensationType> reward) {
        this.reward = reward;
    }

    // The cascade includes REMOVE, so deleting this list also deletes the referenced preference.
    @ManyToOne(cascade = {
        CascadeType.ALL
    })
    @JoinColumn(name = "PREFERENCE_PREFERENCETYPE_ID")
    public PreferenceType getPreference() {
        return preference;
    }

    public void setPreference(PreferenceType value) {
        this.preference = value;
    }

    // Not persisted directly; JPA stores this content through getCustomBusinessValueItems.
    @Transient
    public List<Object> getCustomBusinessValue() {
        if (customBusinessValue == null) {
            customBusinessValue = new ArrayList<Object>();
        }
        return this.customBusinessValue;
    }

    public void setCustomBusinessValue(List<Object> customBusinessValue) {
        this.customBusinessValue = customBusinessValue;
    }

    // Appends the fields in XML order; reading lists through the getters allocates empty lists on
    // a fresh object as a side effect.
    public void toString(ToStringBuilder toStringBuilder) {
        {
            BigInteger theImportance;
            theImportance = this.getImportance();
            toStringBuilder.append("importance", theImportance);
        }
        {
            List<CompensationType> thePenalty;
            thePenalty = this.getPenalty();
            toStringBuilder.append("penalty", thePenalty);
        }
        {
            List<CompensationType> theReward;
            theReward = this.getReward();
            toStringBuilder.append("reward", theReward);
        }
        {
            PreferenceType thePreference;
            thePreference = this.getPreference();
            toStringBuilder.append("preference", thePreference);
        }
        {
            List<Object> theCustomBusinessValue;
            theCustomBusinessValue = this.getCustomBusinessValue();
            toStringBuilder.append("customBusinessValue", theCustomBusinessValue);
        }
    }

    public String toString() {
        ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Adds to a shared builder so containing objects can chain comparisons; a non-matching type
    // marks the whole builder unequal through appendSuper(false). Example: one object with penalty
    // null and another with an empty penalty list compare equal, since both getters return an
    // empty list. hjid is ignored.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof BusinessValueListType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final BusinessValueListType that = ((BusinessValueListType) object);
        {
            BigInteger lhsImportance;
            lhsImportance = this.getImportance();
            BigInteger rhsImportance;
            rhsImportance = that.getImportance();
            equalsBuilder.append(lhsImportance, rhsImportance);
        }
        {
            List<CompensationType> lhsPenalty;
            lhsPenalty = this.getPenalty();
            List<CompensationType> rhsPenalty;
            rhsPenalty = that.getPenalty();
            equalsBuilder.append(lhsPenalty, rhsPenalty);
        }
        {
            List<CompensationType> lhsReward;
            lhsReward = this.getReward();
            List<CompensationType> rhsReward;
            rhsReward = that.getReward();
            equalsBuilder.append(lhsReward, rhsReward);
        }
        {
            PreferenceType lhsPreference;
            lhsPreference = this.getPreference();
            PreferenceType rhsPreference;
            rhsPreference = that.getPreference();
            equalsBuilder.append(lhsPreference, rhsPreference);
        }
        {
            List<Object> lhsCustomBusinessValue;
            lhsCustomBusinessValue = this.getCustomBusinessValue();
            List<Object> rhsCustomBusinessValue;
            rhsCustomBusinessValue = that.getCustomBusinessValue();
            equalsBuilder.append(lhsCustomBusinessValue, rhsCustomBusinessValue);
        }
    }

    // Type and identity are settled before a builder is allocated, so those cases return at once.
    public boolean equals(Object object) {
        if (!(object instanceof BusinessValueListType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes the same fields in the same order as equals, so equal objects get equal hashes;
    // because the fields are mutable, changing one after the object is placed in a hash-based
    // collection makes it unfindable there.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            BigInteger theImportance;
            theImportance = this.getImportance();
            hashCodeBuilder.append(theImportance);
        }
        {
            List<CompensationType> thePenalty;
            thePenalty = this.getPenalty();
            hashCodeBuilder.append(thePenalty);
        }
        {
            List<CompensationType> theReward;
            theReward = this.getReward();
            hashCodeBuilder.append(theReward);
        }
        {
            PreferenceType thePreference;
            thePreference = this.getPreference();
            hashCodeBuilder.append(thePreference);
        }
        {
            List<Object> theCustomBusinessValue;
            theCustomBusinessValue = this.getCustomBusinessValue();
            hashCodeBuilder.append(theCustomBusinessValue);
        }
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

    // When ItemUtils.shouldBeWrapped reports that customBusinessValue needs it, that field is
    // replaced by the list ItemUtils.wrap builds over customBusinessValueItems, tying the XML-side
    // list to the persisted items.
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "BUSINESSVALUELISTTYPE_CUSTOM_0", joinColumns = {
        @JoinColumn(name = "PARENT_BUSINESSVALUELISTTYPE_0")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_BUSINESSVALUELISTTYPEC_0")
    })
    @OrderBy
    public List<BusinessValueListType.CustomBusinessValueItem> getCustomBusinessValueItems() {
        if (customBusinessValueItems == null) {
            customBusinessValueItems = new ArrayList<BusinessValueListType.CustomBusinessValueItem>();
        }
        if (ItemUtils.shouldBeWrapped(customBusinessValue)) {
            customBusinessValue = ItemUtils.wrap(customBusinessValue, customBusinessValueItems, BusinessValueListType.CustomBusinessValueItem.class);
        }
        return this.customBusinessValueItems;
    }

    public void setCustomBusinessValueItems(List<BusinessValueListType.CustomBusinessValueItem> value) {
        // Dropping the old XML-side list first keeps it from staying bound to the previous items;
        // a null argument becomes an empty list.
        this.customBusinessValue = null;
        this.customBusinessValueItems = null;
        this.customBusinessValueItems = value;
        if (customBusinessValueItems == null) {
            customBusinessValueItems = new ArrayList<BusinessValueListType.CustomBusinessValueItem>();
        }
        if (ItemUtils.shouldBeWrapped(customBusinessValue)) {
            customBusinessValue = ItemUtils.wrap(customBusinessValue, customBusinessValueItems, BusinessValueListType.CustomBusinessValueItem.class);
        }
    }

    // One persisted custom value; item itself is transient, so JPA stores only the key and the
    // string column produced by getItemObject.
    @XmlAccessorType(XmlAccessType.FIELD)
    @Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.BusinessValueListType$CustomBusinessValueItem")
    @Table(name = "BUSINESSVALUELISTTYPECUSTOMB_0")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class CustomBusinessValueItem
        implements Item<Object>
    {

        @XmlElement(name = "CustomBusinessValue", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement")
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

        @Basic
        @Column(name = "ITEMOBJECT")
        public String getItemObject() {
            // Converts the item to a string with the JAXB context named by the colon-separated
            // package list; an item that context cannot handle yields null, so the column is
            // written null and the value does not survive a reload.
            if (JAXBContextUtils.isMarshallable("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getItem())) {
                return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getItem());
            } else {
                return null;
            }
        }

        public void setItemObject(String target) {
            // A null column is skipped, so loading a row whose string is null leaves whatever item
            // the object already had.
            if (target!= null) {
                setItem(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
            }
        }

    }

}
