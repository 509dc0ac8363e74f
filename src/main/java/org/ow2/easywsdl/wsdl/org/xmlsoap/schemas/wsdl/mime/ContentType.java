/*
 * Holds a WSDL MIME content extension element with two XML attributes, type and part. JAXB binds
 * the object to XML through its fields, and the persistence annotations on its getters map it to
 * the CONTENTTYPE table. The toString, equals and hashCode methods that take a builder first
 * delegate to the TExtensibilityElement superclass and then append type and part, in that order.
 * The no-argument overrides create a JAXB builder, run the matching builder method and read its
 * result. Because equals and hashCode read the same superclass state and the same two getters,
 * objects that compare equal also hash alike.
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
 * <p>Java class for contentType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="contentType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.xmlsoap.org/wsdl/}tExtensibilityElement">
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="part" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contentType")
@Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime.ContentType")
@Table(name = "CONTENTTYPE")
public class ContentType
    extends TExtensibilityElement
    implements Equals, HashCode, ToString
{

    /**
     * Bound as a plain XML attribute with no whitespace adapter, so a value read as "text/xml "
     * keeps its trailing space, unlike part below.
     */
    @XmlAttribute
    protected String type;
    /**
     * CollapsedStringAdapter trims the attribute and folds each run of inner whitespace into one
     * space when XML is read, so " in  1 " arrives as "in 1".
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String part;

    /**
     * Stored in column TYPE_; the persistence annotations sit on the getter, while JAXB reads and
     * writes the field directly.
     */
    @Basic
    @Column(name = "TYPE_")
    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    @Basic
    @Column(name = "PART")
    public String getPart() {
        return part;
    }

    public void setPart(String value) {
        this.part = value;
    }

    /**
     * Appends the inherited fields before type and part, so the printed order is superclass state,
     * then type, then part; null values are passed straight to the builder.
     */
    public void toString(ToStringBuilder toStringBuilder) {
        super.toString(toStringBuilder);
        {
            String theType;
            theType = this.getType();
            toStringBuilder.append("type", theType);
        }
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
     * Adds this object's comparison to a shared builder. A non-ContentType argument, including
     * null because instanceof is false for it, marks the builder unequal through
     * appendSuper(false). The same instance returns without touching the builder, so its current
     * result stands.
     */
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof ContentType)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        // Inherited state is compared before the two attributes, and every result accumulates in
        // one builder, so a single mismatch anywhere makes isEquals false.
        super.equals(object, equalsBuilder);
        final ContentType that = ((ContentType) object);
        {
            String lhsType;
            lhsType = this.getType();
            String rhsType;
            rhsType = that.getType();
            equalsBuilder.append(lhsType, rhsType);
        }
        {
            String lhsPart;
            lhsPart = this.getPart();
            String rhsPart;
            rhsPart = that.getPart();
            equalsBuilder.append(lhsPart, rhsPart);
        }
    }

    /**
     * Repeats the type and identity checks so those cases need no builder, then runs the
     * builder-based comparison on a fresh JAXBEqualsBuilder.
     */
    public boolean equals(Object object) {
        if (!(object instanceof ContentType)) {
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
     * Hashes exactly the values that equals compares, superclass first, which keeps the hash
     * consistent with equals.
     */
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        super.hashCode(hashCodeBuilder);
        {
            String theType;
            theType = this.getType();
            hashCodeBuilder.append(theType);
        }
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
