/*
 * Describes a compensation (when it is assessed, in what unit and by what expression) for XML
 * through JAXB field annotations and for a relational database through JPA annotations on the
 * getters. The nested AssessmentInterval holds a time span and a count and is reached through a
 * cascading many-to-one link. JPA cannot map two of the values directly: the free-form value
 * expression and the Duration. They are stored through extra string-typed properties that convert
 * to and from the field each time the provider reads or writes them. Equality, hashing and
 * toString cover the XML fields only, never the database key.
 */
package org.evnetro.schemas.graap._2007._03.ws_agreement;

import java.math.BigInteger;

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
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.hyperjaxb3.xml.bind.JAXBContextUtils;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.DurationAsString;
import org.jvnet.hyperjaxb3.xml.bind.annotation.adapters.XmlAdapterUtils;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompensationType", propOrder = {
    "assessmentInterval",
    "valueUnit",
    "valueExpression"
})
@Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.CompensationType")
@Table(name = "COMPENSATIONTYPE")
@Inheritance(strategy = InheritanceType.JOINED)
public class CompensationType
    implements Equals, HashCode, ToString
{

    // Required in the XML schema, but nothing here rejects null; a JPA join column is nullable by
    // default, so a null interval is saved as a null foreign key.
    @XmlElement(name = "AssessmentInterval", required = true)
    protected AssessmentInterval assessmentInterval;
    // Optional unit label, stored as plain text.
    @XmlElement(name = "ValueUnit")
    protected String valueUnit;
    // Any XML content; it is kept out of JPA and persisted as text through
    // getValueExpressionObject.
    @XmlElement(name = "ValueExpression", required = true)
    protected Object valueExpression;
    @XmlTransient
    protected Long hjid;

    // Cascade ALL saves and deletes the interval together with this compensation, even though the
    // mapping is many-to-one.
    @ManyToOne(cascade = {
        CascadeType.ALL
    })
    @JoinColumn(name = "ASSESSMENTINTERVAL_COMPENSAT_0")
    public AssessmentInterval getAssessmentInterval() {
        return assessmentInterval;
    }

    public void setAssessmentInterval(AssessmentInterval value) {
        this.assessmentInterval = value;
    }

    @Basic
    @Column(name = "VALUEUNIT")
    public String getValueUnit() {
        return valueUnit;
    }

    public void setValueUnit(String value) {
        this.valueUnit = value;
    }

    @Transient
    public Object getValueExpression() {
        return valueExpression;
    }

    public void setValueExpression(Object value) {
        this.valueExpression = value;
    }

    // Appends the three XML fields in schema order; hjid is left out.
    public void toString(ToStringBuilder toStringBuilder) {
        {
            AssessmentInterval theAssessmentInterval;
            theAssessmentInterval = this.getAssessmentInterval();
            toStringBuilder.append("assessmentInterval", theAssessmentInterval);
        }
        {
            String theValueUnit;
            theValueUnit = this.getValueUnit();
            toStringBuilder.append("valueUnit", theValueUnit);
        }
        {
            Object theValueExpression;
            theValueExpression = this.getValueExpression();
            toStringBuilder.append("valueExpression", theValueExpression);
        }
    }

    public String toString() {
        ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        this.toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Compares the three XML fields with the supplied builder. Example: with the same interval and
    // expression but valueUnit null on one side and "hours" on the other, the builder ends
    // unequal. A different type calls appendSuper(false), which keeps the result false whatever
    // later appends do.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof CompensationType)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        if (this == object) {
            return ;
        }
        final CompensationType that = ((CompensationType) object);
        {
            AssessmentInterval lhsAssessmentInterval;
            lhsAssessmentInterval = this.getAssessmentInterval();
            AssessmentInterval rhsAssessmentInterval;
            rhsAssessmentInterval = that.getAssessmentInterval();
            equalsBuilder.append(lhsAssessmentInterval, rhsAssessmentInterval);
        }
        {
            String lhsValueUnit;
            lhsValueUnit = this.getValueUnit();
            String rhsValueUnit;
            rhsValueUnit = that.getValueUnit();
            equalsBuilder.append(lhsValueUnit, rhsValueUnit);
        }
        {
            Object lhsValueExpression;
            lhsValueExpression = this.getValueExpression();
            Object rhsValueExpression;
            rhsValueExpression = that.getValueExpression();
            equalsBuilder.append(lhsValueExpression, rhsValueExpression);
        }
    }

    // Type and identity are settled before any builder is created.
    public boolean equals(Object object) {
        if (!(object instanceof CompensationType)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        this.equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes the same fields in the same order as equals, so equal compensations hash alike;
    // mutating a field while the object is a key in a hash-based collection breaks lookup.
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            AssessmentInterval theAssessmentInterval;
            theAssessmentInterval = this.getAssessmentInterval();
            hashCodeBuilder.append(theAssessmentInterval);
        }
        {
            String theValueUnit;
            theValueUnit = this.getValueUnit();
            hashCodeBuilder.append(theValueUnit);
        }
        {
            Object theValueExpression;
            theValueExpression = this.getValueExpression();
            hashCodeBuilder.append(theValueExpression);
        }
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        this.hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // Generated key whose strategy the provider chooses; it takes no part in equality.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "HJID")
    public Long getHjid() {
        return hjid;
    }

    public void setHjid(Long value) {
        this.hjid = value;
    }

    // Turns valueExpression into a string through the JAXB context named by the colon-separated
    // package list; an expression that context cannot handle yields null, so the column is written
    // null and the expression does not survive a reload.
    @Basic
    @Column(name = "VALUEEXPRESSIONOBJECT")
    public String getValueExpressionObject() {
        if (JAXBContextUtils.isMarshallable("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getValueExpression())) {
            return JAXBContextUtils.unmarshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", getValueExpression());
        } else {
            return null;
        }
    }

    public void setValueExpressionObject(String target) {
        // A null column is skipped rather than clearing valueExpression.
        if (target!= null) {
            setValueExpression(JAXBContextUtils.marshall("org.w3._2005._08.addressing:org.oasis_open.docs.wsrf.bf_2:sla.sellefen.com.agreementextensions:org.evnetro.schemas.graap._2007._03.ws_agreement", target));
        }
    }

    // Anonymous XML type (empty name), so it appears only nested inside a CompensationType
    // element, yet it is its own entity with its own table.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "timeInterval",
        "count"
    })
    @Entity(name = "org.evnetro.schemas.graap._2007._03.ws_agreement.CompensationType$AssessmentInterval")
    @Table(name = "COMPENSATIONTYPEASSESSMENTIN_0")
    @Inheritance(strategy = InheritanceType.JOINED)
    public static class AssessmentInterval
        implements Equals, HashCode, ToString
    {

        // Kept out of JPA; the database sees it only as text through getTimeIntervalElement.
        @XmlElement(name = "TimeInterval")
        protected Duration timeInterval;
        // The positiveInteger schema type constrains only the XML binding; the setter accepts any
        // value, including zero or negatives. It is stored with scale 0.
        @XmlElement(name = "Count")
        @XmlSchemaType(name = "positiveInteger")
        protected BigInteger count;
        @XmlTransient
        protected Long hjid;

        @Transient
        public Duration getTimeInterval() {
            return timeInterval;
        }

        public void setTimeInterval(Duration value) {
            this.timeInterval = value;
        }

        @Basic
        @Column(name = "COUNT_", scale = 0)
        public BigInteger getCount() {
            return count;
        }

        public void setCount(BigInteger value) {
            this.count = value;
        }

        // Appends timeInterval, then count; hjid is left out.
        public void toString(ToStringBuilder toStringBuilder) {
            {
                Duration theTimeInterval;
                theTimeInterval = this.getTimeInterval();
                toStringBuilder.append("timeInterval", theTimeInterval);
            }
            {
                BigInteger theCount;
                theCount = this.getCount();
                toStringBuilder.append("count", theCount);
            }
        }

        public String toString() {
            ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
            this.toString(toStringBuilder);
            return toStringBuilder.toString();
        }

        // Compares timeInterval and then count: two nulls match, while a null on one side and a
        // value on the other makes the builder unequal.
        public void equals(Object object, EqualsBuilder equalsBuilder) {
            if (!(object instanceof AssessmentInterval)) {
                equalsBuilder.appendSuper(false);
                return ;
            }
            if (this == object) {
                return ;
            }
            final AssessmentInterval that = ((AssessmentInterval) object);
            {
                Duration lhsTimeInterval;
                lhsTimeInterval = this.getTimeInterval();
                Duration rhsTimeInterval;
                rhsTimeInterval = that.getTimeInterval();
                equalsBuilder.append(lhsTimeInterval, rhsTimeInterval);
            }
            {
                BigInteger lhsCount;
                lhsCount = this.getCount();
                BigInteger rhsCount;
                rhsCount = that.getCount();
                equalsBuilder.append(lhsCount, rhsCount);
            }
        }

        public boolean equals(Object object) {
            if (!(object instanceof AssessmentInterval)) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
            this.equals(object, equalsBuilder);
            return equalsBuilder.isEquals();
        }

        // Hashes the same two fields in the same order as equals.
        public void hashCode(HashCodeBuilder hashCodeBuilder) {
            {
                Duration theTimeInterval;
                theTimeInterval = this.getTimeInterval();
                hashCodeBuilder.append(theTimeInterval);
            }
            {
                BigInteger theCount;
                theCount = this.getCount();
                hashCodeBuilder.append(theCount);
            }
        }

        public int hashCode() {
            final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
            this.hashCode(hashCodeBuilder);
            return hashCodeBuilder.toHashCode();
        }

        @Id
        @GeneratedValue(strategy = GenerationType.AUTO)
        @Column(name = "HJID")
        public Long getHjid() {
            return hjid;
        }

        public void setHjid(Long value) {
            this.hjid = value;
        }

        // Converts the Duration to its string form with the DurationAsString adapter so that it
        // fits a plain text column.
        @Basic
        @Column(name = "TIMEINTERVALELEMENT")
        public String getTimeIntervalElement() {
            return ((String) XmlAdapterUtils.unmarshall(DurationAsString.class, getTimeInterval()));
        }

        // There is no null guard here: the stored text, null included, goes straight to the
        // adapter, and the result replaces timeInterval.
        public void setTimeIntervalElement(String target) {
            setTimeInterval(((Duration) XmlAdapterUtils.marshall(DurationAsString.class, target)));
        }

    }

}
