package org.oasis_open.docs.wsrf.bf_2;

import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.hyperjaxb3.item.Item;
import org.jvnet.hyperjaxb3.item.ItemUtils;
import org.jvnet.hyperjaxb3.item.MixedItem;
import org.jvnet.hyperjaxb3.item.MixedItemUtils;
import org.jvnet.hyperjaxb3.xml.bind.JAXBContextUtils;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.ElementAsString;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.XMLGregorianCalendarAsDateTime;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.XmlAdapterUtils;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;
import org.w3._2005._08.addressing.EndpointReferenceType;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseFaultType", propOrder = {
    "any",
    "timestamp",
    "originator",
    "errorCode",
    "description",
    "faultCause"
})
@Entity(name = "org.oasis_open.docs.wsrf.bf_2.BaseFaultType")
@Table(name = "BASEFAULTTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class BaseFaultType
    implements Equals, HashCode, ToString
{

    // Holds elements that are not among the named properties. With lax set, elements known to the
    // JAXB context are bound to objects, and unknown ones stay DOM Elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // The schema marks this as required, but nothing in this class enforces it; a null timestamp
    // stays null.
    @XmlElement(name = "Timestamp", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    @XmlElement(name = "Originator")
    protected EndpointReferenceType originator;
    @XmlElement(name = "ErrorCode")
    protected org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode errorCode;
    @XmlElement(name = "Description")
    protected List<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.Description> description;
    @XmlElement(name = "FaultCause")
    protected org.oasis_open.docs.wsrf.bf_2.BaseFaultType.FaultCause faultCause;
    // Never null and has no setter. It is left out of equals, hashCode, toString and persistence,
    // so extra attributes are lost when the fault is stored and reloaded.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();
    // Database identifier only. It is absent from the XML and from equality.
    @XmlTransient
    protected Long hjid;
    // Persisted mirror of any, kept in step through getAnyItems and setAnyItems.
    @XmlTransient
    protected List<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.AnyItem> anyItems;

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
     * {@link Element }
     * {@link Object }
     * 
     * 
     */
    @Transient
    public List<Object> getAny() {
        // Created lazily, so getAny never returns null. Any call, including the ones from equals,
        // hashCode and toString, assigns an empty list to a null field.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    // A null argument is allowed; the next getAny replaces it with an empty list. This assignment
    // leaves anyItems as it is.
    public void setAny(List<Object> any) {
        this.any = any;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    @Transient
    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the originator property.
     * 
     * @return
     *     possible object is
     *     {@link EndpointReferenceType }
     *     
     */
    @ManyToOne(cascade = {CascadeType.ALL})
    @JoinColumn(name = "ORIGINATOR_ENDPOINTREFERENCE_0")
    public EndpointReferenceType getOriginator() {
        // Every cascade applies to this many-to-one, so persisting, merging or removing this fault
        // does the same to the originator it points to.
        return originator;
    }

    /**
     * Sets the value of the originator property.
     * 
     * @param value
     *     allowed object is
     *     {@link EndpointReferenceType }
     *     
     */
    public void setOriginator(EndpointReferenceType value) {
        this.originator = value;
    }

    /**
     * Gets the value of the errorCode property.
     * 
     * @return
     *     possible object is
     *     {@link org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode }
     *     
     */
    @ManyToOne(cascade = {CascadeType.ALL})
    @JoinColumn(name = "ERRORCODE_BASEFAULTTYPEERROR_0")
    public org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode getErrorCode() {
        // Every cascade applies here too: removing this fault also removes its error code.
        return errorCode;
    }

    /**
     * Sets the value of the errorCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode }
     *     
     */
    public void setErrorCode(org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode value) {
        this.errorCode = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDescription().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link org.oasis_open.docs.wsrf.bf_2.BaseFaultType.Description }
     * 
     * 
     */
    @OneToMany(cascade = {CascadeType.ALL})
    @JoinTable(name = "BASEFAULTTYPE_DESCRIPTION_BA_0", joinColumns = {
        @JoinColumn(name = "PARENT_BASEFAULTTYPE_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_BASEFAULTTYPEDESCRIPTI_0")
    })
    @OrderBy
    public List<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.Description> getDescription() {
        // Created lazily like any. With @OrderBy and no value, descriptions load in the primary
        // key order of Description, not in their original XML order unless the two agree.
        if (description == null) {
            description = new ArrayList<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.Description>();
        }
        return this.description;
    }

    public void setDescription(List<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.Description> description) {
        this.description = description;
    }

    /**
     * Gets the value of the faultCause property.
     * 
     * @return
     *     possible object is
     *     {@link org.oasis_open.docs.wsrf.bf_2.BaseFaultType.FaultCause }
     *     
     */
    @ManyToOne(cascade = {CascadeType.ALL})
    @JoinColumn(name = "FAULTCAUSE_BASEFAULTTYPEFAUL_0")
    public org.oasis_open.docs.wsrf.bf_2.BaseFaultType.FaultCause getFaultCause() {
        // Every cascade applies: removing this fault also removes its fault cause.
        return faultCause;
    }

    /**
     * Sets the value of the faultCause property.
     * 
     * @param value
     *     allowed object is
     *     {@link org.oasis_open.docs.wsrf.bf_2.BaseFaultType.FaultCause }
     *     
     */
    public void setFaultCause(org.oasis_open.docs.wsrf.bf_2.BaseFaultType.FaultCause value) {
        this.faultCause = value;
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

    // Covers the six schema properties only; otherAttributes and hjid are not printed. Because
    // getAny and getDescription are called, printing can replace null lists with empty ones.
    public void toString(ToStringBuilder toStringBuilder) {
        {
            List<Object> theAny;
            theAny = this.getAny();
            toStringBuilder.append("any", theAny);
        }
        {
            XMLGregorianCalendar theTimestamp;
            theTimestamp = this.getTimestamp();
            toStringBuilder.append("timestamp", theTimestamp);
        }
        {
            EndpointReferenceType theOriginator;
            theOriginator = this.getOriginator();
            toStringBuilder.append("originator", theOriginator);
        }
        {
            org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode theErrorCode;
            theErrorCode = this.getErrorCode();
            toStringBuilder.append("errorCode", theErrorCode);
        }
        {
            List<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.Description> theDescription;
            theDescription = this.getDescription();
            toStringBuilder.append("description", theDescription);
        }
        {
            org.oasis_open.docs.wsrf.bf_2.BaseFaultType.FaultCause theFaultCause;
            theFaultCause = this.getFaultCause();
            toStringBuilder.append("faultCause", theFaultCause);
        }
    }

    @Override
    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // The instanceof test comes first, so null and unrelated types record false. The same instance
    // adds nothing, leaving the builder's current result. Because the lists are read through their
    // getters, a null list and an empty list compare as equal.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof BaseFaultType)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final BaseFaultType that = ((BaseFaultType) object);
        // The six properties must stay in step with hashCode(HashCodeBuilder); otherAttributes and
        // hjid take no part.
        equalsBuilder.append(this.getAny(), that.getAny());
        equalsBuilder.append(this.getTimestamp(), that.getTimestamp());
        equalsBuilder.append(this.getOriginator(), that.getOriginator());
        equalsBuilder.append(this.getErrorCode(), that.getErrorCode());
        equalsBuilder.append(this.getDescription(), that.getDescription());
        equalsBuilder.append(this.getFaultCause(), that.getFaultCause());
    }

    @Override
    public boolean equals(Object object) {
        // Null fails the instanceof test and yields false. An instance of a subclass passes and is
        // compared on these six properties only.
        if (!(object instanceof BaseFaultType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Uses the same properties as equals, so equal faults hash alike. A property added to one
    // method must be added to the other.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        hashCodeBuilder.append(this.getAny());
        hashCodeBuilder.append(this.getTimestamp());
        hashCodeBuilder.append(this.getOriginator());
        hashCodeBuilder.append(this.getErrorCode());
        hashCodeBuilder.append(this.getDescription());
        hashCodeBuilder.append(this.getFaultCause());
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // AUTO leaves the key strategy to the persistence provider; the value stays null until the
    // entity is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid() {
        return this.hjid;
    }

    public void setHjid(Long value) {
        this.hjid = value;
    }

    // @OrderBy without a value orders by the AnyItem primary key, and that order becomes the order
    // of any after reload.
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "BASEFAULTTYPE_ANYITEMS_BASEF_0", joinColumns = {
        @JoinColumn(name = "PARENT_BASEFAULTTYPE_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_BASEFAULTTYPEANYITEM_ID")
    })
    @OrderBy
    public List<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.AnyItem> getAnyItems() {
        // Never returns null; a missing list becomes an empty one.
        if (this.anyItems == null) {
            this.anyItems = new ArrayList<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.AnyItem>();
        }
        // Only when ItemUtils.shouldBeWrapped reports so is any replaced by the result of wrapping
        // the current any and anyItems. After this call, getAny can return a different list object
        // than before, so a reference taken earlier may no longer be the one in use.
        if (ItemUtils.shouldBeWrapped(this.any)) {
            this.any = ((List) ItemUtils.wrap(this.any, this.anyItems, AnyItem.class));
        }
        return this.anyItems;
    }

     public void setAnyItems(List<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.AnyItem> value) {
        // any is cleared before the wrap check, so the check sees null and any is rebuilt from the
        // given items. The earlier contents of any are dropped, not merged.
        this.any = null;
        this.anyItems = null;
        this.anyItems = value;
        // A null argument becomes an empty list, so getAnyItems never returns null afterwards.
        if (this.anyItems == null) {
            this.anyItems = new ArrayList<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.AnyItem>();
        }
        if (ItemUtils.shouldBeWrapped(this.any)) {
            this.any = ((List) ItemUtils.wrap(this.any, this.anyItems, AnyItem.class));
        }
    }

    // The stored form of timestamp, converted through XMLGregorianCalendarAsDateTime on every
    // read. A Date holds only an instant with millisecond precision, so the calendar's timezone
    // offset and any finer fraction are not kept in this column.
    @Basic
    @Column(name = "TIMESTAMPELEMENT")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getTimestampElement() {
        Date target;
        target = XmlAdapterUtils.unmarshall(XMLGregorianCalendarAsDateTime.class, this.getTimestamp());
        return target;
    }

    // Converts back and goes through setTimestamp, so the XML-facing field is the single place the
    // value lives.
    public void setTimestampElement(Date target) {
        XMLGregorianCalendar targetValue;
        targetValue = XmlAdapterUtils.marshall(XMLGregorianCalendarAsDateTime.class, target);
        this.setTimestamp(targetValue);
    }

    // One row per entry of any. The item itself is @Transient and is stored through the
    // ITEMELEMENT or ITEMOBJECT column.
    @XmlAccessorType(XmlAccessType.FIELD)
    @Entity(name = "org.oasis_open.docs.wsrf.bf_2.BaseFaultType$AnyItem")
    @Table(name = "BASEFAULTTYPEANYITEM")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class AnyItem
        implements Item<Object>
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
         *     {@link Element }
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
         *     {@link Element }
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
            return this.hjid;
        }

        public void setHjid(Long value) {
            this.hjid = value;
        }

        /**
         * Filled only when the item is a DOM Element, which is stored as its string form; any
         * other item yields null here.
         */
        @Basic
        @Lob
        @Column(name = "ITEMELEMENT")
        public String getItemElement() {
            String target;
            if ((this.getItem() instanceof Element)) {
                target = XmlAdapterUtils.unmarshall(ElementAsString.class, ((Element)(this.getItem())));
            } else {
                target = null;
            }
            return target;
        }

        /**
         * A null column never clears the item, so a row whose other column holds the value still
         * loads correctly whichever setter runs first.
         */
        public void setItemElement(String target) {
            Element targetValue;
            if (target!= null) {
                targetValue = XmlAdapterUtils.marshall(ElementAsString.class, target);
                this.setItem(targetValue);
            }
        }

        /**
         * The string is a colon-separated JAXB context path. The same path is used in the check,
         * the read and the write here, and they must stay identical so that one context handles
         * all three.
         */
        @Basic
        @Lob
        @Column(name = "ITEMOBJECT")
        public String getItemObject() {
            String target;
            if (JAXBContextUtils.isElement("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getItem())) {
                target = JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getItem());
            } else {
                target = null;
            }
            return target;
        }

        /**
         * As with setItemElement, null leaves the current item untouched.
         */
        public void setItemObject(String target) {
            Object targetValue;
            if (target!= null) {
                targetValue = JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target);
                this.setItem(targetValue);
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
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute ref="{http://www.w3.org/XML/1998/namespace}lang"/>
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    @Entity(name = "org.oasis_open.docs.wsrf.bf_2.BaseFaultType$Description")
    @Table(name = "BASEFAULTTYPEDESCRIPTION")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class Description
        implements Equals, HashCode, ToString
    {

        // The text content of the Description element; lang maps to the xml:lang attribute through
        // the XML namespace below.
        @XmlValue
        protected String value;
        @XmlAttribute(namespace = "http://www.w3.org/XML/1998/namespace")
        protected String lang;
        @XmlTransient
        protected Long hjid;

        /**
         * Gets the value of the value property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        @Basic
        @Column(name = "VALUE_")
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the lang property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        @Basic
        @Column(name = "LANG")
        public String getLang() {
            return lang;
        }

        /**
         * Sets the value of the lang property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setLang(String value) {
            this.lang = value;
        }

        public void toString(ToStringBuilder toStringBuilder) {
            {
                String theValue;
                theValue = this.getValue();
                toStringBuilder.append("value", theValue);
            }
            {
                String theLang;
                theLang = this.getLang();
                toStringBuilder.append("lang", theLang);
            }
        }

        @Override
        public String toString() {
            final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
            toString(toStringBuilder);
            return toStringBuilder.toString();
        }

        // Compares value and lang only; hjid is ignored, so a stored and an unstored description
        // with the same text are equal.
        public void equals(Object object, EqualsBuilder equalsBuilder) {
            if (!(object instanceof org.oasis_open.docs.wsrf.bf_2.BaseFaultType.Description)) {
                equalsBuilder.appendSuper(false);
                return;
            }
            if (this == object) {
                return;
            }
            final org.oasis_open.docs.wsrf.bf_2.BaseFaultType.Description that = ((org.oasis_open.docs.wsrf.bf_2.BaseFaultType.Description) object);
            equalsBuilder.append(this.getValue(), that.getValue());
            equalsBuilder.append(this.getLang(), that.getLang());
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof org.oasis_open.docs.wsrf.bf_2.BaseFaultType.Description)) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
            equals(object, equalsBuilder);
            return equalsBuilder.isEquals();
        }

        // Uses the same two properties as equals.
        public void hashCode(HashCodeBuilder hashCodeBuilder) {
            hashCodeBuilder.append(this.getValue());
            hashCodeBuilder.append(this.getLang());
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
            return this.hjid;
        }

        public void setHjid(Long value) {
            this.hjid = value;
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
     *       &lt;sequence>
     *         &lt;any processContents='lax'/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    @Entity(name = "org.oasis_open.docs.wsrf.bf_2.BaseFaultType$FaultCause")
    @Table(name = "BASEFAULTTYPEFAULTCAUSE")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class FaultCause
        implements Equals, HashCode, ToString
    {

        // Holds exactly one element. With lax set, a known element is bound to an object and an
        // unknown one stays a DOM Element.
        @XmlAnyElement(lax = true)
        protected Object any;
        @XmlTransient
        protected Long hjid;

        /**
         * Gets the value of the any property.
         * 
         * @return
         *     possible object is
         *     {@link Element }
         *     {@link Object }
         *     
         */
        @Transient
        public Object getAny() {
            return any;
        }

        /**
         * Sets the value of the any property.
         * 
         * @param value
         *     allowed object is
         *     {@link Element }
         *     {@link Object }
         *     
         */
        public void setAny(Object value) {
            this.any = value;
        }

        public void toString(ToStringBuilder toStringBuilder) {
            {
                Object theAny;
                theAny = this.getAny();
                toStringBuilder.append("any", theAny);
            }
        }

        @Override
        public String toString() {
            final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
            toString(toStringBuilder);
            return toStringBuilder.toString();
        }

        public void equals(Object object, EqualsBuilder equalsBuilder) {
            if (!(object instanceof org.oasis_open.docs.wsrf.bf_2.BaseFaultType.FaultCause)) {
                equalsBuilder.appendSuper(false);
                return;
            }
            if (this == object) {
                return;
            }
            final org.oasis_open.docs.wsrf.bf_2.BaseFaultType.FaultCause that = ((org.oasis_open.docs.wsrf.bf_2.BaseFaultType.FaultCause) object);
            equalsBuilder.append(this.getAny(), that.getAny());
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof org.oasis_open.docs.wsrf.bf_2.BaseFaultType.FaultCause)) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
            equals(object, equalsBuilder);
            return equalsBuilder.isEquals();
        }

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
            return this.hjid;
        }

        public void setHjid(Long value) {
            this.hjid = value;
        }

        // Filled only when any is a DOM Element; otherwise null.
        @Basic
        @Lob
        @Column(name = "ANYELEMENT")
        public String getAnyElement() {
            String target;
            if ((this.getAny() instanceof Element)) {
                target = XmlAdapterUtils.unmarshall(ElementAsString.class, ((Element)(this.getAny())));
            } else {
                target = null;
            }
            return target;
        }

        // Null leaves any untouched, so the non-null column decides the value on load.
        public void setAnyElement(String target) {
            Element targetValue;
            if (target!= null) {
                targetValue = XmlAdapterUtils.marshall(ElementAsString.class, target);
                this.setAny(targetValue);
            }
        }

        // Uses the same JAXB context path as the item columns of AnyItem and ContentItem.
        @Basic
        @Lob
        @Column(name = "ANYOBJECT")
        public String getAnyObject() {
            String target;
            if (JAXBContextUtils.isElement("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getAny())) {
                target = JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getAny());
            } else {
                target = null;
            }
            return target;
        }

        // Null leaves any untouched.
        public void setAnyObject(String target) {
            Object targetValue;
            if (target!= null) {
                targetValue = JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target);
                this.setAny(targetValue);
            }
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent mixed="true"&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;any maxOccurs="unbounded" minOccurs="0"/&gt;
     *       &lt;/sequence&gt;
     *       &lt;attribute name="dialect" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" /&gt;
     *       &lt;anyAttribute processContents='lax'/&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    @Entity(name = "org.oasis_open.docs.wsrf.bf_2.BaseFaultType$ErrorCode")
    @Table(name = "BASEFAULTTYPEERRORCODE")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class ErrorCode
        implements Equals, HashCode, ToString
    {

        // Mixed content: Strings for text runs interleaved with elements in document order.
        // Without lax, every element is kept as a DOM Element.
        @XmlMixed
        @XmlAnyElement
        protected List<Object> content;
        // Required by the schema, but the setter accepts null and nothing here checks it.
        @XmlAttribute(required = true)
        @XmlSchemaType(name = "anyURI")
        protected String dialect;
        // Never null and has no setter. Like the fault's own map, it is left out of equals,
        // hashCode, toString and persistence.
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();
        @XmlTransient
        protected Long hjid;
        @XmlTransient
        protected List<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode.ContentItem> contentItems;

        /**
         * Gets the value of the content property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getContent().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Element }
         * {@link Object }
         * {@link String }
         * 
         * 
         */
        @Transient
        public List<Object> getContent() {
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }

        public void setContent(List<Object> content) {
            this.content = content;
        }

        /**
         * Gets the value of the dialect property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        @Basic
        @Column(name = "DIALECT")
        public String getDialect() {
            return dialect;
        }

        /**
         * Sets the value of the dialect property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDialect(String value) {
            this.dialect = value;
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
                List<Object> theContent;
                theContent = this.getContent();
                toStringBuilder.append("content", theContent);
            }
            {
                String theDialect;
                theDialect = this.getDialect();
                toStringBuilder.append("dialect", theDialect);
            }
        }

        @Override
        public String toString() {
            final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
            toString(toStringBuilder);
            return toStringBuilder.toString();
        }

        // Compares content and dialect only. Two error codes that differ only in extra attributes
        // or hjid are equal.
        public void equals(Object object, EqualsBuilder equalsBuilder) {
            if (!(object instanceof org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode)) {
                equalsBuilder.appendSuper(false);
                return;
            }
            if (this == object) {
                return;
            }
            final org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode that = ((org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode) object);
            equalsBuilder.append(this.getContent(), that.getContent());
            equalsBuilder.append(this.getDialect(), that.getDialect());
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode)) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
            equals(object, equalsBuilder);
            return equalsBuilder.isEquals();
        }

        // Uses the same two properties as equals.
        public void hashCode(HashCodeBuilder hashCodeBuilder) {
            hashCodeBuilder.append(this.getContent());
            hashCodeBuilder.append(this.getDialect());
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
            return this.hjid;
        }

        public void setHjid(Long value) {
            this.hjid = value;
        }

        // Items load in ContentItem primary key order, and that order becomes the interleaving of
        // text and elements in content.
        @OneToMany(cascade = {
            CascadeType.ALL
        })
        @JoinTable(name = "BASEFAULTTYPEERRORCODE_CONTE_0", joinColumns = {
            @JoinColumn(name = "PARENT_BASEFAULTTYPEERRORCOD_0")
        }, inverseJoinColumns = {
            @JoinColumn(name = "CHILD_BASEFAULTTYPEERRORCODE_0")
        })
        @OrderBy
        public List<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode.ContentItem> getContentItems() {
            // Never returns null; a missing list becomes an empty one.
            if (this.contentItems == null) {
                this.contentItems = new ArrayList<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode.ContentItem>();
            }
            // Only when MixedItemUtils.shouldBeWrapped reports so is content replaced by the
            // result of wrapping content and contentItems. A content list taken before this call
            // may no longer be the one in use.
            if (MixedItemUtils.shouldBeWrapped(this.content)) {
                this.content = ((List) MixedItemUtils.wrap(this.content, this.contentItems, ContentItem.class));
            }
            return this.contentItems;
        }

        public void setContentItems(List<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode.ContentItem> value) {
            // content is cleared first, so the wrap check sees null and content is rebuilt only
            // from the given items. Previous text and elements are dropped.
            this.content = null;
            this.contentItems = null;
            this.contentItems = value;
            // A null argument becomes an empty list.
            if (this.contentItems == null) {
                this.contentItems = new ArrayList<org.oasis_open.docs.wsrf.bf_2.BaseFaultType.ErrorCode.ContentItem>();
            }
            if (MixedItemUtils.shouldBeWrapped(this.content)) {
                this.content = ((List) MixedItemUtils.wrap(this.content, this.contentItems, ContentItem.class));
            }
        }

        // One row per entry of content. Text goes to the TEXT column, and an element item goes
        // through ITEMELEMENT or ITEMOBJECT.
        @XmlAccessorType(XmlAccessType.FIELD)
        @Entity(name = "org.oasis_open.docs.wsrf.bf_2.BaseFaultType$ErrorCode$ContentItem")
        @Table(name = "BASEFAULTTYPEERRORCODECONTEN_0")
        @Inheritance(strategy = InheritanceType.JOINED)
        public static class ContentItem
            implements MixedItem<Object>
        {

            @XmlAnyElement(lax = true)
            protected Object item;
            @XmlAttribute(name = "Text")
            protected String text;
            @XmlTransient
            protected Long hjid;

            /**
             * Gets the value of the item property.
             * 
             * @return
             *     possible object is
             *     {@link Element }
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
             *     {@link Element }
             *     {@link Object }
             *     
             */
            public void setItem(Object value) {
                this.item = value;
            }

            /**
             * Gets the value of the text property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            @Basic
            @Column(name = "TEXT")
            public String getText() {
                return text;
            }

            /**
             * Sets the value of the text property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setText(String value) {
                this.text = value;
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
                String target;
                if ((this.getItem() instanceof Element)) {
                    target = XmlAdapterUtils.unmarshall(ElementAsString.class, ((Element)(this.getItem())));
                } else {
                    target = null;
                }
                return target;
            }

            /**
             * Null leaves the item untouched, so a text-only row keeps a null item.
             */
            public void setItemElement(String target) {
                Element targetValue;
                if (target!= null) {
                    targetValue = XmlAdapterUtils.marshall(ElementAsString.class, target);
                    this.setItem(targetValue);
                }
            }

            /**
             * Same JAXB context path as the other item columns; keep all copies identical.
             */
            @Basic
            @Lob
            @Column(name = "ITEMOBJECT")
            public String getItemObject() {
                String target;
                if (JAXBContextUtils.isElement("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getItem())) {
                    target = JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getItem());
                } else {
                    target = null;
                }
                return target;
            }

            public void setItemObject(String target) {
                Object targetValue;
                if (target!= null) {
                    targetValue = JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target);
                    this.setItem(targetValue);
                }
            }

        }

    }

}
