/*
 * Maps an agreement to XML and to the AGREEMENTTYPE table as a name, a context, a term tree and an
 * AgreementId attribute, plus a generated database key, hjid, that stays out of the XML. JAXB
 * binds the fields directly, while JPA reads the annotations on the getters. With JOINED
 * inheritance, subclasses such as AgreementTemplateType keep their extra columns in their own
 * tables, linked to this one. The builder-based toString, equals and hashCode cover the four
 * content fields in one fixed order, and subclasses call them first and then add their own.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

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
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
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
 * Java class for AgreementType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name=&quot;AgreementType&quot;&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base=&quot;{http://www.w3.org/2001/XMLSchema}anyType&quot;&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref=&quot;{http://schemas.evnetro.org/graap/2007/03/ws-agreement}Name&quot;/&gt;
 *         &lt;element name=&quot;Context&quot; type=&quot;{http://schemas.evnetro.org/graap/2007/03/ws-agreement}AgreementContextType&quot;/&gt;
 *         &lt;element name=&quot;Terms&quot; type=&quot;{http://schemas.evnetro.org/graap/2007/03/ws-agreement}TermTreeType&quot;/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name=&quot;AgreementId&quot; type=&quot;{http://www.w3.org/2001/XMLSchema}string&quot; /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgreementType", propOrder = { "name", "context", "terms" })
@XmlSeeAlso({ AgreementTemplateType.class })
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementType")
@Table(name = "AGREEMENTTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class AgreementType implements Equals, HashCode, ToString
{

    // Because required is false, an agreement without a Name element still binds, with this field
    // left null.
    @XmlElement(name = "Name", required = false)
    protected String name;
    // Context and Terms are marked required for JAXB, and each is stored as a link to its own
    // entity rather than as columns of this table.
    @XmlElement(name = "Context", required = true)
    protected AgreementContextType context;
    @XmlElement(name = "Terms", required = true)
    protected TermTreeType terms;
    // Like TemplateId in the subclass, this attribute is namespace-qualified, so only an
    // AgreementId in the ws-agreement namespace binds to this field.
    @XmlAttribute(name = "AgreementId", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement")
    protected String agreementId;
    // The key is for the database only: @XmlTransient keeps it out of the XML, and equals,
    // hashCode and toString leave it out, so two agreements with the same content compare equal
    // whatever rows they come from.
    @XmlTransient
    protected Long hjid;

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "NAME_")
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Gets the value of the context property.
     * 
     * @return possible object is {@link AgreementContextType }
     * 
     */
    @ManyToOne(cascade =
        { javax.persistence.CascadeType.ALL })
    @JoinColumn(name = "CONTEXT_AGREEMENTCONTEXTTYPE_0")
    public AgreementContextType getContext()
    {
        // Cascade ALL means that saving, merging or removing an agreement does the same to its
        // context, and removal reaches the context even if another agreement links to the same
        // row.
        return context;
    }

    /**
     * Sets the value of the context property.
     * 
     * @param value
     *            allowed object is {@link AgreementContextType }
     * 
     */
    public void setContext(AgreementContextType value)
    {
        this.context = value;
    }

    /**
     * Gets the value of the terms property.
     * 
     * @return possible object is {@link TermTreeType }
     * 
     */
    @ManyToOne(cascade =
        { javax.persistence.CascadeType.ALL })
    @JoinColumn(name = "TERMS_TERMTREETYPE_ID")
    public TermTreeType getTerms()
    {
        // Terms cascade the same way as the context, so a new term tree is saved with its
        // agreement without a separate persist call.
        return terms;
    }

    /**
     * Sets the value of the terms property.
     * 
     * @param value
     *            allowed object is {@link TermTreeType }
     * 
     */
    public void setTerms(TermTreeType value)
    {
        this.terms = value;
    }

    /**
     * Gets the value of the agreementId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Basic
    @Column(name = "AGREEMENTID")
    public String getAgreementId()
    {
        return agreementId;
    }

    /**
     * Sets the value of the agreementId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAgreementId(String value)
    {
        this.agreementId = value;
    }

    public void toString(ToStringBuilder toStringBuilder)
    {
        {
            // The order name, context, terms, agreementId fixes how the fields appear in the
            // output, and subclasses append their own fields after these.
            String theName;
            theName = this.getName();
            toStringBuilder.append("name", theName);
        }
        {
            AgreementContextType theContext;
            theContext = this.getContext();
            toStringBuilder.append("context", theContext);
        }
        {
            TermTreeType theTerms;
            theTerms = this.getTerms();
            toStringBuilder.append("terms", theTerms);
        }
        {
            String theAgreementId;
            theAgreementId = this.getAgreementId();
            toStringBuilder.append("agreementId", theAgreementId);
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
        // The instanceof test accepts subclasses, so comparing a plain agreement with a template
        // here looks only at the four fields of this class.
        if(!(object instanceof AgreementType))
        {
            equalsBuilder.appendSuper(false);
            return;
        }
        if(this == object)
        {
            return;
        }
        final AgreementType that = ((AgreementType) object);
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            // Two nulls count as a match, while a null on only one side makes the result false.
            equalsBuilder.append(lhsName, rhsName);
        }
        {
            AgreementContextType lhsContext;
            lhsContext = this.getContext();
            AgreementContextType rhsContext;
            rhsContext = that.getContext();
            equalsBuilder.append(lhsContext, rhsContext);
        }
        {
            TermTreeType lhsTerms;
            lhsTerms = this.getTerms();
            TermTreeType rhsTerms;
            rhsTerms = that.getTerms();
            equalsBuilder.append(lhsTerms, rhsTerms);
        }
        {
            String lhsAgreementId;
            lhsAgreementId = this.getAgreementId();
            String rhsAgreementId;
            rhsAgreementId = that.getAgreementId();
            equalsBuilder.append(lhsAgreementId, rhsAgreementId);
        }

    }

    public boolean equals(Object object)
    {
        if(!(object instanceof AgreementType))
        {
            return false;
        }
        if(this == object)
        {
            return true;
        }
        // The type and identity tests run before any builder is made, so null, foreign types and
        // the object itself return at once.
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        // The call goes to the most specific builder overload, so on a subclass instance that
        // overrides it, the subclass fields are compared as well.
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    public void hashCode(HashCodeBuilder hashCodeBuilder)
    {
        {
            // The same four fields are hashed in the same order that equals compares, so equal
            // agreements hash equally, and the two methods must change together when fields are
            // added.
            String theName;
            theName = this.getName();
            hashCodeBuilder.append(theName);
        }
        {
            AgreementContextType theContext;
            theContext = this.getContext();
            hashCodeBuilder.append(theContext);
        }
        {
            TermTreeType theTerms;
            theTerms = this.getTerms();
            hashCodeBuilder.append(theTerms);
        }
        {
            String theAgreementId;
            theAgreementId = this.getAgreementId();
            hashCodeBuilder.append(theAgreementId);
        }

    }

    public int hashCode()
    {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid()
    {
        // GenerationType.AUTO leaves the choice of key strategy to the JPA provider, and the value
        // stays null until the provider assigns one.
        return hjid;
    }

    public void setHjid(Long value)
    {
        // Putting @Id on the getter makes JPA use property access for this entity, so the provider
        // sets the key through this method when it loads rows.
        this.hjid = value;
    }

}
