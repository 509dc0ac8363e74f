/*
 * Holds one SOAP header binding entry for WSDL and maps it both to XML through JAXB and to
 * relational tables through JPA. JAXB reads and writes the fields directly, while JPA goes through
 * the annotated getters. Because of that, two fields have persistence-only twins: the QName
 * message is stored as the MESSAGEELEMENT string, and the encodingStyle strings are stored as
 * EncodingStyleItem rows. Equality, hashing and the printed form each start from the
 * TExtensibilityElement parent and then walk the same six fields in the same order, which keeps
 * equals and hashCode consistent.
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
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.TExtensibilityElement;

/**
 * Field access means JAXB ignores the JPA getters; propOrder names headerfault as the only child
 * element, because every other field here is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tHeader", propOrder = { "headerfault" })
@Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.THeader")
@Table(name = "THEADER")
public class THeader extends TExtensibilityElement implements Equals, HashCode, ToString {

	// Nested fault entries; getHeaderfault fills this with an empty list the first time it finds
	// null.
	protected List<THeaderFault> headerfault;
	@XmlAttribute(required = true)
	protected QName message;
	// CollapsedStringAdapter trims the attribute and folds inner whitespace runs, so "  a   b " is
	// read as "a b".
	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NMTOKEN")
	protected String part;
	@XmlAttribute(required = true)
	protected UseChoice use;
	@XmlAttribute
	protected List<String> encodingStyle;
	@XmlAttribute
	@XmlSchemaType(name = "anyURI")
	protected String namespace;

	// Cascade ALL saves and deletes the nested faults together with this header, and the join
	// table holds the parent-child links.
	@OneToMany(cascade = { CascadeType.ALL })
	@JoinTable(name = "THEADER_HEADERFAULT_THEADERF_0", joinColumns = { @JoinColumn(name = "PARENT_THEADER_ID") }, inverseJoinColumns = { @JoinColumn(name = "CHILD_THEADERFAULT_ID") })
	@OrderBy
	public List<THeaderFault> getHeaderfault() {
		// Lazily creating the list means callers and equals never see null: a header whose field
		// was never set compares equal to one holding an empty list.
		if (headerfault == null) {
			headerfault = new ArrayList<THeaderFault>();
		}
		return this.headerfault;
	}

	// Stores the caller's list object itself, so later changes to that list show through here;
	// null is allowed and is replaced on the next get.
	public void setHeaderfault(List<THeaderFault> headerfault) {
		this.headerfault = headerfault;
	}

	// Transient because a QName has no column; getMessageElement carries the value to the database
	// instead.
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

	// Stored by constant name, so renaming a UseChoice constant changes what is written and breaks
	// reading existing rows.
	@Basic
	@Column(name = "USE")
	@Enumerated(EnumType.STRING)
	public UseChoice getUse() {
		return use;
	}

	public void setUse(UseChoice value) {
		this.use = value;
	}

	// Transient for the same reason as message: the strings reach the database only as
	// EncodingStyleItem rows.
	@Transient
	public List<String> getEncodingStyle() {
		if (encodingStyle == null) {
			encodingStyle = new ArrayList<String>();
		}
		return this.encodingStyle;
	}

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

	// Appends the parent's fields first, then this class's six in declaration order; the list
	// getters may create empty lists as a side effect.
	public void toString(ToStringBuilder toStringBuilder) {
		super.toString(toStringBuilder);
		{
			List<THeaderFault> theHeaderfault;
			theHeaderfault = (this.getHeaderfault());
			toStringBuilder.append("headerfault", theHeaderfault);
		}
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

	// A non-THeader sets the builder to unequal, and the same instance adds nothing, leaving the
	// builder's result as it was. Otherwise parent fields are compared first, then each field
	// pairwise.
	public void equals(Object object, EqualsBuilder equalsBuilder) {
		if (!(object instanceof THeader)) {
			equalsBuilder.appendSuper(false);
			return;
		}
		if (this == object) {
			return;
		}
		super.equals(object, equalsBuilder);
		final THeader that = ((THeader) object);
		{
			List<THeaderFault> lhsHeaderfault;
			lhsHeaderfault = (this.getHeaderfault());
			List<THeaderFault> rhsHeaderfault;
			rhsHeaderfault = (that.getHeaderfault());
			equalsBuilder.append(lhsHeaderfault, rhsHeaderfault);
		}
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

	// Runs the builder form on a fresh JAXBEqualsBuilder; the two early checks repeat those in the
	// builder form so that a builder is not created needlessly.
	public boolean equals(Object object) {
		if (!(object instanceof THeader)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
		this.equals(object, equalsBuilder);
		return equalsBuilder.isEquals();
	}

	// Feeds exactly the fields equals compares, so equal headers hash equally; a null list and an
	// empty list hash alike because the getters replace null.
	public void hashCode(HashCodeBuilder hashCodeBuilder) {
		super.hashCode(hashCodeBuilder);
		{
			List<THeaderFault> theHeaderfault;
			theHeaderfault = (this.getHeaderfault());
			hashCodeBuilder.append(theHeaderfault);
		}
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

    // Persisted form of message: XmlAdapterUtils runs the QName through QNameAsString to yield a
    // string for the MESSAGEELEMENT column.
    @Basic
    @Column(name = "MESSAGEELEMENT")
    public String getMessageElement() {
        return ((String) XmlAdapterUtils.unmarshall(QNameAsString.class, this.getMessage()));
    }

    // Reverse of getMessageElement: rebuilds the QName from the stored string and overwrites
    // message.
    public void setMessageElement(String target) {
        setMessage(((QName) XmlAdapterUtils.marshall(QNameAsString.class, target)));

    }

    // Persistence-side view of encodingStyle; JAXB skips it.
    @XmlTransient
    protected List<EncodingStyleItem> encodingStyleItems;

    @OneToMany(cascade = { CascadeType.ALL })
    @JoinTable(name = "THEADER_ENCODINGSTYLEITEMS_T_0", joinColumns = { @JoinColumn(name = "PARENT_THEADER_ID") }, inverseJoinColumns = { @JoinColumn(name = "CHILD_THEADERENCODINGSTYLEIT_0") })
    @OrderBy
    public List<EncodingStyleItem> getEncodingStyleItems() {
        // Creates the item list before wrapping so ItemUtils has a target. When
        // shouldBeWrapped(encodingStyle) holds, encodingStyle is replaced by what ItemUtils.wrap
        // builds from the strings and this item list, and getEncodingStyle then returns that
        // object.
        if (encodingStyleItems == null) {
            encodingStyleItems = new ArrayList<EncodingStyleItem>();
        }
		if (ItemUtils.shouldBeWrapped(encodingStyle)) {
			encodingStyle = ItemUtils.wrap(encodingStyle, encodingStyleItems, EncodingStyleItem.class);
		}
        return encodingStyleItems;
    }

    // Clearing encodingStyle first drops the string list tied to the old items; a null value
    // becomes an empty list, and the wrap check then runs against the cleared field.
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

	// One row per encoding-style string, keyed by a generated hjid; the bare @OrderBy on the
	// owning list getter sorts these rows by that primary key.
	@XmlAccessorType(XmlAccessType.FIELD)
	@Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.THeader$EncodingStyleItem")
	@Table(name = "THEADERENCODINGSTYLEITEM")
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

		/**
		 * AUTO lets the JPA provider pick how the key is generated.
		 */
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
