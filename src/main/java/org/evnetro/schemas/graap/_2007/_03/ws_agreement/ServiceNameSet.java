/*
 * Maps a list of service-name strings to XML and to the database. JAXB fills the serviceName list
 * directly. The persistence layer instead reads and writes serviceNameItems, a one-to-many list of
 * ServiceNameItem entities that each hold one string. Whenever ItemUtils.shouldBeWrapped says so,
 * the result of ItemUtils.wrap over both lists replaces the string list. Both getters create an
 * empty list on demand rather than return null, and equality, hashing and toString use only the
 * strings.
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
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;

/**
 * JAXB sees only serviceName; hjid and serviceNameItems are XML-transient and exist for
 * persistence, which uses property access because the id is annotated on its getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceNameSet", propOrder = {
    "serviceName"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceNameSet")
@Table(name = "SERVICENAMESET")
@Inheritance(strategy = InheritanceType.JOINED)
public class ServiceNameSet
    implements Equals, HashCode, ToString
{

    @XmlElement(name = "ServiceName")
    protected List<String> serviceName;
    @XmlTransient
    protected Long hjid;
    @XmlTransient
    protected List<ServiceNameItem> serviceNameItems;

    // Transient, so the strings reach the database only through getServiceNameItems. The lazy
    // creation means a null list and an empty one look the same: equals, hashCode and toString all
    // see an empty list.
    @Transient
    public List<String> getServiceName() {
        if (serviceName == null) {
            serviceName = new ArrayList<String>();
        }
        return serviceName;
    }

    // Stores the given list itself and leaves serviceNameItems alone; only getServiceNameItems and
    // setServiceNameItems run the wrap check.
    public void setServiceName(List<String> serviceName) {
        this.serviceName = serviceName;
    }

    public void toString(ToStringBuilder toStringBuilder) {
        List<String> theServiceName;
        theServiceName = this.getServiceName();
        toStringBuilder.append("serviceName", theServiceName);
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Only the string list is compared. A different type marks the builder unequal, and the same
    // instance adds nothing.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof ServiceNameSet)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final ServiceNameSet that = ((ServiceNameSet) object);
        equalsBuilder.append(this.getServiceName(), that.getServiceName());
    }

    public boolean equals(Object object) {
        if (!(object instanceof ServiceNameSet)) {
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
        hashCodeBuilder.append(this.getServiceName());
    }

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

    // Cascade ALL saves and deletes the items with this set, and the join table pairs
    // PARENT_SERVICENAMESET_ID with each item's id. @OrderBy with no property orders by the item's
    // primary key, so loaded items come back in id order.
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "SERVICENAMESET_SERVICENAMEIT_0", joinColumns = {
        @JoinColumn(name = "PARENT_SERVICENAMESET_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_SERVICENAMESETSERVICEN_0")
    })
    @OrderBy
    public List<ServiceNameItem> getServiceNameItems() {
        // The item list is created before the wrap check, so ItemUtils.wrap is never handed a null
        // item list.
        if (serviceNameItems == null) {
            serviceNameItems = new ArrayList<ServiceNameItem>();
        }
        // When the check passes, the result of ItemUtils.wrap over the current strings, the item
        // list and the item class replaces serviceName. Later getServiceName calls return that
        // result.
        if (ItemUtils.shouldBeWrapped(serviceName)) {
            serviceName = ItemUtils.wrap(serviceName, serviceNameItems, ServiceNameItem.class);
        }
        return serviceNameItems;
    }

    // The provider calls this on load. serviceName is cleared first, so strings from before the
    // load are dropped and the wrap check below sees null. A null value becomes an empty list, so
    // the field is never left null.
    public void setServiceNameItems(List<ServiceNameItem> value) {
        this.serviceName = null;
        this.serviceNameItems = null;
        this.serviceNameItems = value;
        if (this.serviceNameItems == null) {
            this.serviceNameItems = new ArrayList<ServiceNameItem>();
        }
        // Whether wrapping happens here depends on ItemUtils.shouldBeWrapped for a null list;
        // getServiceNameItems repeats the check on each call.
        if (ItemUtils.shouldBeWrapped(serviceName)) {
            serviceName = ItemUtils.wrap(serviceName, serviceNameItems, ServiceNameItem.class);
        }
    }

    // One persisted row per service name: the string goes in ITEM, the row gets its own generated
    // HJID, and it is tied to its set only through the join table.
    @XmlAccessorType(XmlAccessType.FIELD)
    @Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.ServiceNameSet$ServiceNameItem")
    @Table(name = "SERVICENAMESETSERVICENAMEITEM")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class ServiceNameItem
        implements Item<String>
    {

        @XmlElement(name = "ServiceName", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement")
        protected String item;
        @XmlTransient
        protected Long hjid;

        @Basic
        @Column(name = "ITEM")
        public String getItem() {
            return item;
        }

        public void setItem(String value) {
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

    }

}
