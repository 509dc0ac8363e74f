/*
 * Holds a SOAP operation binding's soapAction and style, mapped to XML attributes by JAXB and to
 * the TOPERATION table by JPA. toString, equals and hashCode each start from the
 * TExtensibilityElement parent and then take soapAction and style in that order, so equal
 * operations hash alike.
 */
package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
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
import org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.TExtensibilityElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tOperation")
@Entity(name = "org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap.TOperation")
@Table(name = "TOPERATION")
public class TOperation extends TExtensibilityElement implements Equals, HashCode, ToString {

	/**
	 * Both attributes are optional, so either may be null; anyURI is kept as the raw string.
	 */
	@XmlAttribute
	@XmlSchemaType(name = "anyURI")
	protected String soapAction;
	@XmlAttribute
	protected TStyleChoice style;

	@Basic
	@Column(name = "SOAPACTION")
	public String getSoapAction() {
		return soapAction;
	}

	public void setSoapAction(String value) {
		this.soapAction = value;
	}

	/**
	 * The column is STYLE_, and the enum is stored by constant name, so renaming a TStyleChoice
	 * constant alters stored rows.
	 */
	@Basic
	@Column(name = "STYLE_")
	@Enumerated(EnumType.STRING)
	public TStyleChoice getStyle() {
		return style;
	}

	public void setStyle(TStyleChoice value) {
		this.style = value;
	}

	/**
	 * Parent fields come first, so the printed form includes inherited attributes.
	 */
	public void toString(ToStringBuilder toStringBuilder) {
		super.toString(toStringBuilder);
		{
			String theSoapAction;
			theSoapAction = this.getSoapAction();
			toStringBuilder.append("soapAction", theSoapAction);
		}
		{
			TStyleChoice theStyle;
			theStyle = this.getStyle();
			toStringBuilder.append("style", theStyle);
		}
	}

	public String toString() {
		final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
		this.toString(toStringBuilder);
		return toStringBuilder.toString();
	}

	/**
	 * A non-TOperation marks the builder unequal, and the same instance adds nothing. Otherwise
	 * parent fields go in first, then soapAction and style.
	 */
	public void equals(Object object, EqualsBuilder equalsBuilder) {
		if (!(object instanceof TOperation)) {
			equalsBuilder.appendSuper(false);
			return;
		}
		if (this == object) {
			return;
		}
		super.equals(object, equalsBuilder);
		final TOperation that = ((TOperation) object);
		{
			String lhsSoapAction;
			lhsSoapAction = this.getSoapAction();
			String rhsSoapAction;
			rhsSoapAction = that.getSoapAction();
			equalsBuilder.append(lhsSoapAction, rhsSoapAction);
		}
		{
			TStyleChoice lhsStyle;
			lhsStyle = this.getStyle();
			TStyleChoice rhsStyle;
			rhsStyle = that.getStyle();
			equalsBuilder.append(lhsStyle, rhsStyle);
		}
	}

	/**
	 * Creates a fresh JAXBEqualsBuilder per call, so no state is shared between comparisons.
	 */
	public boolean equals(Object object) {
		if (!(object instanceof TOperation)) {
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
	 * Same fields and order as equals, which equal objects need in order to share a hash.
	 */
	public void hashCode(HashCodeBuilder hashCodeBuilder) {
		super.hashCode(hashCodeBuilder);
		{
			String theSoapAction;
			theSoapAction = this.getSoapAction();
			hashCodeBuilder.append(theSoapAction);
		}
		{
			TStyleChoice theStyle;
			theStyle = this.getStyle();
			hashCodeBuilder.append(theStyle);
		}
	}

	/**
	 * Combines parent and own fields through a JAXBHashCodeBuilder.
	 */
	public int hashCode() {
		final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
		this.hashCode(hashCodeBuilder);
		return hashCodeBuilder.toHashCode();
	}

}
