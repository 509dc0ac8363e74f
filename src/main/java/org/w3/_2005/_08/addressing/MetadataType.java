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
 * <p>Classe Java pour MetadataType complex type.
 * 
 * <p>Le fragment de sch?ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="MetadataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "MetadataType", propOrder = {
    "any"
})
@Entity(name = "org.w3._2005._08.addressing.MetadataType")
@Table(name = "METADATATYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class MetadataType implements Equals, HashCode, ToString
{

    // Takes any number of child elements, including none. It is not mapped to a column and is
    // stored through anyItems.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // Not persisted, and ignored by equals, hashCode and toString.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();
    // Database key only. It is kept out of the XML and out of equality.
    @XmlTransient
    protected Long hjid;
    @XmlTransient
    protected List<MetadataType.AnyItem> anyItems;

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
    public List<Object> getAny() {
        // Never returns null. equals, hashCode and toString call it, so a null list and an empty
        // one compare and hash alike.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    public void setAny(List<Object> any) {
        this.any = any;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     * 
     * <p>
     * the map is keyed by the name of the attribute and 
     * the value is the string value of the attribute.
     * 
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

    public void toString(ToStringBuilder toStringBuilder) {
        {
            List<Object> theAny;
            theAny = this.getAny();
            toStringBuilder.append("any", theAny);
        }
    }

    @Override
    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    public void equals(Object object, EqualsBuilder equalsBuilder) {
        // Also covers null. A subclass instance passes and is compared on any alone.
        if (!(object instanceof MetadataType)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        // Same instance, so nothing is appended.
        if (this == object) {
            return;
        }
        final MetadataType that = ((MetadataType) object);
        equalsBuilder.append(this.getAny(), that.getAny());
    }

    // Compares only any, the same field hashCode uses.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MetadataType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Keep in step with equals. Both use any and nothing else.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        hashCodeBuilder.append(this.getAny());
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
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

    // Items are loaded in primary key order, because @OrderBy has no value.
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "METADATATYPE_ANYITEMS_METADA_0", joinColumns = {
        @JoinColumn(name = "PARENT_METADATATYPE_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_METADATATYPEANYITEM_ID")
    })
    @OrderBy
    public List<MetadataType.AnyItem> getAnyItems() {
        // Never returns null, so JPA always has a list to fill.
        if (anyItems == null) {
            anyItems = new ArrayList<MetadataType.AnyItem>();
        }
        // When ItemUtils.shouldBeWrapped accepts any, any is replaced by the list ItemUtils.wrap
        // builds from it and anyItems.
        if (ItemUtils.shouldBeWrapped(this.any)) {
            this.any = ItemUtils.wrap(this.any, anyItems, MetadataType.AnyItem.class);
        }
        return this.anyItems;
    }

    public void setAnyItems(List<MetadataType.AnyItem> value) {
        // any is dropped first, so the wrap step works from the new items only.
        this.any = null;
        this.anyItems = null;
        this.anyItems = value;
        // A null argument becomes an empty list.
        if (anyItems == null) {
            anyItems = new ArrayList<MetadataType.AnyItem>();
        }
        if (ItemUtils.shouldBeWrapped(this.any)) {
            this.any = ItemUtils.wrap(this.any, anyItems, MetadataType.AnyItem.class);
        }
    }

    // One row per child element. A DOM element goes to ITEMELEMENT, a value this context treats as
    // an element goes to ITEMOBJECT, and anything else to neither.
    @XmlAccessorType(XmlAccessType.FIELD)
    @Entity(name = "org.w3._2005._08.addressing.MetadataType$AnyItem")
    @Table(name = "METADATATYPEANYITEM")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class AnyItem implements Item <Object>
    {

        @XmlAnyElement(lax = true)
        protected Object item;
        @XmlTransient
        protected Long hjid;

        /**
         * Gets the value of the item property.
         * 
         * @return
         *     possible object is
         *     {@link Object }
         *     
         */
        @Transient
        public Object getItem() {
            return item;
        }

        /**
         * Sets the value of the item property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object }
         *     
         */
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
        @Lob
        @Column(name = "ITEMELEMENT")
        public String getItemElement() {
            // Non-element values give null, leaving this column empty.
            if (getItem() instanceof Element) {
                return ((String) XmlAdapterUtils.unmarshall(ElementAsString.class, ((Element) getItem())));
            } else {
                return null;
            }
        }

        public void setItemElement(String target) {
            // A null column is skipped, so the value loaded from the other column is not
            // overwritten.
            if (target!= null) {
                setItem(XmlAdapterUtils.marshall(ElementAsString.class, target));
            }
        }

        @Basic
        @Lob
        @Column(name = "ITEMOBJECT")
        public String getItemObject() {
            // A colon-separated JAXB context path, used by both the getter and the setter. They
            // must keep the same path for a stored value to read back.
            if (JAXBContextUtils.isElement("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getItem())) {
                return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getItem());
            } else {
                return null;
            }
        }

        public void setItemObject(String target) {
            // Ignores null, like setItemElement.
            if (target!= null) {
                setItem(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
            }
        }

    }

}
