package sla.sellefen.com.agreementextensions;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the sla.sellefen.com.agreementextensions package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * These names wrap values as global elements of this namespace. Each one must match the name
     * in its XmlElementDecl.
     */
    private final static QName _ReferenceProperties_QNAME = new QName("http://com.sellefen.sla/agreementExtensions", "referenceProperties");
    private final static QName _Condition_QNAME = new QName("http://com.sellefen.sla/agreementExtensions", "condition");
    private final static QName _Scope_QNAME = new QName("http://com.sellefen.sla/agreementExtensions", "scope");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: sla.sellefen.com.agreementextensions
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ReferenceProperties }
     * 
     */
    public ReferenceProperties createReferenceProperties() {
        return new ReferenceProperties();
    }

    /**
     * Create an instance of {@link TExpression }
     * 
     */
    public TExpression createTExpression() {
        return new TExpression();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReferenceProperties }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://com.sellefen.sla/agreementExtensions", name = "referenceProperties")
    public JAXBElement<ReferenceProperties> createReferenceProperties(ReferenceProperties value) {
        // ReferenceProperties has no root element annotation, so it needs this wrapper to be
        // marshalled as a top-level element. A null scope marks a global element.
        return new JAXBElement<ReferenceProperties>(_ReferenceProperties_QNAME, ReferenceProperties.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TExpression }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://com.sellefen.sla/agreementExtensions", name = "condition")
    public JAXBElement<TExpression> createCondition(TExpression value) {
        // TExpression is already the root element tExpression. Wrapping it here marshals the same
        // type under the name condition instead.
        return new JAXBElement<TExpression>(_Condition_QNAME, TExpression.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://com.sellefen.sla/agreementExtensions", name = "scope")
    public JAXBElement<String> createScope(String value) {
        // A plain string is written as a scope element only through this wrapper.
        return new JAXBElement<String>(_Scope_QNAME, String.class, null, value);
    }

}
