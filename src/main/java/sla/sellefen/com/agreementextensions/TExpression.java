/*
 * Models an expression with a required value as a child element and an optional expressionLanguage
 * as an attribute. It is readable as a tExpression root element and, through
 * ObjectFactory.createCondition, as a condition element. JPA maps both strings to TEXPRESSION
 * through the getters, with hjid as the generated key. equals, hashCode and toString cover value
 * and then expressionLanguage, and leave hjid out.
 */
package sla.sellefen.com.agreementextensions;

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
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
 * <p>Java class for tExpression complex type: a required value element
 * and an optional expressionLanguage attribute.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(namespace = "http://com.sellefen.sla/agreementExtensions", name = "tExpression")
@XmlType(name = "tExpression", propOrder = {
    "value"
})
@Entity(name = "sla.sellefen.com.agreementextensions.TExpression")
@Table(name = "TEXPRESSION")
@Inheritance(strategy = InheritanceType.JOINED)
public class TExpression implements Equals, HashCode, ToString
{

    // Element content of the expression; required in the schema, yet it may be null in Java.
    @XmlElement(required = true)
    protected String value;
    // Written as an attribute, optional because required is not set; typed anyURI in the schema
    // but stored as a plain String with no check here.
    @XmlAttribute
    @XmlSchemaType(name = "anyURI")
    protected String expressionLanguage;
    // Generated key, null until persisted; XmlTransient keeps it out of XML.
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
     * Gets the value of the expressionLanguage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Basic
    @Column(name = "EXPRESSIONLANGUAGE")
    public String getExpressionLanguage() {
        return expressionLanguage;
    }

    /**
     * Sets the value of the expressionLanguage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExpressionLanguage(String value) {
        this.expressionLanguage = value;
    }

    // Appends value and then expressionLanguage, each under its own name; null values are passed
    // to the builder unchanged.
    public void toString(ToStringBuilder toStringBuilder) {
        String theValue;
        theValue = this.getValue();
        toStringBuilder.append("value", theValue);
        String theExpressionLanguage;
        theExpressionLanguage = this.getExpressionLanguage();
        toStringBuilder.append("expressionLanguage", theExpressionLanguage);
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Compares value first, then expressionLanguage. For example, value "x" with no language
    // against value "x" with language "L" matches on value but leaves the builder unequal after
    // the language append.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof TExpression)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final TExpression that = ((TExpression) object);
        String lhsValue;
        lhsValue = this.getValue();
        String rhsValue;
        rhsValue = that.getValue();
        equalsBuilder.append(lhsValue, rhsValue);
        String lhsExpressionLanguage;
        lhsExpressionLanguage = this.getExpressionLanguage();
        String rhsExpressionLanguage;
        rhsExpressionLanguage = that.getExpressionLanguage();
        equalsBuilder.append(lhsExpressionLanguage, rhsExpressionLanguage);
    }

    @Override
    public boolean equals(Object object) {
        // Only a TExpression can be equal; null fails instanceof and gives false before any
        // builder is made.
        if (!(object instanceof TExpression)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Uses the same two fields in the same order as equals, so equal expressions hash alike.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        String theValue;
        theValue = this.getValue();
        hashCodeBuilder.append(theValue);
        String theExpressionLanguage;
        theExpressionLanguage = this.getExpressionLanguage();
        hashCodeBuilder.append(theExpressionLanguage);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // As in the other entities, @Id on the getter puts JPA on property access, and AUTO leaves the
    // key strategy to the provider.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid() {
        return this.hjid;
    }

    public void setHjid(Long value) {
        // Changing the key alters which row is used, but not equality, hash code or the XML form.
        this.hjid = value;
    }

}
