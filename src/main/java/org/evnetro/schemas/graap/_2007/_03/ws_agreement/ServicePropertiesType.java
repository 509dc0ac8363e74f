/*
 * Extends the service-term type with a required variable set. It is stored in XML as the
 * VariableSet element and in the database as a cascading many-to-one reference. toString, equals
 * and hashCode each run the parent's builder step first and then add the variable set, so parent
 * and child values form one comparison and one hash.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServicePropertiesType", propOrder = {
    "variableSet"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.ServicePropertiesType")
@Table(name = "SERVICEPROPERTIESTYPE")
public class ServicePropertiesType
    extends ServiceTermType
    implements Equals, HashCode, ToString
{

    // required marks the element as mandatory in the XML schema, but setVariableSet still accepts
    // null and the getter may return it.
    @XmlElement(name = "VariableSet", required = true)
    protected VariableSetType variableSet;

    // Cascade ALL carries persist, merge and remove from this term to its variable set, whose key
    // is kept in VARIABLESET_VARIABLESETTYPE__0.
    @ManyToOne(cascade = {
        CascadeType.ALL
    })
    @JoinColumn(name = "VARIABLESET_VARIABLESETTYPE__0")
    public VariableSetType getVariableSet() {
        return variableSet;
    }

    public void setVariableSet(VariableSetType value) {
        this.variableSet = value;
    }

    public void toString(ToStringBuilder toStringBuilder) {
        super.toString(toStringBuilder);
        VariableSetType theVariableSet;
        theVariableSet = this.getVariableSet();
        toStringBuilder.append("variableSet", theVariableSet);
    }

    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // The type test runs before super.equals, so a different type marks the builder unequal
    // without calling into the parent. For a match, the parent's step runs before the variable set
    // is compared.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof ServicePropertiesType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        super.equals(object, equalsBuilder);
        final ServicePropertiesType that = ((ServicePropertiesType) object);
        equalsBuilder.append(this.getVariableSet(), that.getVariableSet());
    }

    public boolean equals(Object object) {
        if (!(object instanceof ServicePropertiesType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Mirrors the equals chain: the parent step first, then the variable set.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        super.hashCode(hashCodeBuilder);
        hashCodeBuilder.append(this.getVariableSet());
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

}
