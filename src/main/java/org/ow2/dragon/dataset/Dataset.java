package org.ow2.dragon.dataset;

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
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;

/**
 * <p>
 * Java class for Dataset complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Dataset">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://dragon.ow2.org/dataset}organisation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://dragon.ow2.org/dataset}post" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://dragon.ow2.org/dataset}postToOrg" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://dragon.ow2.org/dataset}person" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://dragon.ow2.org/dataset}wsdl" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Dataset", propOrder = {
    "organisation",
    "post",
    "postToOrg",
    "person",
    "wsdl"
})
@Entity(name = "org.ow2.dragon.dataset.Dataset")
@Table(name = "DATASET")
@Inheritance(strategy = InheritanceType.JOINED)
public class Dataset
    implements Equals, HashCode, ToString
{

    // JAXB reads and writes these fields directly because access is FIELD. The persistence mapping
    // sits on the getters, with @Id on getHjid(), so the persistence provider goes through the
    // getters and setters instead. XML element order comes from propOrder, not from the order of
    // these fields.
    protected List<Organization> organisation;
    protected List<Post> post;
    protected List<PostToOrg> postToOrg;
    protected List<Person> person;
    protected List<Wsdl> wsdl;
    // The database key is kept out of XML, so a Dataset read from a document has a null hjid until
    // it is persisted.
    @XmlTransient
    protected Long hjid;

    /**
     * Gets the value of the organisation property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getOrganisation().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Organization }
     * 
     * 
     */
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "DATASET_ORGANISATION_ORGANIZ_0", joinColumns = {
        @JoinColumn(name = "PARENT_DATASET_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_ORGANIZATION_ID")
    })
    @OrderBy
    public List<Organization> getOrganisation() {
        // A null field becomes an empty list on first read, so callers never see null, and an
        // absent list and an empty one look the same. This list is also the persistent collection.
        // With cascade ALL, persisting or removing the Dataset does the same to every Organization
        // in it. @OrderBy without a value sorts children by their primary key.
        if (organisation == null) {
            organisation = new ArrayList<Organization>();
        }
        return this.organisation;
    }

    // Stores the given list itself, so later changes to it show through this Dataset. Null is
    // accepted, and the next getOrganisation() call replaces it with a new empty list.
    public void setOrganisation(List<Organization> organisation) {
        this.organisation = organisation;
    }

    /**
     * Gets the value of the post property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPost().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Post }
     * 
     * 
     */
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "DATASET_POST_POST", joinColumns = {
        @JoinColumn(name = "PARENT_DATASET_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_POST_ID")
    })
    @OrderBy
    public List<Post> getPost() {
        // Same lazy empty list, cascade and ordering rules as getOrganisation(). Rows link through
        // the DATASET_POST_POST join table.
        if (post == null) {
            post = new ArrayList<Post>();
        }
        return this.post;
    }

    // Keeps the caller's list as the live list; null is accepted.
    public void setPost(List<Post> post) {
        this.post = post;
    }

    /**
     * Gets the value of the postToOrg property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPostToOrg().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PostToOrg }
     * 
     * 
     */
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "DATASET_POSTTOORG_POSTTOORG", joinColumns = {
        @JoinColumn(name = "PARENT_DATASET_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_POSTTOORG_ID")
    })
    @OrderBy
    public List<PostToOrg> getPostToOrg() {
        // Same rules as getOrganisation(), linked through DATASET_POSTTOORG_POSTTOORG.
        if (postToOrg == null) {
            postToOrg = new ArrayList<PostToOrg>();
        }
        return this.postToOrg;
    }

    public void setPostToOrg(List<PostToOrg> postToOrg) {
        this.postToOrg = postToOrg;
    }

    /**
     * Gets the value of the person property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPerson().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Person }
     * 
     * 
     */
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "DATASET_PERSON_PERSON", joinColumns = {
        @JoinColumn(name = "PARENT_DATASET_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_PERSON_ID")
    })
    @OrderBy
    public List<Person> getPerson() {
        // Same rules as getOrganisation(), linked through DATASET_PERSON_PERSON.
        if (person == null) {
            person = new ArrayList<Person>();
        }
        return this.person;
    }

    public void setPerson(List<Person> person) {
        this.person = person;
    }

    /**
     * Gets the value of the wsdl property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getWsdl().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Wsdl }
     * 
     * 
     */
    @OneToMany(cascade = {
        CascadeType.ALL
    })
    @JoinTable(name = "DATASET_WSDL_WSDL", joinColumns = {
        @JoinColumn(name = "PARENT_DATASET_ID")
    }, inverseJoinColumns = {
        @JoinColumn(name = "CHILD_WSDL_ID")
    })
    @OrderBy
    public List<Wsdl> getWsdl() {
        // Same rules as getOrganisation(), linked through DATASET_WSDL_WSDL.
        if (wsdl == null) {
            wsdl = new ArrayList<Wsdl>();
        }
        return this.wsdl;
    }

    public void setWsdl(List<Wsdl> wsdl) {
        this.wsdl = wsdl;
    }

    // Reads through the getters, so printing a Dataset turns any null list into an empty one.
    public void toString(ToStringBuilder toStringBuilder) {
        List<Organization> theOrganisation;
        theOrganisation = this.getOrganisation();
        toStringBuilder.append("organisation", theOrganisation);
        List<Post> thePost;
        thePost = this.getPost();
        toStringBuilder.append("post", thePost);
        List<PostToOrg> thePostToOrg;
        thePostToOrg = this.getPostToOrg();
        toStringBuilder.append("postToOrg", thePostToOrg);
        List<Person> thePerson;
        thePerson = this.getPerson();
        toStringBuilder.append("person", thePerson);
        List<Wsdl> theWsdl;
        theWsdl = this.getWsdl();
        toStringBuilder.append("wsdl", theWsdl);
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    public void equals(Object object, EqualsBuilder equalsBuilder) {
        // instanceof also accepts subclasses. A non-Dataset marks the shared builder unequal
        // rather than returning a value, so a caller combining several comparisons still sees the
        // failure.
        if (!(object instanceof Dataset)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        // Same instance: nothing is appended, so the builder keeps whatever result it already
        // holds.
        if (this == object) {
            return;
        }
        final Dataset that = ((Dataset) object);
        // hjid is left out, so two Datasets with equal lists are equal even when stored as
        // different rows. The getters run on both sides, which also turns null lists in the other
        // object into empty ones.
        equalsBuilder.append(this.getOrganisation(), that.getOrganisation());
        equalsBuilder.append(this.getPost(), that.getPost());
        equalsBuilder.append(this.getPostToOrg(), that.getPostToOrg());
        equalsBuilder.append(this.getPerson(), that.getPerson());
        equalsBuilder.append(this.getWsdl(), that.getWsdl());
    }

    // The two cheap cases are settled before a builder is allocated. Field comparison stays in
    // equals(Object, EqualsBuilder) only.
    public boolean equals(Object object) {
        if (!(object instanceof Dataset)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Uses the same five lists as equals, so equal objects hash alike. The lists are live, so
    // adding to one after the Dataset is put in a hash set or used as a map key leaves it under a
    // stale hash. The order of the appends is part of the resulting value.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        hashCodeBuilder.append(this.getOrganisation());
        hashCodeBuilder.append(this.getPost());
        hashCodeBuilder.append(this.getPostToOrg());
        hashCodeBuilder.append(this.getPerson());
        hashCodeBuilder.append(this.getWsdl());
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
        // Generated by the persistence provider on first persist; null before that.
        return hjid;
    }

    public void setHjid(Long value) {
        this.hjid = value;
    }

}
