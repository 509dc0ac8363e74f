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
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.hyperjaxb3.item.Item;
import org.jvnet.hyperjaxb3.item.ItemUtils;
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
 * <p>
 *     This Service description term representing service(s) by classifying the properties of those services.
 *     They can be used either to select a number of services controlled by
 *     an agreement or to identify a particular service to be referenced in 
 *     service references.
 * </p>
 * <p>
 *     ServiceSelector types may use any XML schema type but must
 *     include at least one Key element into which the qualifying property
 *     are placed under a Key element with a name given under the
 *     agreement template postconditions section.
 * </p>
 * <p>
 *     ServiceSelector types must not include the ServiceName attribute if
 *     they are a ServiceReference in the agreement offer or template.
 * </p>
 * 
 * <p>Java class for ServiceSelectorType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceSelectorType", propOrder = {
    "any"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceSelectorType")
@Table(name = "SERVICESELECTORTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class ServiceSelectorType implements Equals, HashCode, ToString
{

    // Not stored as a column of its own, since the getter is @Transient; its content is persisted
    // through anyItems. With lax, elements that have a known JAXB binding become bound objects and
    // all others stay DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    @XmlAttribute(name = "ServiceName", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement")
    protected String serviceName;
    // Database key only. It is kept out of the XML and out of equals, hashCode and toString.
    @XmlTransient
    protected Long hjid;
    @XmlTransient
    protected List<ServiceSelectorType.AnyItem> anyItems;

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
        // The list is created on first access, so callers never get null. An unset list and an
        // empty one therefore compare and hash the same.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param any
     */
    public void setAny(final List<Object> any) {
        // Stores the caller's list as is. Null is allowed and is replaced by an empty list on the
        // next getAny.
        this.any = any;
    }

    /**
     * Gets the value of the serviceName property.
     * 
     */
    @Basic
    @Column(name = "SERVICENAME")
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Sets the value of the serviceName property.
     * 
     */
    public void setServiceName(final String value) {
        this.serviceName = value;
    }

    public void toString(final ToStringBuilder toStringBuilder) {

        List<Object> theAny;
        theAny = (this.getAny());
        toStringBuilder.append("any", theAny);
        String theServiceName;
        theServiceName = this.getServiceName();
        toStringBuilder.append("serviceName", theServiceName);

    }

    @Override
    public String toString() {

        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();

    }

    public void equals(final Object object, final EqualsBuilder equalsBuilder) {

        // This check runs before the identity check. A null argument fails instanceof and marks
        // the builder unequal.
        if (!(object instanceof ServiceSelectorType)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final ServiceSelectorType that = ((ServiceSelectorType) object);

        {
            List<Object> lhsAny;
            lhsAny = (this.getAny());
            List<Object> rhsAny;
            rhsAny = (that.getAny());
            // Only any and serviceName take part. Because hjid and anyItems are left out, two rows
            // with different keys but equal content count as equal.
            equalsBuilder.append(lhsAny, rhsAny);
        }
        {
            String lhsServiceName;
            lhsServiceName = this.getServiceName();
            String rhsServiceName;
            rhsServiceName = that.getServiceName();
            equalsBuilder.append(lhsServiceName, rhsServiceName);
        }

    }

    @Override
    public boolean equals(final Object object) {

        if (!(object instanceof ServiceSelectorType)) {
            return false;
        }

        if (this == object) {
            return true;
        }

        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();

    }

    public void hashCode(final HashCodeBuilder hashCodeBuilder) {

        {
            List<Object> theAny;
            theAny = (this.getAny());
            // Uses the same fields as equals, so equal objects hash alike. getAny may create the
            // list here.
            hashCodeBuilder.append(theAny);
        }
        {
            String theServiceName;
            theServiceName = this.getServiceName();
            hashCodeBuilder.append(theServiceName);
        }

    }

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

    public void setHjid(final Long value) {
        this.hjid = value;
    }

    // Cascade ALL saves and removes the items together with their selector. An empty @OrderBy
    // orders the loaded items by their primary key.
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "SERVICESELECTORTYPE_ANYITEMS_0", joinColumns = {
        @JoinColumn(name = "PARENT_SERVICESELECTORTYPE_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_SERVICESELECTORTYPEANY_0")
    })
    @OrderBy
    public List<ServiceSelectorType.AnyItem> getAnyItems() {
        if (anyItems == null) {
            anyItems = new ArrayList<ServiceSelectorType.AnyItem>();
        }
        // any is replaced by the list that wrap builds over anyItems, so later reads of any go
        // through that list.
        if (ItemUtils.shouldBeWrapped(any)) {
            any = ItemUtils.wrap(any, anyItems, AnyItem.class);
        }
        return anyItems;
    }

    public void setAnyItems(final List<ServiceSelectorType.AnyItem> value) {
        // The old any is dropped so it cannot outlive the items it was built over.
        any = null;
        anyItems = null;
        anyItems = value;
        // A null argument leaves an empty list, never null.
        if (anyItems == null) {
            anyItems = new ArrayList<ServiceSelectorType.AnyItem>();
        }
        if (ItemUtils.shouldBeWrapped(any)) {
            any = ItemUtils.wrap(any, anyItems, AnyItem.class);
        }
    }

    // Holds one entry of any as its own row, linked to the selector through the join table.
    @XmlAccessorType(XmlAccessType.FIELD)
    @Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceSelectorType$AnyItem")
    @Table(name = "SERVICESELECTORTYPEANYITEM")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class AnyItem implements Item<Object>
    {

        @XmlAnyElement(lax = true)
        protected Object item;
        @XmlTransient
        protected Long hjid;

        @Transient
        public Object getItem() {
            return item;
        }

        public void setItem(final Object value) {
            this.item = value;
        }

        @Id
        @GeneratedValue(strategy = GenerationType.AUTO)
        @Column(name = "HJID")
        public Long getHjid() {
            return this.hjid;
        }

        public void setHjid(final Long value) {
            this.hjid = value;
        }

        /**
         * Used only when the item is a DOM Element, which is stored as XML text. For any other
         * item this returns null.
         */
        @Basic
        @Lob
        @Column(name = "ITEMELEMENT")
        public String getItemElement() {
            if (getItem() instanceof Element) {
                return XmlAdapterUtils.unmarshall(ElementAsString.class, ((Element) getItem()));
            } else {
                return null;
            }
        }

        public void setItemElement(final String target) {
            // Null is skipped so that loading a row whose other column carries the item does not
            // clear it, whatever order the two columns are set in.
            if (target != null) {
                setItem(XmlAdapterUtils.marshall(ElementAsString.class, target));
            }
        }

        @Basic
        @Lob
        @Column(name = "ITEMOBJECT")
        public String getItemObject() {
            // This is a colon-separated JAXB context path. It must cover every package whose bound
            // objects can appear in item, and the same path is used to read the text back. Any
            // other item gives null.
            if (org.jvnet.hyperjaxb3.xml.bind.JAXBContextUtils.isElement("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getItem()))
            {
                return org.jvnet.hyperjaxb3.xml.bind.JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getItem());
            } else {
                return null;
            }
        }

        public void setItemObject(final String target) {
            // Null is skipped for the same reason as in setItemElement.
            if (target != null) {
                setItem(org.jvnet.hyperjaxb3.xml.bind.JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
            }
        }

    }

}
