package org.ow2.dragon.dataset;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the org.ow2.dragon.dataset
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java
 * representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type
 * definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Dataset_QNAME = new QName("http://dragon.ow2.org/dataset", "dataset");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
     * org.ow2.dragon.dataset
     */
    public ObjectFactory() {
    }

    public Person createPerson() {
        return new Person();
    }

    public Post createPost() {
        return new Post();
    }

    public Organization createOrganization() {
        return new Organization();
    }

    public Dataset createDataset() {
        return new Dataset();
    }

    public Wsdl createWsdl() {
        return new Wsdl();
    }

    public PostToOrg createPostToOrg() {
        return new PostToOrg();
    }

    @XmlElementDecl(namespace = "http://dragon.ow2.org/dataset", name = "dataset")
    public JAXBElement<Dataset> createDataset(Dataset value) {
        // A null scope declares the element globally, which lets it appear as the document root.
        return new JAXBElement<Dataset>(_Dataset_QNAME, Dataset.class, null, value);
    }

}
