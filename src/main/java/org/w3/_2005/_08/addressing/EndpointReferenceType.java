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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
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
 * Maps one endpoint reference both to XML and to the database. JAXB reads the fields directly,
 * while the JPA annotations sit on the getters, so persistence goes through the accessors and any
 * logic they contain.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(namespace = "http://www.w3.org/2005/08/addressing", name = "EndpointReference")
@XmlType(name = "EndpointReferenceType", propOrder = {
    "address",
    "referenceParameters",
    "metadata",
    "any"
})
@Entity(name = "org.w3._2005._08.addressing.EndpointReferenceType")
@Table(name = "ENDPOINTREFERENCETYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class EndpointReferenceType
    implements Equals, HashCode, ToString
{

    // Marked required for the schema, but the setter accepts null and nothing in this class checks
    // it.
    @XmlElement(name = "Address", required = true)
    protected AttributedURIType address;
    @XmlElement(name = "ReferenceParameters")
    protected ReferenceParametersType referenceParameters;
    @XmlElement(name = "Metadata")
    protected MetadataType metadata;
    // Holds the unbound child elements for JAXB. It has no column of its own and is stored through
    // anyItems.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // Attributes with no typed property. They are not persisted and take no part in equals,
    // hashCode or toString.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();
    // Database key only. @XmlTransient keeps it out of the XML, and equality ignores it, so a
    // loaded copy equals an unsaved one with the same content.
    @XmlTransient
    protected Long hjid;
    @XmlTransient
    protected List<EndpointReferenceType.AnyItem> anyItems;

    /**
     * Obtient la valeur de la propri?t? address.
     * 
     * @return
     *     possible object is
     *     {@link AttributedURIType }
     *     
     */
    @ManyToOne(cascade = {
        CascadeType.ALL
    })
    @JoinColumn(name = "ADDRESS_ATTRIBUTEDURITYPE_ID")
    public AttributedURIType getAddress() {
        // Every JPA operation on this entity, remove included, cascades to the referenced row. The
        // same holds for referenceParameters and metadata.
        return address;
    }

    /**
     * D?finit la valeur de la propri?t? address.
     * 
     * @param value
     *     allowed object is
     *     {@link AttributedURIType }
     *     
     */
    public void setAddress(AttributedURIType value) {
        this.address = value;
    }

    /**
     * Obtient la valeur de la propri?t? referenceParameters.
     * 
     * @return
     *     possible object is
     *     {@link ReferenceParametersType }
     *     
     */
    @ManyToOne(cascade = {
        CascadeType.ALL
    })
    @JoinColumn(name = "REFERENCEPARAMETERS_REFERENC_0")
    public ReferenceParametersType getReferenceParameters() {
        return referenceParameters;
    }

    /**
     * D?finit la valeur de la propri?t? referenceParameters.
     * 
     * @param value
     *     allowed object is
     *     {@link ReferenceParametersType }
     *     
     */
    public void setReferenceParameters(ReferenceParametersType value) {
        this.referenceParameters = value;
    }

    /**
     * Obtient la valeur de la propri?t? metadata.
     * 
     * @return
     *     possible object is
     *     {@link MetadataType }
     *     
     */
    @ManyToOne(cascade = {
        CascadeType.ALL
    })
    @JoinColumn(name = "METADATA_METADATATYPE_ID")
    public MetadataType getMetadata() {
        return metadata;
    }

    /**
     * D?finit la valeur de la propri?t? metadata.
     * 
     * @param value
     *     allowed object is
     *     {@link MetadataType }
     *     
     */
    public void setMetadata(MetadataType value) {
        this.metadata = value;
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
    public List<Object> getAny() {
        // Creates the list on first use, so this getter never returns null. toString, equals and
        // hashCode call it too, which makes a null list and an empty one compare and hash alike.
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

    // Appends address, referenceParameters, metadata and any in that order. otherAttributes and
    // hjid are left out.
    public void toString(ToStringBuilder toStringBuilder) {
        {
            AttributedURIType theAddress;
            theAddress = this.getAddress();
            toStringBuilder.append("address", theAddress);
        }
        {
            ReferenceParametersType theReferenceParameters;
            theReferenceParameters = this.getReferenceParameters();
            toStringBuilder.append("referenceParameters", theReferenceParameters);
        }
        {
            MetadataType theMetadata;
            theMetadata = this.getMetadata();
            toStringBuilder.append("metadata", theMetadata);
        }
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
        // Also covers null, since instanceof is false for null. A subclass instance passes and is
        // compared on these four fields only.
        if (!(object instanceof EndpointReferenceType)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        // Same instance, so nothing is appended and the builder keeps its current result.
        if (this == object) {
            return;
        }
        final EndpointReferenceType that = ((EndpointReferenceType) object);
        equalsBuilder.append(this.getAddress(), that.getAddress());
        equalsBuilder.append(this.getReferenceParameters(), that.getReferenceParameters());
        equalsBuilder.append(this.getMetadata(), that.getMetadata());
        equalsBuilder.append(this.getAny(), that.getAny());
    }

    // Uses the same four fields as hashCode, which keeps equal objects on equal hashes.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EndpointReferenceType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Must append exactly the fields equals compares. Change the two together.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        hashCodeBuilder.append(this.getAddress());
        hashCodeBuilder.append(this.getReferenceParameters());
        hashCodeBuilder.append(this.getMetadata());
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

    // With no value, @OrderBy orders loaded items by primary key, so the list order after a reload
    // follows generated hjid order.
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "ENDPOINTREFERENCETYPE_ANYITE_0", joinColumns = {
        @JoinColumn(name = "PARENT_ENDPOINTREFERENCETYPE_0")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_ENDPOINTREFERENCETYPEA_0")
    })
    @OrderBy
    public List<EndpointReferenceType.AnyItem> getAnyItems() {
        // Never returns null, so JPA always has a list to fill.
        if (anyItems == null) {
            anyItems = new ArrayList<EndpointReferenceType.AnyItem>();
        }
        // When ItemUtils.shouldBeWrapped accepts any, any is replaced by the list ItemUtils.wrap
        // builds from it and anyItems.
        if (ItemUtils.shouldBeWrapped(this.any)) {
            this.any = ItemUtils.wrap(this.any, anyItems, EndpointReferenceType.AnyItem.class);
        }
        return this.anyItems;
    }

    public void setAnyItems(List<EndpointReferenceType.AnyItem> value) {
        // any is cleared first, so the wrap step below starts from the new items and not from the
        // old element list.
        this.any = null;
        this.anyItems = null;
        this.anyItems = value;
        // A null argument is stored as an empty list.
        if (anyItems == null) {
            anyItems = new ArrayList<EndpointReferenceType.AnyItem>();
        }
        if (ItemUtils.shouldBeWrapped(this.any)) {
            this.any = ItemUtils.wrap(this.any, anyItems, EndpointReferenceType.AnyItem.class);
        }
    }

    // One row per wildcard element. The value is kept in ITEMELEMENT or ITEMOBJECT, depending on
    // its kind.
    @XmlAccessorType(XmlAccessType.FIELD)
    @Entity(name = "org.w3._2005._08.addressing.EndpointReferenceType$AnyItem")
    @Table(name = "ENDPOINTREFERENCETYPEANYITEM")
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
            // A DOM element is stored as text in ITEMELEMENT. Any other value leaves this column
            // null.
            if (getItem() instanceof Element) {
                return ((String) XmlAdapterUtils.unmarshall(ElementAsString.class, ((Element) getItem())));
            } else {
                return null;
            }
        }

        public void setItemElement(String target) {
            // A null column leaves item unchanged, so loading a row whose value sits in the other
            // column does not wipe it.
            if (target!= null) {
                setItem(XmlAdapterUtils.marshall(ElementAsString.class, target));
            }
        }

        @Basic
        @Lob
        @Column(name = "ITEMOBJECT")
        public String getItemObject() {
            // A colon-separated JAXB context path. Only values this context treats as elements are
            // stored here, as text. The getter and setter must use the same path.
            if (JAXBContextUtils.isElement("org.evnetro.schemas.graap._2007._03.ws_agreement:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.w3._2005._08.addressing", getItem())) {
                return JAXBContextUtils.unmarshall("org.evnetro.schemas.graap._2007._03.ws_agreement:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.w3._2005._08.addressing", getItem());
            } else {
                return null;
            }
        }

        public void setItemObject(String target) {
            // Ignores null for the same reason as setItemElement.
            if (target!= null) {
                setItem(JAXBContextUtils.marshall("org.evnetro.schemas.graap._2007._03.ws_agreement:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.w3._2005._08.addressing", target));
            }
        }

    }

}
