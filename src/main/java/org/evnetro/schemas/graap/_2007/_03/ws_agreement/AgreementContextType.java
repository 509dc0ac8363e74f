package org.evnetro.schemas.graap._2007._03.ws_agreement;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.hyperjaxb3.item.Item;
import org.jvnet.hyperjaxb3.item.ItemUtils;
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
import org.w3c.dom.Element;

/**
 * Agreement-specific context for template-based creation
 * 			
 * 
 * <p>Java class for AgreementContextType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgreementContextType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://schemas.evnetro.org/graap/2007/03/ws-agreement}AgreementInitiator" minOccurs="0"/>
 *         &lt;element ref="{http://schemas.evnetro.org/graap/2007/03/ws-agreement}AgreementResponder" minOccurs="0"/>
 *         &lt;element ref="{http://schemas.evnetro.org/graap/2007/03/ws-agreement}ServiceProvider"/>
 *         &lt;element name="ExpirationTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element ref="{http://schemas.evnetro.org/graap/2007/03/ws-agreement}TemplateId" minOccurs="0"/>
 *         &lt;element ref="{http://schemas.evnetro.org/graap/2007/03/ws-agreement}TemplateName" minOccurs="0"/>
 *         &lt;any/>
 *       &lt;/sequence>
 *       &lt;anyAttribute processContents='lax'/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgreementContextType", propOrder = {
    "agreementInitiator",
    "agreementResponder",
    "serviceProvider",
    "expirationTime",
    "templateId",
    "templateName",
    "any"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementContextType")
@Table(name = "AGREEMENTCONTEXTTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class AgreementContextType implements Equals, HashCode, ToString
{

	
    // JAXB reads and writes the fields directly, while JPA maps the getters because the id
    // annotation sits on getHjid. So the Object-typed and calendar properties are kept out of the
    // table by @Transient on their getters and are stored through the String and Date bridge
    // properties further down.
    @XmlElement(name = "AgreementInitiator")
    protected Object agreementInitiator;
    @XmlElement(name = "AgreementResponder")
    protected Object agreementResponder;
    @XmlElement(name = "ServiceProvider", required = true)
    protected AgreementRoleType serviceProvider;
    @XmlElement(name = "ExpirationTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar expirationTime;
    @XmlElement(name = "TemplateId")
    protected String templateId;
    @XmlElement(name = "TemplateName")
    protected String templateName;
    // With lax, children whose element the JAXB context knows become bound objects and the rest
    // stay DOM Elements, so both kinds can sit in this list.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // Initialised here and has no setter, so it is never null. Its getter is @Transient and
    // nothing else maps it, so these attributes are not stored and are empty after a reload.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();
    // Database key only: @XmlTransient keeps it out of XML, and it stays null until the provider
    // assigns it on persist.
    @XmlTransient
    protected Long hjid;
    // Persistent counterpart of any; JPA sees only this list, since getAny is @Transient.
    @XmlTransient
    protected List<AnyItem> anyItems;

    /**
     * Gets the value of the agreementInitiator property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    @Transient
    public Object getAgreementInitiator() {
        return agreementInitiator;
    }

    /**
     * Sets the value of the agreementInitiator property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setAgreementInitiator(Object value) {
        this.agreementInitiator = value;
    }

    /**
     * Gets the value of the agreementResponder property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    @Transient
    public Object getAgreementResponder() {
        return agreementResponder;
    }

    /**
     * Sets the value of the agreementResponder property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setAgreementResponder(Object value) {
        this.agreementResponder = value;
    }

    /**
     * Gets the value of the serviceProvider property.
     * 
     * @return
     *     possible object is
     *     {@link AgreementRoleType }
     *     
     */
    @Basic
    @Column(name = "SERVICEPROVIDER")
    @Enumerated(EnumType.STRING)
    public AgreementRoleType getServiceProvider() {
        // Stored by constant name (EnumType.STRING), so renaming an AgreementRoleType constant
        // leaves existing rows without a matching constant, while reordering constants is
        // harmless.
        return serviceProvider;
    }

    /**
     * Sets the value of the serviceProvider property.
     * 
     * @param value
     *     allowed object is
     *     {@link AgreementRoleType }
     *     
     */
    public void setServiceProvider(AgreementRoleType value) {
        this.serviceProvider = value;
    }

    /**
     * Gets the value of the expirationTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    @Transient
    public XMLGregorianCalendar getExpirationTime() {
        return expirationTime;
    }

    /**
     * Sets the value of the expirationTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setExpirationTime(XMLGregorianCalendar value) {
        this.expirationTime = value;
    }

    /**
     * Gets the value of the templateId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Basic
    @Column(name = "TEMPLATEID")
    public String getTemplateId() {
        return templateId;
    }

    /**
     * Sets the value of the templateId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTemplateId(String value) {
        this.templateId = value;
    }

    /**
     * Gets the value of the templateName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Basic
    @Column(name = "TEMPLATENAME")
    public String getTemplateName() {
        return templateName;
    }

    /**
     * Sets the value of the templateName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTemplateName(String value) {
        this.templateName = value;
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
     * {@link Element }
     * {@link Object }
     * 
     * 
     */
    @Transient
    public List<Object> getAny() {
        // Created lazily so callers can add to it directly. toString, equals and hashCode also
        // call this getter, so a null list turns into an empty one as a side effect, and an
        // instance with null any equals one with an empty list.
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

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public void toString(ToStringBuilder toStringBuilder) {
        {
            Object theAgreementInitiator;
            theAgreementInitiator = this.getAgreementInitiator();
            toStringBuilder.append("agreementInitiator", theAgreementInitiator);
        }
        {
            Object theAgreementResponder;
            theAgreementResponder = this.getAgreementResponder();
            toStringBuilder.append("agreementResponder", theAgreementResponder);
        }
        {
            AgreementRoleType theServiceProvider;
            theServiceProvider = this.getServiceProvider();
            toStringBuilder.append("serviceProvider", theServiceProvider);
        }
        {
            XMLGregorianCalendar theExpirationTime;
            theExpirationTime = this.getExpirationTime();
            toStringBuilder.append("expirationTime", theExpirationTime);
        }
        {
            String theTemplateId;
            theTemplateId = this.getTemplateId();
            toStringBuilder.append("templateId", theTemplateId);
        }
        {
            String theTemplateName;
            theTemplateName = this.getTemplateName();
            toStringBuilder.append("templateName", theTemplateName);
        }
        {
            List<Object> theAny;
            theAny = this.getAny();
            toStringBuilder.append("any", theAny);
        }
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    @Override
    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    /**
     * Equals method for 'AgreementContextType'
     * @param that
     *     Object for comparison
     * @param equalsBuilder
     *     Apache Commons equals builder
     * 
     */
    public void equals(final Object that, final EqualsBuilder equalsBuilder) {
        // instanceof runs before the identity test and also rejects null; appendSuper(false) marks
        // the whole builder unequal. A subclass instance passes and is compared on these seven
        // properties only.
        if (!(that instanceof AgreementContextType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == that) {
            return ;
        }
        final AgreementContextType theAgreementContextType = ((AgreementContextType) that);
        // hjid and otherAttributes are left out, so a saved copy and an unsaved copy with the same
        // content compare equal.
        equalsBuilder.append(this.getAgreementInitiator(), theAgreementContextType.getAgreementInitiator());
        equalsBuilder.append(this.getAgreementResponder(), theAgreementContextType.getAgreementResponder());
        equalsBuilder.append(this.getServiceProvider(), theAgreementContextType.getServiceProvider());
        equalsBuilder.append(this.getExpirationTime(), theAgreementContextType.getExpirationTime());
        equalsBuilder.append(this.getTemplateId(), theAgreementContextType.getTemplateId());
        equalsBuilder.append(this.getTemplateName(), theAgreementContextType.getTemplateName());
        equalsBuilder.append(this.getAny(), theAgreementContextType.getAny());
    }

    /**
     * Equals method for 'AgreementContextType'
     * @param object
     *     Object for comparison
     * 
     */
    @Override
    public boolean equals(final Object object) {
        // Same checks as the builder variant, so the false and identity cases return before a
        // builder is created.
        if (!(object instanceof AgreementContextType)) {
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
     * Hash Code method for 'AgreementContextType'
     * @param hashCodeBuilder
     *     Apache Commons hashCode builder
     * 
     */
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
        // Must append the same properties as equals to keep equal objects on equal hash codes;
        // getAny may create the list here as well.
        hashCodeBuilder.append(this.getAgreementInitiator());
        hashCodeBuilder.append(this.getAgreementResponder());
        hashCodeBuilder.append(this.getServiceProvider());
        hashCodeBuilder.append(this.getExpirationTime());
        hashCodeBuilder.append(this.getTemplateId());
        hashCodeBuilder.append(this.getTemplateName());
        hashCodeBuilder.append(this.getAny());
    }

    /**
     * Hash Code method for 'AgreementContextType'
     * 
     */
    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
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

    @Basic
    @Column(name = "AGREEMENTINITIATOROBJECT")
    public String getAgreementInitiatorObject() {
        // Persisted form of agreementInitiator, turned into a string through JAXBContextUtils with
        // the colon-separated JAXB context path. A value that isMarshallable rejects is stored as
        // a null column and is gone after a reload.
        if (JAXBContextUtils.isMarshallable("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getAgreementInitiator())) {
            return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getAgreementInitiator());
        }
        return null;
    }

    public void setAgreementInitiatorObject(String target) {
        if (target!= null) {
            // A null column leaves the current value untouched instead of clearing it. The context
            // path must stay identical to the getter's so a stored string converts back.
            this.setAgreementInitiator(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
        }
    }

    @Basic
    @Column(name = "AGREEMENTRESPONDEROBJECT")
    public String getAgreementResponderObject() {
        // Same scheme as the initiator column, with the same context path.
        if (JAXBContextUtils.isMarshallable("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getAgreementResponder())) {
            return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getAgreementResponder());
        }
        return null;
    }

    public void setAgreementResponderObject(String target) {
        if (target!= null) {
            // A null column leaves agreementResponder unchanged.
            this.setAgreementResponder(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
        }
    }

    // Date bridge for expirationTime, stored as a TIMESTAMP; the XMLGregorianCalendarAsDateTime
    // adapter converts in both directions.
    @Basic
    @Column(name = "EXPIRATIONTIMEELEMENT")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getExpirationTimeElement() {
        return ((Date) XmlAdapterUtils.unmarshall(XMLGregorianCalendarAsDateTime.class, this.getExpirationTime()));
    }

    public void setExpirationTimeElement(Date target) {
        this.setExpirationTime(((XMLGregorianCalendar) XmlAdapterUtils.marshall(XMLGregorianCalendarAsDateTime.class, target)));
    }

    // Cascade ALL makes persist, merge and remove of this context apply to its AnyItem rows too.
    // @OrderBy with no value orders by the AnyItem primary key, so after a reload the elements
    // come back in id order.
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "AGREEMENTCONTEXTTYPE_ANYITEM_0", joinColumns = {
        @JoinColumn(name = "PARENT_AGREEMENTCONTEXTTYPE__0")
    }
    , inverseJoinColumns = {
        @JoinColumn(name = "CHILD_AGREEMENTCONTEXTTYPEAN_0")
    }
    )
    @OrderBy
    public List<AnyItem> getAnyItems() {
        if (anyItems == null) {
            anyItems = new ArrayList<AnyItem>();
        }
        // When ItemUtils.shouldBeWrapped(any) holds, any is replaced by the result of
        // ItemUtils.wrap over anyItems with AnyItem as the element type. This is the point where
        // the XML-side list is tied to the persisted one.
        if (ItemUtils.shouldBeWrapped(any)) {
            any = ((List<Object> ) ItemUtils.wrap(any, anyItems, AnyItem.class));
        }
        return this.anyItems;
    }

    public void setAnyItems(List<AnyItem> value) {
        // any is dropped first so the old elements are discarded and the wrap below is built over
        // the new list alone. A null argument becomes an empty list, so getAnyItems never returns
        // null.
        any = null;
        anyItems = null;
        this.anyItems = value;
        if (anyItems == null) {
            anyItems = new ArrayList<AnyItem>();
        }
        if (ItemUtils.shouldBeWrapped(any)) {
            any = ((List<Object> ) ItemUtils.wrap(any, anyItems, AnyItem.class));
        }
    }

    // One row per element of any. JAXB still reads the field item, while JPA maps the two LOB
    // string columns below.
    @XmlAccessorType(XmlAccessType.FIELD)
    @Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementContextType$AnyItem")
    @Table(name = "AGREEMENTCONTEXTTYPEANYITEM")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class AnyItem implements Item<Object>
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

        @Basic
        @Lob
        @Column(name = "ITEMELEMENT")
        public String getItemElement() {
            // An item goes into ITEMELEMENT only when it is a DOM Element, that is, a child the
            // lax mapping left unbound. It is written as text through the ElementAsString adapter.
            if (this.getItem() instanceof Element) {
                return ((String) XmlAdapterUtils.unmarshall(ElementAsString.class, ((Element) this.getItem())));
            }
            return null;
        }

        public void setItemElement(String target) {
            // On load the provider calls both column setters. Skipping null keeps an item set from
            // one column from being wiped because the other column is empty.
            if (target!= null) {
                this.setItem(XmlAdapterUtils.marshall(ElementAsString.class, target));
            }
        }

        @Basic
        @Lob
        @Column(name = "ITEMOBJECT")
        public String getItemObject() {
            // ITEMOBJECT holds the items that JAXBContextUtils.isElement accepts for this context
            // path; any other item gives null here.
            if (JAXBContextUtils.isElement("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getItem())) {
                return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", this.getItem());
            }
            return null;
        }

        public void setItemObject(String target) {
            if (target!= null) {
                // Same null guard as setItemElement; the context path must match the getter's so
                // stored text converts back.
                this.setItem(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
            }
        }

    }

}
