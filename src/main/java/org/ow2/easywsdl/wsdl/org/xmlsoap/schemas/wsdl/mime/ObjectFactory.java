package org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime package.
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

    private final static QName _Content_QNAME = new QName("http://schemas.xmlsoap.org/wsdl/mime/", "content");
    private final static QName _MultipartRelated_QNAME = new QName("http://schemas.xmlsoap.org/wsdl/mime/", "multipartRelated");
    private final static QName _MimeXml_QNAME = new QName("http://schemas.xmlsoap.org/wsdl/mime/", "mimeXml");
    private final static QName _Part_QNAME = new QName("http://schemas.xmlsoap.org/wsdl/mime/", "part");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * org.ow2.easywsdl.wsdl.org.xmlsoap.schemas.wsdl.mime
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ContentType }
     * 
     */
    public ContentType createContentType() {
        return new ContentType();
    }

    /**
     * Create an instance of {@link MultipartRelatedType }
     * 
     */
    public MultipartRelatedType createMultipartRelatedType() {
        return new MultipartRelatedType();
    }

    /**
     * Create an instance of {@link TMimeXml }
     * 
     */
    public TMimeXml createTMimeXml() {
        return new TMimeXml();
    }

    /**
     * Create an instance of {@link TPart }
     * 
     */
    public TPart createTPart() {
        return new TPart();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ContentType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/mime/", name = "content")
    public JAXBElement<ContentType> createContent(ContentType value) {
        return new JAXBElement<ContentType>(_Content_QNAME, ContentType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MultipartRelatedType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/mime/", name = "multipartRelated")
    public JAXBElement<MultipartRelatedType> createMultipartRelated(MultipartRelatedType value) {
        return new JAXBElement<MultipartRelatedType>(_MultipartRelated_QNAME, MultipartRelatedType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TMimeXml }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/mime/", name = "mimeXml")
    public JAXBElement<TMimeXml> createMimeXml(TMimeXml value) {
        return new JAXBElement<TMimeXml>(_MimeXml_QNAME, TMimeXml.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TPart }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/mime/", name = "part")
    public JAXBElement<TPart> createPart(TPart value) {
        return new JAXBElement<TPart>(_Part_QNAME, TPart.class, null, value);
    }

}
