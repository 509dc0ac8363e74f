package org.evnetro.schemas.graap._2007._03.ws_agreement;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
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
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 * Specifies set of measurable variables and the way of retrieving their metric values
 *
 * <p>Java class for VariableSetType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="VariableSetType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Variable" type="{http://schemas.evnetro.org/graap/2007/03/ws-agreement}VariableType" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VariableSetType", propOrder = {
				"variable"
						})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.VariableSetType")
@Table(name = "VARIABLESETTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class VariableSetType
				implements Equals, HashCode, ToString {

    /** a set of measurable variables with associated metric values and their locations */
    @XmlElement(name = "Variable", required = true)
    protected List<VariableType> variable;
    // Database identity only. It is kept out of the XML by @XmlTransient and left out of equals,
    // hashCode and toString, so a saved copy and an unsaved copy with the same variables compare
    // equal.
    @XmlTransient
    protected Long hjid;

    /**
     * Gets the value of the variable property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getVariable().add(newItem);
     * </pre>
     *
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link VariableType }
     *
     *
     * @return a {@link java.util.List} object.
     */
    @OneToMany(cascade = {
					CascadeType.ALL
	})
    @JoinTable(name = "VARIABLESETTYPE_VARIABLE__VA_0", joinColumns = {
					@JoinColumn(name = "PARENT_VARIABLESETTYPE_ID")
	}, inverseJoinColumns = {
					@JoinColumn(name = "CHILD_VARIABLETYPE_ID")
	})
    @OrderBy
    public List<VariableType> getVariable() {
	// The list is created lazily, so this getter never returns null. JAXB and callers fill it
	// through the returned reference. A null passed to setVariable is swapped for a new empty list
	// on the next call.
	if (variable == null) {
	    variable = new ArrayList<VariableType>();
	}
	return this.variable;
    }

    /**
     * <p>Setter for the field <code>variable</code>.</p>
     *
     * @param variable a {@link java.util.List} object.
     */
    public void setVariable(List<VariableType> variable) {
	// The given list is stored by reference, so later changes to the caller's list show through
	// here.
	this.variable = variable;
    }

    /** {@inheritDoc} */
    public void toString(final ToStringBuilder toStringBuilder) {
	// Going through the getter means toString, equals and hashCode all create the empty list when
	// none was set.
	final List<VariableType> theVariable = (this.getVariable());
	toStringBuilder.append("variable", theVariable);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
	final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
	toString(toStringBuilder);
	return toStringBuilder.toString();
    }

    /** {@inheritDoc} */
    public void equals(Object object, final EqualsBuilder equalsBuilder) {
	// The type check runs first, so a null argument fails instanceof and marks the builder unequal
	// before the identity shortcut is reached.
	if (!(object instanceof VariableSetType)) {
	    equalsBuilder.appendSuper(false);
	    return;
	}
	if (this == object) {
	    return;
	}
	final VariableSetType that = ((VariableSetType) object);
	// Lists compare element by element in order. The same variables in a different order are
	// unequal.
	equalsBuilder.append((this.getVariable()), (that.getVariable()));
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object object) {
	if (!(object instanceof VariableSetType)) {
	    return false;
	}
	if (this == object) {
	    return true;
	}
	final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
	equals(object, equalsBuilder);
	return equalsBuilder.isEquals();
    }

    /** {@inheritDoc} */
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
	// The hash covers only the list, matching equals. Changing the list while this object is a key
	// in a hash-based collection strands the entry.
	hashCodeBuilder.append((this.getVariable()));
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
	final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
	hashCode(hashCodeBuilder);
	return hashCodeBuilder.toHashCode();
    }

    // Generated on persist and null until then. The JOINED inheritance strategy shares this key
    // with any subclass table.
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
