package org.ow2.dragon.dataset;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 * Java class for Organization complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Organization">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="index" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isLegalEntity" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="businessDomain" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="discoveryURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="emailAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="streetNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="street" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="complement" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="zipcode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="city" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="state" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="country" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="motherOrganizationIndex" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Organization", propOrder = {
    "index",
    "name",
    "type",
    "isLegalEntity",
    "businessDomain",
    "discoveryURL",
    "emailAddress",
    "streetNumber",
    "street",
    "complement",
    "zipcode",
    "city",
    "state",
    "country",
    "motherOrganizationIndex"
})
@Entity(name = "org.ow2.dragon.dataset.Organization")
@Table(name = "ORGANIZATION")
@Inheritance(strategy = InheritanceType.JOINED)
public class Organization
    implements Equals, HashCode, ToString
{

    // required shapes the schema only. These five fields (index, name, emailAddress, city and
    // country) stay null when the element is missing, unless the unmarshaller is given a schema to
    // validate against. Nothing in this class rejects null.
    @XmlElement(required = true)
    protected String index;
    @XmlElement(required = true)
    protected String name;
    // Optional elements stay null when absent. Every column here is nullable, since no @Column
    // sets nullable=false.
    protected String type;
    // Boolean rather than boolean, so an absent element stays null and stays distinct from false
    // in XML, in equals and in the database.
    protected Boolean isLegalEntity;
    protected String businessDomain;
    protected String discoveryURL;
    @XmlElement(required = true)
    protected String emailAddress;
    protected String streetNumber;
    protected String street;
    protected String complement;
    protected String zipcode;
    @XmlElement(required = true)
    protected String city;
    protected String state;
    @XmlElement(required = true)
    protected String country;
    // Plain string column, not an association. Nothing in the mapping ties its value to any other
    // Organization row.
    protected String motherOrganizationIndex;
    // Kept out of XML, so an unmarshalled Organization has no database id.
    @XmlTransient
    protected Long hjid;

    /**
     * Gets the value of the index property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "INDEX_")
    public String getIndex() {
        // The trailing underscore keeps the column name off the SQL keyword INDEX; NAME_, TYPE_
        // and STATE_ follow the same pattern. Changing a column name means existing tables no
        // longer match the mapping.
        return index;
    }

    /**
     * Sets the value of the index property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setIndex(String value) {
        this.index = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "NAME_")
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "TYPE_")
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the isLegalEntity property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    @Basic
    @Column(name = "ISLEGALENTITY")
    public Boolean isIsLegalEntity() {
        // May return null when the value was never set, so callers unboxing it to boolean must
        // check first.
        return isLegalEntity;
    }

    /**
     * Sets the value of the isLegalEntity property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setIsLegalEntity(Boolean value) {
        this.isLegalEntity = value;
    }

    /**
     * Gets the value of the businessDomain property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "BUSINESSDOMAIN")
    public String getBusinessDomain() {
        return businessDomain;
    }

    /**
     * Sets the value of the businessDomain property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBusinessDomain(String value) {
        this.businessDomain = value;
    }

    /**
     * Gets the value of the discoveryURL property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "DISCOVERYURL")
    public String getDiscoveryURL() {
        // Free text; no URL format is checked here.
        return discoveryURL;
    }

    /**
     * Sets the value of the discoveryURL property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDiscoveryURL(String value) {
        this.discoveryURL = value;
    }

    /**
     * Gets the value of the emailAddress property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "EMAILADDRESS")
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Sets the value of the emailAddress property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setEmailAddress(String value) {
        // Stored as given, with no format check.
        this.emailAddress = value;
    }

    /**
     * Gets the value of the streetNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "STREETNUMBER")
    public String getStreetNumber() {
        return streetNumber;
    }

    /**
     * Sets the value of the streetNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setStreetNumber(String value) {
        this.streetNumber = value;
    }

    /**
     * Gets the value of the street property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "STREET")
    public String getStreet() {
        return street;
    }

    /**
     * Sets the value of the street property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setStreet(String value) {
        this.street = value;
    }

    /**
     * Gets the value of the complement property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "COMPLEMENT")
    public String getComplement() {
        return complement;
    }

    /**
     * Sets the value of the complement property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setComplement(String value) {
        this.complement = value;
    }

    /**
     * Gets the value of the zipcode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "ZIPCODE")
    public String getZipcode() {
        return zipcode;
    }

    /**
     * Sets the value of the zipcode property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setZipcode(String value) {
        this.zipcode = value;
    }

    /**
     * Gets the value of the city property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "CITY")
    public String getCity() {
        return city;
    }

    /**
     * Sets the value of the city property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCity(String value) {
        this.city = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "STATE_")
    public String getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setState(String value) {
        this.state = value;
    }

    /**
     * Gets the value of the country property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "COUNTRY")
    public String getCountry() {
        return country;
    }

    /**
     * Sets the value of the country property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCountry(String value) {
        this.country = value;
    }

    /**
     * Gets the value of the motherOrganizationIndex property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "MOTHERORGANIZATIONINDEX")
    public String getMotherOrganizationIndex() {
        return motherOrganizationIndex;
    }

    /**
     * Sets the value of the motherOrganizationIndex property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMotherOrganizationIndex(String value) {
        this.motherOrganizationIndex = value;
    }

    // Every field is printed, including null ones, in the same order as propOrder.
    public void toString(ToStringBuilder toStringBuilder) {
        String theIndex;
        theIndex = this.getIndex();
        toStringBuilder.append("index", theIndex);
        String theName;
        theName = this.getName();
        toStringBuilder.append("name", theName);
        String theType;
        theType = this.getType();
        toStringBuilder.append("type", theType);
        Boolean theIsLegalEntity;
        theIsLegalEntity = this.isIsLegalEntity();
        toStringBuilder.append("isLegalEntity", theIsLegalEntity);
        String theBusinessDomain;
        theBusinessDomain = this.getBusinessDomain();
        toStringBuilder.append("businessDomain", theBusinessDomain);
        String theDiscoveryURL;
        theDiscoveryURL = this.getDiscoveryURL();
        toStringBuilder.append("discoveryURL", theDiscoveryURL);
        String theEmailAddress;
        theEmailAddress = this.getEmailAddress();
        toStringBuilder.append("emailAddress", theEmailAddress);
        String theStreetNumber;
        theStreetNumber = this.getStreetNumber();
        toStringBuilder.append("streetNumber", theStreetNumber);
        String theStreet;
        theStreet = this.getStreet();
        toStringBuilder.append("street", theStreet);
        String theComplement;
        theComplement = this.getComplement();
        toStringBuilder.append("complement", theComplement);
        String theZipcode;
        theZipcode = this.getZipcode();
        toStringBuilder.append("zipcode", theZipcode);
        String theCity;
        theCity = this.getCity();
        toStringBuilder.append("city", theCity);
        String theState;
        theState = this.getState();
        toStringBuilder.append("state", theState);
        String theCountry;
        theCountry = this.getCountry();
        toStringBuilder.append("country", theCountry);
        String theMotherOrganizationIndex;
        theMotherOrganizationIndex = this.getMotherOrganizationIndex();
        toStringBuilder.append("motherOrganizationIndex", theMotherOrganizationIndex);
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Compares all fifteen data fields and never hjid, so two rows holding the same values are
    // equal, and a null field matches only null. instanceof lets subclasses through.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof Organization)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final Organization that = ((Organization) object);
        equalsBuilder.append(this.getIndex(), that.getIndex());
        equalsBuilder.append(this.getName(), that.getName());
        equalsBuilder.append(this.getType(), that.getType());
        equalsBuilder.append(this.isIsLegalEntity(), that.isIsLegalEntity());
        equalsBuilder.append(this.getBusinessDomain(), that.getBusinessDomain());
        equalsBuilder.append(this.getDiscoveryURL(), that.getDiscoveryURL());
        equalsBuilder.append(this.getEmailAddress(), that.getEmailAddress());
        equalsBuilder.append(this.getStreetNumber(), that.getStreetNumber());
        equalsBuilder.append(this.getStreet(), that.getStreet());
        equalsBuilder.append(this.getComplement(), that.getComplement());
        equalsBuilder.append(this.getZipcode(), that.getZipcode());
        equalsBuilder.append(this.getCity(), that.getCity());
        equalsBuilder.append(this.getState(), that.getState());
        equalsBuilder.append(this.getCountry(), that.getCountry());
        equalsBuilder.append(this.getMotherOrganizationIndex(), that.getMotherOrganizationIndex());
    }

    // The two cheap cases are settled before a builder is allocated. Field comparison stays in
    // equals(Object, EqualsBuilder) only.
    public boolean equals(Object object) {
        if (!(object instanceof Organization)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Must cover the same fields as equals(Object, EqualsBuilder). Every setter changes this hash,
    // and a Dataset's hash includes its Organizations' hashes. Editing an Organization while it or
    // its Dataset sits in a hash set, or serves as a map key, leaves that entry under a stale
    // hash.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        hashCodeBuilder.append(this.getIndex());
        hashCodeBuilder.append(this.getName());
        hashCodeBuilder.append(this.getType());
        hashCodeBuilder.append(this.isIsLegalEntity());
        hashCodeBuilder.append(this.getBusinessDomain());
        hashCodeBuilder.append(this.getDiscoveryURL());
        hashCodeBuilder.append(this.getEmailAddress());
        hashCodeBuilder.append(this.getStreetNumber());
        hashCodeBuilder.append(this.getStreet());
        hashCodeBuilder.append(this.getComplement());
        hashCodeBuilder.append(this.getZipcode());
        hashCodeBuilder.append(this.getCity());
        hashCodeBuilder.append(this.getState());
        hashCodeBuilder.append(this.getCountry());
        hashCodeBuilder.append(this.getMotherOrganizationIndex());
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
        // Generated on first persist and null until then. It takes no part in equals, hashCode,
        // toString or XML.
        return hjid;
    }

    public void setHjid(Long value) {
        this.hjid = value;
    }

}
