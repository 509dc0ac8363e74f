/*
 * Models a WSDL MIME XML extension element carrying one optional part attribute. JAXB maps it to
 * XML through field access, and the annotations on its getters map it to the TMIMEXML table. Its
 * builder-based toString, equals and hashCode each handle the TExtensibilityElement superclass
 * first and then the part value. The plain Object overrides wrap those methods with fresh JAXB
 * builders, and because equals and hashCode use the same inputs they stay consistent.
 */
package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.TExtensibilityElement;

/**
 * <p>Java class for tMimeXml complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tMimeXml">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.xmlsoap.org/wsdl/}tExtensibilityElement">
 *       &lt;attribute name="part" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMimeXml")
@Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.TMimeXml")
@Table(name = "TMIMEXML")
public class TMimeXml
    extends TExtensibilityElement
    implements Equals, HashCode, ToString
{

    /**
     * Whitespace in the attribute is collapsed when XML is read, so " body " becomes "body"; the
     * field stays null when the attribute is absent.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String part;

    /**
     * Stored in column PART of this entity's table; the getter returns the raw field, so the
     * result can be null.
     */
    @Basic
    @Column(name = "PART")
    public String getPart() {
        return part;
    }

    /**
     * Assigns the value without trimming; only XML input passes through the collapsing adapter.
     */
    public void setPart(String value) {
        this.part = value;
    }

    /**
     * Prints the inherited fields before part and passes a null part through to the builder.
     */
    public void toString(ToStringBuilder toStringBuilder) {
        super.toString(toStringBuilder);
        {
            String thePart;
            thePart = this.getPart();
            toStringBuilder.append("part", thePart);
        }
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    /**
     * A non-TMimeXml or null argument records a mismatch with appendSuper(false), and the same
     * instance returns early without changing the builder. Otherwise the superclass state is
     * appended first, then part.
     */
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof TMimeXml)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        super.equals(object, equalsBuilder);
        final TMimeXml that = ((TMimeXml) object);
        {
            String lhsPart;
            lhsPart = this.getPart();
            String rhsPart;
            rhsPart = that.getPart();
            equalsBuilder.append(lhsPart, rhsPart);
        }
    }

    /**
     * Answers the null, foreign-type and identity cases directly, then runs the builder method on
     * a new JAXBEqualsBuilder and returns its verdict.
     */
    public boolean equals(Object object) {
        if (!(object instanceof TMimeXml)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    /**
     * Feeds the builder the superclass state and then part, matching what equals compares.
     */
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        super.hashCode(hashCodeBuilder);
        {
            String thePart;
            thePart = this.getPart();
            hashCodeBuilder.append(thePart);
        }
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

}
