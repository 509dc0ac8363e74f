package org.w3._2005._08.addressing;

import java.util.HashMap;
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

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
 * <p>Classe Java pour ProblemActionType complex type.
 * 
 * <p>Le fragment de sch?ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="ProblemActionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Action" type="{http://www.w3.org/2005/08/addressing}AttributedURIType" minOccurs="0"/>
 *         &lt;element name="SoapAction" type="{http://www.w3.org/2001/XMLSchema}anyURI" minOccurs="0"/>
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
@XmlType(name = "ProblemActionType", propOrder = {
    "action",
    "soapAction"
})
@Entity(name = "org.w3._2005._08.addressing.ProblemActionType")
@Table(name = "PROBLEMACTIONTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class ProblemActionType implements Equals, HashCode, ToString
{

    // Optional in the schema. Null is allowed here.
    @XmlElement(name = "Action")
    protected AttributedURIType action;
    @XmlElement(name = "SoapAction")
    @XmlSchemaType(name = "anyURI")
    protected String soapAction;
    // Attributes with no typed property. They are not persisted and are ignored by equals,
    // hashCode and toString.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();
    // Database key only. It is kept out of the XML and is not part of equality, so two rows with
    // the same action and soapAction compare equal.
    @XmlTransient
    protected Long hjid;

    /**
     * Obtient la valeur de la propri?t? action.
     * 
     * @return
     *     possible object is
     *     {@link AttributedURIType }
     *     
     */
    @ManyToOne(cascade = {
        CascadeType.ALL
    })
    @JoinColumn(name = "ACTION__ATTRIBUTEDURITYPE_ID")
    public AttributedURIType getAction() {
        // Every JPA operation on this entity, remove included, cascades to the referenced action
        // row.
        return action;
    }

    /**
     * D?finit la valeur de la propri?t? action.
     * 
     * @param value
     *     allowed object is
     *     {@link AttributedURIType }
     *     
     */
    public void setAction(AttributedURIType value) {
        this.action = value;
    }

    /**
     * Obtient la valeur de la propri?t? soapAction.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Basic
    @Column(name = "SOAPACTION")
    public String getSoapAction() {
        // Stored as a plain column. The anyURI schema type is not checked on set.
        return soapAction;
    }

    /**
     * D?finit la valeur de la propri?t? soapAction.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSoapAction(String value) {
        this.soapAction = value;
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

    // Appends action, then soapAction. otherAttributes and hjid are left out.
    public void toString(ToStringBuilder toStringBuilder) {
        {
            AttributedURIType theAction;
            theAction = this.getAction();
            toStringBuilder.append("action", theAction);
        }
        {
            String theSoapAction;
            theSoapAction = this.getSoapAction();
            toStringBuilder.append("soapAction", theSoapAction);
        }
    }

    @Override
    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    public void equals(Object object, EqualsBuilder equalsBuilder) {
        // Also covers null. A subclass instance passes and is compared on these two fields only.
        if (!(object instanceof ProblemActionType)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        // Same instance, so nothing is appended.
        if (this == object) {
            return;
        }
        final ProblemActionType that = ((ProblemActionType) object);
        equalsBuilder.append(this.getAction(), that.getAction());
        equalsBuilder.append(this.getSoapAction(), that.getSoapAction());
    }

    @Override
    public boolean equals(Object object) {
        // Compares action and soapAction, the same fields hashCode uses.
        if (!(object instanceof ProblemActionType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Must append exactly the fields equals compares.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        hashCodeBuilder.append(this.getAction());
        hashCodeBuilder.append(this.getSoapAction());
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

}
