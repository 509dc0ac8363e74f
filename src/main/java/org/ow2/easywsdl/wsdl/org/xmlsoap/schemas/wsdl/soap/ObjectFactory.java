package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Operation_QNAME = new QName("http://schemas.xmlsoap.org/wsdl/soap/", "operation");
    private final static QName _Header_QNAME = new QName("http://schemas.xmlsoap.org/wsdl/soap/", "header");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.soap
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TOperation }
     * 
     */
    public TOperation createTOperation() {
        return new TOperation();
    }

    /**
     * Create an instance of {@link THeader }
     * 
     */
    public THeader createTHeader() {
        return new THeader();
    }

    /**
     * Create an instance of {@link THeaderFault }
     * 
     */
    public THeaderFault createTHeaderFault() {
        return new THeaderFault();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TOperation }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/soap/", name = "operation")
    public JAXBElement<TOperation> createOperation(TOperation value) {
        return new JAXBElement<TOperation>(_Operation_QNAME, TOperation.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link THeader }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/soap/", name = "header")
    public JAXBElement<THeader> createHeader(THeader value) {
        return new JAXBElement<THeader>(_Header_QNAME, THeader.class, null, value);
    }

}
