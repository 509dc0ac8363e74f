/*
 * Binds a preference, an unbounded mixed sequence of `Utility` floats and `ServiceTermReference`
 * strings, to XML through JAXB and persists it through JPA property access. In XML the values live
 * in one list in document order. In the database each value becomes a
 * `ServiceTermReferenceAndUtilityItem` row whose runtime type decides which of two columns it
 * fills. `getServiceTermReferenceAndUtilityItems` and its setter rebuild the XML-side list from
 * those rows with `ItemUtils.wrap`. `equals`, `hashCode` and `toString` use only the value list,
 * not the key.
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
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.hyperjaxb3.item.Item;
import org.jvnet.hyperjaxb3.item.ItemUtils;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;

/**
 * <p>Java class for PreferenceType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PreferenceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded">
 *           &lt;element name="Utility" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *           &lt;element name="ServiceTermReference" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreferenceType", propOrder = {
    "serviceTermReferenceAndUtility"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.PreferenceType")
@Table(name = "PREFERENCETYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class PreferenceType implements Equals, HashCode, ToString
{

    // JAXB picks the element name from each entry's runtime type: a Float is written as `Utility`
    // and a String as `ServiceTermReference`, keeping document order. For example, the list [0.8f,
    // "t1"] is written as a `Utility` element followed by a `ServiceTermReference` element.
    @XmlElements({
        @XmlElement(name = "Utility", required = true, type = Float.class),
        @XmlElement(name = "ServiceTermReference", required = true, type = String.class)
    })
    protected List<Comparable> serviceTermReferenceAndUtility;
    // Generated primary key, excluded from XML and from `equals`/`hashCode`.
    @XmlTransient
    protected Long hjid;
    // Persistence-side form of the value list, one entity per entry; it is not part of the XML.
    @XmlTransient
    protected List<PreferenceType.ServiceTermReferenceAndUtilityItem> serviceTermReferenceAndUtilityItems;

    /**
     * Gets the value of the serviceTermReferenceAndUtility property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServiceTermReferenceAndUtility().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Float }
     * {@link String }
     * 
     * 
     */
    @Transient
    public List<Comparable> getServiceTermReferenceAndUtility()
    {
        // Created lazily, so the getter never returns null and a null field behaves like an empty
        // list in `toString`, `equals` and `hashCode`.
        if (serviceTermReferenceAndUtility == null) {
            serviceTermReferenceAndUtility = new ArrayList<Comparable>();
        }
        return this.serviceTermReferenceAndUtility;
    }

    // Only replaces the XML-side list reference; the item list is reconciled later by the wrap
    // step in the item accessors.
    public void setServiceTermReferenceAndUtility(List<Comparable> serviceTermReferenceAndUtility)
    {
        this.serviceTermReferenceAndUtility = serviceTermReferenceAndUtility;
    }

    public void toString(ToStringBuilder toStringBuilder) {
        List<Comparable> theServiceTermReferenceAndUtility;
        theServiceTermReferenceAndUtility = this.getServiceTermReferenceAndUtility();
        toStringBuilder.append("serviceTermReferenceAndUtility", theServiceTermReferenceAndUtility);
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Compares the one value list element by element through the builder, so order matters: [0.8f,
    // "t1"] and ["t1", 0.8f] are unequal.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof PreferenceType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final PreferenceType that = ((PreferenceType) object);
        {
            List<Comparable> lhsServiceTermReferenceAndUtility;
            lhsServiceTermReferenceAndUtility = this.getServiceTermReferenceAndUtility();
            List<Comparable> rhsServiceTermReferenceAndUtility;
            rhsServiceTermReferenceAndUtility = that.getServiceTermReferenceAndUtility();
            equalsBuilder.append(lhsServiceTermReferenceAndUtility, rhsServiceTermReferenceAndUtility);
        }
    }

    public boolean equals(Object object) {
        if (!(object instanceof PreferenceType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes the same single list that `equals` compares, which keeps the two consistent.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            List<Comparable> theServiceTermReferenceAndUtility;
            theServiceTermReferenceAndUtility = this.getServiceTermReferenceAndUtility();
            hashCodeBuilder.append(theServiceTermReferenceAndUtility);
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

    // Cascade ALL saves and removes the item rows with the preference. The empty `@OrderBy`
    // reloads them in primary-key order.
    @OneToMany(cascade = {CascadeType.ALL})
    @JoinTable(name = "PREFERENCETYPE_SERVICETERMRE_0", joinColumns = {
        @JoinColumn(name = "PARENT_PREFERENCETYPE_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_PREFERENCETYPESERVICET_0")
    })
    @OrderBy
    public List<PreferenceType.ServiceTermReferenceAndUtilityItem> getServiceTermReferenceAndUtilityItems() {
        // Guarantees a non-null item list for the provider and for callers.
        if (serviceTermReferenceAndUtilityItems == null) {
            serviceTermReferenceAndUtilityItems = new ArrayList<PreferenceType.ServiceTermReferenceAndUtilityItem>();
        }
        // If `ItemUtils` says wrapping is due, the XML-side list is replaced by the list `wrap`
        // builds over the item rows.
        if (ItemUtils.shouldBeWrapped(serviceTermReferenceAndUtility)) {
            serviceTermReferenceAndUtility = ItemUtils.wrap(serviceTermReferenceAndUtility, serviceTermReferenceAndUtilityItems, ServiceTermReferenceAndUtilityItem.class);
        }
        return serviceTermReferenceAndUtilityItems;
    }

    // Used by the JPA provider on load. It clears the old XML-side list first so it cannot outlive
    // the items it was built from, and it turns a null argument into an empty list.
    public void setServiceTermReferenceAndUtilityItems(List<PreferenceType.ServiceTermReferenceAndUtilityItem> value) {
        serviceTermReferenceAndUtility = null;
        serviceTermReferenceAndUtilityItems = null;
        this.serviceTermReferenceAndUtilityItems = value;
        if (serviceTermReferenceAndUtilityItems == null) {
            serviceTermReferenceAndUtilityItems = new ArrayList<PreferenceType.ServiceTermReferenceAndUtilityItem>();
        }
        if (ItemUtils.shouldBeWrapped(serviceTermReferenceAndUtility)) {
            serviceTermReferenceAndUtility = ItemUtils.wrap(serviceTermReferenceAndUtility, serviceTermReferenceAndUtilityItems, ServiceTermReferenceAndUtilityItem.class);
        }
    }

    // Wraps one Float-or-String entry for storage; its two typed getters split the value across
    // two nullable columns.
    @XmlAccessorType(XmlAccessType.FIELD)
    @Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.PreferenceType$ServiceTermReferenceAndUtilityItem")
    @Table(name = "PREFERENCETYPESERVICETERMREF_0")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class ServiceTermReferenceAndUtilityItem implements Item<Comparable>
    {

        /**
         * Same Float/String element choice as in the parent's list, applied to a single value.
         */
        @XmlElements({
            @XmlElement(name = "Utility", required = true, type = Float.class),
            @XmlElement(name = "ServiceTermReference", required = true, type = String.class)
        })
        protected Comparable item;
        @XmlTransient
        protected Long hjid;

        /**
         * Not mapped directly; the value reaches the database only through `getItemUtility` and
         * `getItemServiceTermReference`.
         */
        @Transient
        public Comparable getItem() {
            return item;
        }

        public void setItem(Comparable value) {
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
        @Column(name = "ITEMUTILITY")
        public Float getItemUtility() {
            // Exactly one of the two typed getters returns non-null for a Float or String item.
            // For item 0.8f this stores `ITEMUTILITY`=0.8 and `ITEMSERVICETERMREFERENCE`=null.
            if ((getItem() instanceof Float)) {
                return ((Float) getItem());
            } else {
                return null;
            }
        }

        /**
         * Null is ignored, so loading a row whose `ITEMUTILITY` is null does not erase a string
         * set from the other column.
         */
        public void setItemUtility(Float target) {
            if (target!= null) {
                setItem(target);
            }
        }


        @Basic
        @Column(name = "ITEMSERVICETERMREFERENCE")
        public String getItemServiceTermReference() {
            // Returns the value only when the item is a String, leaving this column null for
            // Utility entries.
            if ((getItem() instanceof String)) {
                return ((String) getItem());
            } else {
                return null;
            }
        }

        /**
         * Same null rule as `setItemUtility`: only the non-null column of a loaded row sets
         * `item`.
         */
        public void setItemServiceTermReference(String target) {
            if (target!= null) {
                setItem(target);
            }
        }

    }

}
