/*
 * Maps an agreement template both to XML and to a database table by adding an optional
 * CreationConstraints element and a TemplateId attribute to the fields inherited from
 * AgreementType. JAXB reads and writes the fields directly, while JPA takes its mapping from the
 * annotations on the getters. Because the parent uses JOINED inheritance, these two values live in
 * AGREEMENTTEMPLATETYPE, in a row linked to the parent's row. Each builder overload of toString,
 * equals and hashCode runs the parent's version first and then adds the two local fields, and the
 * no-argument forms create a JAXB builder and delegate to those overloads.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 * Java class for AgreementTemplateType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name=&quot;AgreementTemplateType&quot;&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base=&quot;{http://schemas.evnetro.org/graap/2007/03/ws-agreement}AgreementType&quot;&gt;
 *       &lt;sequence&gt;
 *         &lt;element name=&quot;CreationConstraints&quot; type=&quot;{http://schemas.evnetro.org/graap/2007/03/ws-agreement}ConstraintSectionType&quot; minOccurs=&quot;0&quot;/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name=&quot;TemplateId&quot; type=&quot;{http://www.w3.org/2001/XMLSchema}string&quot; /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgreementTemplateType", propOrder = { "creationConstraints" })
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementTemplateType")
@Table(name = "AGREEMENTTEMPLATETYPE")
public class AgreementTemplateType
    extends AgreementType
    implements Equals, HashCode, ToString
{

    // The schema marks this element optional (minOccurs 0), so the field stays null when it is
    // absent, and being an extension it is written after the parent's Name, Context and Terms.
    @XmlElement(name = "CreationConstraints")
    protected ConstraintSectionType creationConstraints;
    // The attribute is declared in the ws-agreement namespace, so only a namespace-qualified
    // TemplateId binds to this field and an unqualified one is not read into it.
    @XmlAttribute(name = "TemplateId", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement")
    protected String templateId;

    /**
     * Gets the value of the creationConstraints property.
     * 
     * @return possible object is {@link ConstraintSectionType }
     * 
     */
    @ManyToOne(cascade =
        { javax.persistence.CascadeType.ALL })
    @JoinColumn(name = "CREATIONCONSTRAINTS_CONSTRAI_0")
    public ConstraintSectionType getCreationConstraints()
    {
        // Cascade ALL means that persisting, merging or removing a template does the same to the
        // linked ConstraintSectionType, and removal reaches it even when another row links to the
        // same section.
        return creationConstraints;
    }

    /**
     * Sets the value of the creationConstraints property.
     * 
     * @param value
     *            allowed object is {@link ConstraintSectionType }
     * 
     */
    public void setCreationConstraints(ConstraintSectionType value)
    {
        this.creationConstraints = value;
    }

    /**
     * Gets the value of the templateId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "TEMPLATEID")
    public String getTemplateId()
    {
        return templateId;
    }

    /**
     * Sets the value of the templateId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTemplateId(String value)
    {
        this.templateId = value;
    }

    public void toString(ToStringBuilder toStringBuilder)
    {
        // The parent appends name, context, terms and agreementId first, so the text lists those
        // four and then creationConstraints and templateId.
        super.toString(toStringBuilder);
        {
            ConstraintSectionType theCreationConstraints;
            theCreationConstraints = this.getCreationConstraints();
            toStringBuilder.append("creationConstraints", theCreationConstraints);
        }
        {
            String theTemplateId;
            theTemplateId = this.getTemplateId();
            toStringBuilder.append("templateId", theTemplateId);
        }
    }

    public String toString()
    {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    public void equals(Object object, EqualsBuilder equalsBuilder)
    {
        // Null and any object that is not a template, a plain AgreementType included, stop here,
        // and appendSuper(false) turns the builder's result to false.
        if(!(object instanceof AgreementTemplateType))
        {
            equalsBuilder.appendSuper(false);
            return;
        }
        // Identity is tested after the type check, and returning leaves the builder as it was, so
        // a result that is still true stays true.
        if(this == object)
        {
            return;
        }
        // Parent fields are compared before the local ones, and once any comparison has failed,
        // the later appends no longer change the false result.
        super.equals(object, equalsBuilder);
        final AgreementTemplateType that = ((AgreementTemplateType) object);
        {
            ConstraintSectionType lhsCreationConstraints;
            lhsCreationConstraints = this.getCreationConstraints();
            ConstraintSectionType rhsCreationConstraints;
            rhsCreationConstraints = that.getCreationConstraints();
            // Two nulls count as a match, while a null on only one side makes the result false.
            equalsBuilder.append(lhsCreationConstraints, rhsCreationConstraints);
        }
        {
            String lhsTemplateId;
            lhsTemplateId = this.getTemplateId();
            String rhsTemplateId;
            rhsTemplateId = that.getTemplateId();
            equalsBuilder.append(lhsTemplateId, rhsTemplateId);
        }
    }

    public boolean equals(Object object)
    {
        if(!(object instanceof AgreementTemplateType))
        {
            return false;
        }
        if(this == object)
        {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    public void hashCode(HashCodeBuilder hashCodeBuilder)
    {
        // The same fields are hashed in the same parent-then-local order that equals compares, so
        // equal templates give equal hash codes, and a field added to one method must be added to
        // the other.
        super.hashCode(hashCodeBuilder);
        {
            ConstraintSectionType theCreationConstraints;
            theCreationConstraints = this.getCreationConstraints();
            hashCodeBuilder.append(theCreationConstraints);
        }
        {
            String theTemplateId;
            theTemplateId = this.getTemplateId();
            hashCodeBuilder.append(theTemplateId);
        }
    }

    public int hashCode()
    {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

}
