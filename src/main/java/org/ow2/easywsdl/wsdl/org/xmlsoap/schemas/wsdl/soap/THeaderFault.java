/*
 * Holds one fault-header entry nested under a SOAP header binding, mapped to XML attributes
 * through JAXB and to its own table through JPA. Unlike THeader it has no parent class, so it
 * carries its own generated hjid key, and its equality, hashing and printed form cover only its
 * five fields. The QName message and the encodingStyle list are transient for JPA. They reach the
 * database as the MESSAGEELEMENT string and as EncodingStyleItem rows respectively.
 */
package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.hyperjaxb3.item.Item;
import org.jvnet.hyperjaxb3.item.ItemUtils;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.QNameAsString;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.XmlAdapterUtils;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;

/**
 * JOINED inheritance gives any subclass entity its own table, joined to THEADERFAULT by key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tHeaderFault")
@Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.THeaderFault")
@Table(name = "THEADERFAULT")
@Inheritance(strategy = InheritanceType.JOINED)
public class THeaderFault implements Equals, HashCode, ToString {

	@XmlAttribute(required = true)
	protected QName message;
	/**
	 * part is an NMTOKEN, so whitespace is collapsed on reading; for example " p1 " becomes "p1".
	 */
	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NMTOKEN")
	protected String part;
	@XmlAttribute(required = true)
	protected UseChoice use;
	/**
	 * An attribute list whose values are persisted only through encodingStyleItems.
	 */
	@XmlAttribute
	protected List<String> encodingStyle;
	@XmlAttribute
	@XmlSchemaType(name = "anyURI")
	protected String namespace;

	@Transient
	public QName getMessage() {
		return message;
	}

	public void setMessage(QName value) {
		this.message = value;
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
	 * The enum name is stored, so renaming a UseChoice constant alters the stored text.
	 */
	@Basic
	@Column(name = "USE")
	@Enumerated(EnumType.STRING)
	public UseChoice getUse() {
		return use;
	}

	public void setUse(UseChoice value) {
		this.use = value;
	}

	/**
	 * Never returns null: a missing list is replaced by an empty one that stays in the field, so
	 * callers may add to it.
	 */
	@Transient
	public List<String> getEncodingStyle() {
		if (encodingStyle == null) {
			encodingStyle = new ArrayList<String>();
		}
		return this.encodingStyle;
	}

	/**
	 * Keeps the caller's list object; a later getEncodingStyleItems call may replace it with a
	 * wrapped list.
	 */
	public void setEncodingStyle(List<String> encodingStyle) {
		this.encodingStyle = encodingStyle;
	}

	@Basic
	@Column(name = "NAMESPACE")
	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String value) {
		this.namespace = value;
	}

	/**
	 * No super call, since this class has no parent besides Object; the five fields are appended
	 * in declaration order.
	 */
	public void toString(ToStringBuilder toStringBuilder) {
		{
			QName theMessage;
			theMessage = this.getMessage();
			toStringBuilder.append("message", theMessage);
		}
		{
			String thePart;
			thePart = this.getPart();
			toStringBuilder.append("part", thePart);
		}
		{
			UseChoice theUse;
			theUse = this.getUse();
			toStringBuilder.append("use", theUse);
		}
		{
			List<String> theEncodingStyle;
			theEncodingStyle = (this.getEncodingStyle());
			toStringBuilder.append("encodingStyle", theEncodingStyle);
		}
		{
			String theNamespace;
			theNamespace = this.getNamespace();
			toStringBuilder.append("namespace", theNamespace);
		}
	}

	public String toString() {
		final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
		this.toString(toStringBuilder);
		return toStringBuilder.toString();
	}

	/**
	 * A wrong type marks the builder unequal, and identity leaves it unchanged. Otherwise each of
	 * the five fields is compared pairwise, with a null encodingStyle on either side read as an
	 * empty list.
	 */
	public void equals(Object object, EqualsBuilder equalsBuilder) {
		if (!(object instanceof THeaderFault)) {
			equalsBuilder.appendSuper(false);
			return;
		}
		if (this == object) {
			return;
		}
		final THeaderFault that = ((THeaderFault) object);
		{
			QName lhsMessage;
			lhsMessage = this.getMessage();
			QName rhsMessage;
			rhsMessage = that.getMessage();
			equalsBuilder.append(lhsMessage, rhsMessage);
		}
		{
			String lhsPart;
			lhsPart = this.getPart();
			String rhsPart;
			rhsPart = that.getPart();
			equalsBuilder.append(lhsPart, rhsPart);
		}
		{
			UseChoice lhsUse;
			lhsUse = this.getUse();
			UseChoice rhsUse;
			rhsUse = that.getUse();
			equalsBuilder.append(lhsUse, rhsUse);
		}
		{
			List<String> lhsEncodingStyle;
			lhsEncodingStyle = (this.getEncodingStyle());
			List<String> rhsEncodingStyle;
			rhsEncodingStyle = (that.getEncodingStyle());
			equalsBuilder.append(lhsEncodingStyle, rhsEncodingStyle);
		}
		{
			String lhsNamespace;
			lhsNamespace = this.getNamespace();
			String rhsNamespace;
			rhsNamespace = that.getNamespace();
			equalsBuilder.append(lhsNamespace, rhsNamespace);
		}
	}

	/**
	 * Builds a fresh JAXBEqualsBuilder only after the cheap type and identity checks have not
	 * decided the result.
	 */
	public boolean equals(Object object) {
		if (!(object instanceof THeaderFault)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
		this.equals(object, equalsBuilder);
		return equalsBuilder.isEquals();
	}

	/**
	 * Uses exactly the fields equals compares, and hjid is in neither, so an unsaved copy and a
	 * stored copy with the same values are equal and hash alike.
	 */
	public void hashCode(HashCodeBuilder hashCodeBuilder) {
		{
			QName theMessage;
			theMessage = this.getMessage();
			hashCodeBuilder.append(theMessage);
		}
		{
			String thePart;
			thePart = this.getPart();
			hashCodeBuilder.append(thePart);
		}
		{
			UseChoice theUse;
			theUse = this.getUse();
			hashCodeBuilder.append(theUse);
		}
		{
			List<String> theEncodingStyle;
			theEncodingStyle = (this.getEncodingStyle());
			hashCodeBuilder.append(theEncodingStyle);
		}
		{
			String theNamespace;
			theNamespace = this.getNamespace();
			hashCodeBuilder.append(theNamespace);
		}
	}

	public int hashCode() {
		final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
		this.hashCode(hashCodeBuilder);
		return hashCodeBuilder.toHashCode();
	}

	/**
	 * Database key only; JAXB skips it, and equals, hashCode and toString ignore it.
	 */
	@XmlTransient
	protected Long hjid;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HJID")
	@SuppressWarnings("all")
	public Long getHjid() {
		return hjid;
	}

	public void setHjid(Long value) {
		this.hjid = value;
	}


    /**
     * Stored form of message, turned into a string by the QNameAsString adapter.
     */
    @Basic
    @Column(name = "MESSAGEELEMENT")
    public String getMessageElement() {
        return ((String) XmlAdapterUtils.unmarshall(QNameAsString.class, this.getMessage()));
    }

    /**
     * Rebuilds message from the stored string, replacing any earlier QName.
     */
    public void setMessageElement(String target) {
        setMessage(((QName) XmlAdapterUtils.marshall(QNameAsString.class, target)));

    }

    @XmlTransient
    protected List<EncodingStyleItem> encodingStyleItems;

    @OneToMany(cascade = { CascadeType.ALL })
    @JoinTable(name = "THEADERFAULT_ENCODINGSTYLEIT_0", joinColumns = { @JoinColumn(name = "PARENT_THEADERFAULT_ID") }, inverseJoinColumns = { @JoinColumn(name = "CHILD_THEADERFAULTENCODINGST_0") })
    @OrderBy
    public List<EncodingStyleItem> getEncodingStyleItems() {
        // Fills a missing item list. Then, if ItemUtils.shouldBeWrapped(encodingStyle) holds,
        // swaps encodingStyle for the result of ItemUtils.wrap over the strings and these items.
        if (encodingStyleItems == null) {
            encodingStyleItems = new ArrayList<EncodingStyleItem>();
        }
		if (ItemUtils.shouldBeWrapped(encodingStyle)) {
			encodingStyle = ItemUtils.wrap(encodingStyle, encodingStyleItems, EncodingStyleItem.class);
		}
        return encodingStyleItems;
    }

    /**
     * Clears encodingStyle before taking the new items so the string side no longer reflects the
     * previous items; null becomes an empty list.
     */
    public void setEncodingStyleItems(List<EncodingStyleItem> value) {
        encodingStyle = null;
        this.encodingStyleItems = null;
        this.encodingStyleItems = value;
        if (encodingStyleItems == null) {
            encodingStyleItems = new ArrayList<EncodingStyleItem>();
        }
		if (ItemUtils.shouldBeWrapped(encodingStyle)) {
			encodingStyle = ItemUtils.wrap(encodingStyle, encodingStyleItems, EncodingStyleItem.class);
		}
    }

	/**
	 * Entity row for one encoding-style string of a fault, keyed by its own generated hjid.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.THeaderFault$EncodingStyleItem")
	@Table(name = "THEADERFAULTENCODINGSTYLEITEM")
	@Inheritance(strategy = InheritanceType.JOINED)
    @SuppressWarnings("all")
    public static class EncodingStyleItem
        implements Item<String>
    {

        @XmlElement(name = "EncodingStyle")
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
		@SuppressWarnings("all")
		public Long getHjid() {
			return hjid;
		}

		public void setHjid(Long value) {
			this.hjid = value;
		}

    }

}
