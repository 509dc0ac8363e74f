/*
 * Maps the AgreementTemplate root element to Java for both JAXB and JPA: JAXB reads and writes the
 * fields directly (FIELD access), while the JPA annotations on the getters make the persistence
 * provider go through the accessors. The name, context, terms and creationConstraints elements are
 * marshalled in that order, and the two ids become namespace-qualified attributes. Context, terms
 * and creation constraints are separate entities reached through foreign-key columns of the
 * AGREEMENTTEMPLATE table, with every operation cascaded to them. Equality, hash and string form
 * cover those six properties and leave out the generated database key hjid. JOINED inheritance
 * gives each subclass its own table, joined to this one by that key.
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
import javax.xml.bind.annotation.XmlRootElement;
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
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base=&quot;{http://www.w3.org/2001/XMLSchema}anyType&quot;&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref=&quot;{http://schemas.evnetro.org/graap/2007/03/ws-agreement}Name&quot;/&gt;
 *         &lt;element name=&quot;Context&quot; type=&quot;{http://schemas.evnetro.org/graap/2007/03/ws-agreement}AgreementContextType&quot;/&gt;
 *         &lt;element name=&quot;Terms&quot; type=&quot;{http://schemas.evnetro.org/graap/2007/03/ws-agreement}TermTreeType&quot;/&gt;
 *         &lt;element name=&quot;CreationConstraints&quot; type=&quot;{http://schemas.evnetro.org/graap/2007/03/ws-agreement}ConstraintSectionType&quot;/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name=&quot;AgreementId&quot; type=&quot;{http://www.w3.org/2001/XMLSchema}string&quot; /&gt;
 *       &lt;attribute name=&quot;TemplateId&quot; type=&quot;{http://www.w3.org/2001/XMLSchema}string&quot; /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "context", "terms", "creationConstraints" })
@XmlRootElement(name = "AgreementTemplate")
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.AgreementTemplate")
@Table(name = "AGREEMENTTEMPLATE")
@Inheritance(strategy = InheritanceType.JOINED)
public class AgreementTemplate implements Equals, HashCode, ToString
{

    // Marshalled as the Name element; declared not required, so a null name just leaves the
    // element out.
    @XmlElement(name = "Name", required = false)
    protected String name;
    @XmlElement(name = "Context", required = true)
    protected AgreementContextType context;
    @XmlElement(name = "Terms", required = true)
    protected TermTreeType terms;
    @XmlElement(name = "CreationConstraints")
    protected ConstraintSectionType creationConstraints;
    // The attribute carries the ws-agreement namespace, so in XML it is written with that
    // namespace's prefix rather than unqualified.
    @XmlAttribute(name = "AgreementId", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement")
    protected String agreementId;
    @XmlAttribute(name = "TemplateId", namespace = "http://schemas.evnetro.org/graap/2007/03/ws-agreement")
    protected String templateId;
    // Database key only: XmlTransient keeps it out of marshalled XML, and equals, hashCode and
    // toString ignore it.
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
        // The JPA annotations sit on the getters, so the provider reads and writes state through
        // these accessors; logic added to them changes persistence and the equals, hashCode and
        // toString below, but not XML, which reads the fields.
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
        // Cascade ALL means persisting, merging, refreshing or removing the template does the same
        // to its context; as a many-to-one, one context row may be referenced by several
        // templates.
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
        // Same cascade rules as the context; the terms row is referenced through the
        // TERMS_TERMTREETYPE_ID column.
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
        // Also cascaded; when null, the join column stays null and XML omits the
        // CreationConstraints element.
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

    // Appends the six properties in declaration order, each read through its getter so a subclass
    // that overrides a getter changes the output; hjid is never appended.
    public void toString(ToStringBuilder toStringBuilder)
    {
        {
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
            ConstraintSectionType theCreationConstraints;
            theCreationConstraints = this.getCreationConstraints();
            toStringBuilder.append("creationConstraints", theCreationConstraints);
        }
        {
            String theAgreementId;
            theAgreementId = this.getAgreementId();
            toStringBuilder.append("agreementId", theAgreementId);
        }
        {
            String theTemplateId;
            theTemplateId = this.getTemplateId();
            toStringBuilder.append("templateId", theTemplateId);
        }

    }

    public String toString()
    {
        // A fresh builder per call, filled by the method above; nested types appear as their own
        // string forms.
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Fills the given builder instead of returning a result, so an enclosing object's comparison
    // can reuse it. Any non-template marks the builder unequal; a subclass instance passes the
    // check and is compared on these six properties only.
    public void equals(Object object, EqualsBuilder equalsBuilder)
    {
        if(!(object instanceof AgreementTemplate))
        {
            equalsBuilder.appendSuper(false);
            return;
        }
        // Comparing an object with itself appends nothing, so the builder keeps whatever result it
        // already had.
        if(this == object)
        {
            return;
        }
        final AgreementTemplate that = ((AgreementTemplate) object);
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            equalsBuilder.append(lhsName, rhsName);
        }
        {
            AgreementContextType lhsContext;
            lhsContext = this.getContext();
            AgreementContextType rhsContext;
            rhsContext = that.getContext();
            // Nested objects are compared through the builder, so the outcome depends on the
            // nested types' own equality, down through the whole term tree.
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
            ConstraintSectionType lhsCreationConstraints;
            lhsCreationConstraints = this.getCreationConstraints();
            ConstraintSectionType rhsCreationConstraints;
            rhsCreationConstraints = that.getCreationConstraints();
            equalsBuilder.append(lhsCreationConstraints, rhsCreationConstraints);
        }
        {
            String lhsAgreementId;
            lhsAgreementId = this.getAgreementId();
            String rhsAgreementId;
            rhsAgreementId = that.getAgreementId();
            equalsBuilder.append(lhsAgreementId, rhsAgreementId);
        }
        {
            String lhsTemplateId;
            lhsTemplateId = this.getTemplateId();
            String rhsTemplateId;
            rhsTemplateId = that.getTemplateId();
            equalsBuilder.append(lhsTemplateId, rhsTemplateId);
        }

    }

    // Example: two templates with the same six values but different hjid are equal, since the key
    // is not compared.
    public boolean equals(Object object)
    {
        if(!(object instanceof AgreementTemplate))
        {
            return false;
        }
        if(this == object)
        {
            return true;
        }
        // The type and identity checks above return early; only other templates reach the
        // property-by-property comparison.
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Uses the same six properties as equals, so equal templates get equal hashes. Leaving hjid
    // out keeps the hash stable when the provider assigns the key, e.g. a template put in a
    // HashSet before persisting is still found after; changing any of the six properties does
    // change it.
    public void hashCode(HashCodeBuilder hashCodeBuilder)
    {
        {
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
            ConstraintSectionType theCreationConstraints;
            theCreationConstraints = this.getCreationConstraints();
            hashCodeBuilder.append(theCreationConstraints);
        }
        {
            String theAgreementId;
            theAgreementId = this.getAgreementId();
            hashCodeBuilder.append(theAgreementId);
        }
        {
            String theTemplateId;
            theTemplateId = this.getTemplateId();
            hashCodeBuilder.append(theTemplateId);
        }

    }

    // Not cached: each call walks the whole nested tree again through a new builder.
    public int hashCode()
    {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // AUTO lets the provider pick the generation strategy; the key is null on a new or
    // unmarshalled template until the provider assigns it.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid()
    {
        return hjid;
    }

    // A template read from XML carries no key, since hjid is transient there; merge relies on this
    // value to find the existing row.
    public void setHjid(Long value)
    {
        this.hjid = value;
    }

}
