/*
 * Maps a term compositor, an ordered mix of nested compositors and terms, between XML and a
 * relational database. JAXB reads and writes the mixed child elements through the list of
 * JAXBElement values. JPA stores the same content through a list of item entities, one row per
 * child, each holding a single element. The item-list getter and setter connect the two lists
 * through ItemUtils, so the persistence provider reaches the content only through them. Equality,
 * hashing and string output depend only on the element list, never on the database key.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

import java.util.ArrayList;
import java.util.List;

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
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.hyperjaxb3.item.Item;
import org.jvnet.hyperjaxb3.item.ItemUtils;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.XmlAdapterUtils;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TermCompositorType", propOrder = {
    "exactlyOneOrOneOrMoreOrAll"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.TermCompositorType")
@Table(name = "TERMCOMPOSITORTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class TermCompositorType implements Equals, HashCode, ToString
{

    // The seven references let one list accept any of these elements in document order. Each entry
    // is a JAXBElement, so its element name is kept; that name is what tells ExactlyOne, All and
    // OneOrMore apart, since the item class maps all three to the compositor type.
    @XmlElementRefs({
        @XmlElementRef(name = "ExactlyOne", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class),
        @XmlElementRef(name = "GuaranteeTerm", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class),
        @XmlElementRef(name = "ServiceReference", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class),
        @XmlElementRef(name = "ServiceProperties", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class),
        @XmlElementRef(name = "ServiceDescriptionTerm", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class),
        @XmlElementRef(name = "All", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class),
        @XmlElementRef(name = "OneOrMore", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> exactlyOneOrOneOrMoreOrAll;
    // Database key generated by the persistence provider. It is hidden from XML and left out of
    // equals and hashCode, so a saved and an unsaved copy with equal content compare equal.
    @XmlTransient
    protected Long hjid;
    // Persistent form of the element list, one item per child element; hidden from XML and reached
    // by JPA only through its getter and setter.
    @XmlTransient
    protected List<ExactlyOneOrOneOrMoreOrAllItem> exactlyOneOrOneOrMoreOrAllItems;

    // Transient because the element list is persisted through the item list instead. An empty list
    // is created on first call, so callers never get null and additions made through the returned
    // list land in this object.
    @Transient
    public List<JAXBElement<?>> getExactlyOneOrOneOrMoreOrAll()
    {
        if (exactlyOneOrOneOrMoreOrAll == null) {
            exactlyOneOrOneOrMoreOrAll = new ArrayList<JAXBElement<?>>();
        }
        return this.exactlyOneOrOneOrMoreOrAll;
    }

    // Takes the caller's list as is; a null here is replaced by a fresh empty list on the next
    // get.
    public void setExactlyOneOrOneOrMoreOrAll(List<JAXBElement<?>> exactlyOneOrOneOrMoreOrAll)
    {
        this.exactlyOneOrOneOrMoreOrAll = exactlyOneOrOneOrMoreOrAll;
    }

    // Reads through the getter, so an unset list prints as empty rather than null.
    public void toString(ToStringBuilder toStringBuilder)
    {
        List<JAXBElement<?>> theExactlyOneOrOneOrMoreOrAll;
        theExactlyOneOrOneOrMoreOrAll = this.getExactlyOneOrOneOrMoreOrAll();
        toStringBuilder.append("exactlyOneOrOneOrMoreOrAll", theExactlyOneOrOneOrMoreOrAll);
    }

    public String toString()
    {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Adds this object's comparison to a shared builder. Another type, including null, marks the
    // builder unequal; the same instance adds nothing; otherwise the two element lists are
    // compared. Both sides go through the getter, so an unset list and an empty one compare equal.
    public void equals(Object object, EqualsBuilder equalsBuilder)
    {
        if (!(object instanceof TermCompositorType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final TermCompositorType that = (TermCompositorType) object;
        equalsBuilder.append(this.getExactlyOneOrOneOrMoreOrAll(), that.getExactlyOneOrOneOrMoreOrAll());
    }

    // Null and foreign types are rejected, and the same instance accepted, before any builder is
    // made. For example, two fresh instances compare equal because both getters yield empty lists.
    public boolean equals(Object object)
    {
        if (!(object instanceof TermCompositorType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes the list through the getter, matching equals, so an unset and an empty list hash
    // alike.
    public void hashCode(HashCodeBuilder hashCodeBuilder)
    {
        hashCodeBuilder.append(this.getExactlyOneOrOneOrMoreOrAll());
    }

    public int hashCode()
    {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // The key is mapped on the getter, so the persistence provider uses property access for the
    // whole entity and calls the annotated getters and setters instead of reading fields.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid()
    {
        return hjid;
    }

    public void setHjid(Long value)
    {
        this.hjid = value;
    }

    // Owns the child items: every operation cascades to them, the join table links parent to child
    // rows, and @OrderBy with no value sorts the items by their key.
    @OneToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "TERMCOMPOSITORTYPE_EXACTLYON_0", joinColumns = {
        @JoinColumn(name = "PARENT_TERMCOMPOSITORTYPE_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_TERMCOMPOSITORTYPEEXAC_0")
    })
    @OrderBy
    public List<ExactlyOneOrOneOrMoreOrAllItem> getExactlyOneOrOneOrMoreOrAllItems()
    {
        // Created on first use so the provider always receives a collection.
        if (exactlyOneOrOneOrMoreOrAllItems == null) {
            exactlyOneOrOneOrMoreOrAllItems = new ArrayList<ExactlyOneOrOneOrMoreOrAllItem>();
        }
        // When ItemUtils reports that the element list should be wrapped, it is replaced by the
        // result of ItemUtils.wrap over the current elements and the item list, before the items
        // are handed out.
        if (ItemUtils.shouldBeWrapped(exactlyOneOrOneOrMoreOrAll)) {
            exactlyOneOrOneOrMoreOrAll = ItemUtils.wrap(exactlyOneOrOneOrMoreOrAll, exactlyOneOrOneOrMoreOrAllItems, ExactlyOneOrOneOrMoreOrAllItem.class);
        }
        return this.exactlyOneOrOneOrMoreOrAllItems;
    }

    // Used by the provider when loading. Both lists are dropped first so nothing from the earlier
    // state survives. A null argument becomes an empty item list, and the element list is then
    // wrapped again over the new items.
    public void setExactlyOneOrOneOrMoreOrAllItems(List<ExactlyOneOrOneOrMoreOrAllItem> value)
    {
        // Clear old items
        exactlyOneOrOneOrMoreOrAll = null;
        exactlyOneOrOneOrMoreOrAllItems = null;
        this.exactlyOneOrOneOrMoreOrAllItems = value;
        if (exactlyOneOrOneOrMoreOrAllItems == null) {
            exactlyOneOrOneOrMoreOrAllItems = new ArrayList<ExactlyOneOrOneOrMoreOrAllItem>();
        }
        if (ItemUtils.shouldBeWrapped(exactlyOneOrOneOrMoreOrAll)) {
            exactlyOneOrOneOrMoreOrAll = ItemUtils.wrap(exactlyOneOrOneOrMoreOrAll, exactlyOneOrOneOrMoreOrAllItems, ExactlyOneOrOneOrMoreOrAllItem.class);
        }
    }

    // One child of a compositor, stored as a row of its own table. It holds a single JAXBElement,
    // which the provider sees through seven typed properties, one per allowed element, each with
    // its own join column.
    @XmlAccessorType(XmlAccessType.FIELD)
    @Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.TermCompositorType$ExactlyOneOrOneOrMoreOrAllItem")
    @Table(name = "TERMCOMPOSITORTYPEEXACTLYONE_0")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class ExactlyOneOrOneOrMoreOrAllItem
        implements Item<JAXBElement<?>>
    {

        /**
         * Same seven references as the parent list, so an item can carry any child that list
         * accepts.
         */
        @XmlElementRefs({
            @XmlElementRef(name = "ExactlyOne", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class),
            @XmlElementRef(name = "ServiceReference", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class),
            @XmlElementRef(name = "GuaranteeTerm", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class),
            @XmlElementRef(name = "ServiceProperties", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class),
            @XmlElementRef(name = "ServiceDescriptionTerm", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class),
            @XmlElementRef(name = "All", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class),
            @XmlElementRef(name = "OneOrMore", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement", type = JAXBElement.class)
        })
        protected JAXBElement<?> item;
        /**
         * Key of the item row, generated by the provider and hidden from XML.
         */
        @XmlTransient
        protected Long hjid;

        /**
         * Transient because the element is stored through the typed properties below, not
         * directly.
         */
        @Transient
        public JAXBElement<?> getItem()
        {
            return this.item;
        }

        public void setItem(JAXBElement<?> item)
        {
            this.item = item;
        }

        @Id
        @GeneratedValue(strategy = GenerationType.AUTO)
        @Column(name = "HJID")
        public Long getHjid()
        {
            return hjid;
        }

        public void setHjid(Long value)
        {
            this.hjid = value;
        }

        /**
         * Each typed getter returns the element's value only when XmlAdapterUtils.isJAXBElement
         * accepts the item for that value type, element name and scope, and null otherwise. For
         * example, an item holding an All element yields a compositor from getItemAll and null
         * from getItemExactlyOne and getItemOneOrMore, though all three carry the same type.
         */
        @ManyToOne(cascade = {
            CascadeType.ALL
        })
        @JoinColumn(name = "ITEMEXACTLYONE_TERMCOMPOSITO_0")
        public TermCompositorType getItemExactlyOne()
        {
            if (XmlAdapterUtils.isJAXBElement(TermCompositorType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ExactlyOne"), TermCompositorType.class, getItem())) {
                return (TermCompositorType) XmlAdapterUtils.unmarshallJAXBElement(getItem());
            }
            return null;
        }

        /**
         * Each typed setter wraps a non-null value under its element name and makes it the item;
         * null is ignored. When loading, the provider sets every typed property, most of them to
         * null, so skipping null keeps the one real value whatever the order of calls.
         */
        public void setItemExactlyOne(TermCompositorType target)
        {
            if (target!= null) {
                setItem(XmlAdapterUtils.marshallJAXBElement(TermCompositorType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ExactlyOne"), TermCompositorType.class, target));
            }
        }

        @ManyToOne(cascade = {
            CascadeType.ALL
        })
        @JoinColumn(name = "ITEMSERVICEREFERENCE_SERVICE_0")
        public ServiceReferenceType getItemServiceReference()
        {
            if (XmlAdapterUtils.isJAXBElement(ServiceReferenceType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ServiceReference"), TermCompositorType.class, getItem())) {
                return (ServiceReferenceType) XmlAdapterUtils.unmarshallJAXBElement(getItem());
            }
            return null;
        }

        public void setItemServiceReference(ServiceReferenceType target)
        {
            if (target!= null) {
                setItem(XmlAdapterUtils.marshallJAXBElement(ServiceReferenceType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ServiceReference"), TermCompositorType.class, target));
            }
        }

        @ManyToOne(cascade = {
            CascadeType.ALL
        })
        @JoinColumn(name = "ITEMGUARANTEETERM_GUARANTEET_0")
        public GuaranteeTermType getItemGuaranteeTerm()
        {
            if (XmlAdapterUtils.isJAXBElement(GuaranteeTermType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "GuaranteeTerm"), TermCompositorType.class, getItem())) {
                return (GuaranteeTermType) XmlAdapterUtils.unmarshallJAXBElement(getItem());
            }
            return null;
        }

        public void setItemGuaranteeTerm(GuaranteeTermType target)
        {
            if (target!= null) {
                setItem(XmlAdapterUtils.marshallJAXBElement(GuaranteeTermType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "GuaranteeTerm"), TermCompositorType.class, target));
            }
        }

        @ManyToOne(cascade = {
            CascadeType.ALL
        })
        @JoinColumn(name = "ITEMSERVICEPROPERTIES_SERVIC_0")
        public ServicePropertiesType getItemServiceProperties()
        {
            if (XmlAdapterUtils.isJAXBElement(ServicePropertiesType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ServiceProperties"), TermCompositorType.class, getItem())) {
                return (ServicePropertiesType) XmlAdapterUtils.unmarshallJAXBElement(getItem());
            }
            return null;
        }

        public void setItemServiceProperties(ServicePropertiesType target)
        {
            if (target!= null) {
                setItem(XmlAdapterUtils.marshallJAXBElement(ServicePropertiesType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ServiceProperties"), TermCompositorType.class, target));
            }
        }

        @ManyToOne(cascade = {
            CascadeType.ALL
        })
        @JoinColumn(name = "ITEMSERVICEDESCRIPTIONTERM_S_0")
        public ServiceDescriptionTermType getItemServiceDescriptionTerm()
        {
            if (XmlAdapterUtils.isJAXBElement(ServiceDescriptionTermType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ServiceDescriptionTerm"), TermCompositorType.class, getItem())) {
                return (ServiceDescriptionTermType) XmlAdapterUtils.unmarshallJAXBElement(getItem());
            }
            return null;
        }

        public void setItemServiceDescriptionTerm(ServiceDescriptionTermType target)
        {
            if (target!= null) {
                setItem(XmlAdapterUtils.marshallJAXBElement(ServiceDescriptionTermType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "ServiceDescriptionTerm"), TermCompositorType.class, target));
            }
        }

        @ManyToOne(cascade = {
            CascadeType.ALL
        })
        @JoinColumn(name = "ITEMALL_TERMCOMPOSITORTYPE_ID")
        public TermCompositorType getItemAll()
        {
            // All is matched and built with JAXBElement.GlobalScope as scope, while the other six
            // kinds use TermCompositorType; getItemAll and setItemAll use the same scope.
            if (XmlAdapterUtils.isJAXBElement(TermCompositorType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "All"), JAXBElement.GlobalScope.class, getItem())) {
                return (TermCompositorType) XmlAdapterUtils.unmarshallJAXBElement(getItem());
            }
            return null;
        }

        public void setItemAll(TermCompositorType target)
        {
            if (target!= null) {
                setItem(XmlAdapterUtils.marshallJAXBElement(TermCompositorType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "All"), JAXBElement.GlobalScope.class, target));
            }
        }

        @ManyToOne(cascade = {
            CascadeType.ALL
        })
        @JoinColumn(name = "ITEMONEORMORE_TERMCOMPOSITOR_0")
        public TermCompositorType getItemOneOrMore()
        {
            // Differs from the ExactlyOne mapping only in element name and join column.
            if (XmlAdapterUtils.isJAXBElement(TermCompositorType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "OneOrMore"), TermCompositorType.class, getItem())) {
                return (TermCompositorType) XmlAdapterUtils.unmarshallJAXBElement(getItem());
            }
            return null;
        }

        public void setItemOneOrMore(TermCompositorType target)
        {
            if (target!= null) {
                setItem(XmlAdapterUtils.marshallJAXBElement(TermCompositorType.class, new QName("http://schemas.evnetro.org/graap/2007/03/ws-agreement", "OneOrMore"), TermCompositorType.class, target));
            }
        }

    }

}
