package com.sellefen.sla.agreement.descriptor.original;

import com.sellefen.addressing.descriptor.AddressingException;
import com.sellefen.addressing.descriptor.Endpoint;
import com.sellefen.sla.agreement.descriptor.AgreementDescriptorException;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.evnetro.schemas.graap._2007._03.ws_agreement.Agreement;
import org.evnetro.schemas.graap._2007._03.ws_agreement.GuaranteeTermType;
import org.evnetro.schemas.graap._2007._03.ws_agreement.ObjectFactory;
import org.w3._2005._08.addressing.EndpointReferenceType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A Builder that generates JAXB bindings from XML documents.
 */
public final class AgreementDescriptorBuilder {

    /** The Agreement namespace name: "http://schemas.evnetro.org/graap/2007/03/ws-agreement". */
    public static final String AGREEMENT_NAMESPACE =    "http://schemas.evnetro.org/graap/2007/03/ws-agreement";
    /** The Agreement XML Schema name: "agreement.xsd". */
    public static final String XSD_AGREEMENT =          "agreement.xsd";
    /** The Agreement XML Schema name extension: "agreementExtensions.xsd". */
    public static final String XSD_AGREEMENT_EXTENSIONS =    "agreementExtensions.xsd";

    /**
     * Setup failures are stored in these fields instead of being thrown from the static block, so
     * loading the class always succeeds. Each getter then rethrows the same stored exception
     * instance on every call.
     */
    private static JAXBContext jaxbContext;
    private static Unmarshaller unmarshaller = null;
    private static AgreementDescriptorException unmarshallerCreationEx = null;
    private static Marshaller marshaller = null;
    private static AgreementDescriptorException marshallerCreationEx = null;

    static {
        // Load the schemas, then create the JAXB unmarshaller and marshaller validating against them
    	
        SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        // Any IOException or SAXException while loading the schemas marks both the unmarshaller
        // and the marshaller as failed. The JAXB context is never created in that case.
        try {

            // The agreement schemas are resolved from the class-path root through this class. The
            // addressing and policy schemas are resolved through Endpoint's class.
            URL schemaUrl = AgreementDescriptorBuilder.class.getResource("/" + XSD_AGREEMENT);
            URL schemaUrlExt = AgreementDescriptorBuilder.class.getResource("/" + XSD_AGREEMENT_EXTENSIONS);
            URL schemaUrlEndpoint = Endpoint.class.getResource("/addressing.xsd");
			URL schemaUrlEndpointPolicy = Endpoint.class.getResource("/policy.xsd");
			
			
            // The four schemas are compiled into one Schema so that references across namespaces
            // resolve. The same Schema instance validates input on unmarshal and output on
            // marshal.
            Schema schema;
            try (InputStream agreementIn = openSchema(schemaUrl);
                 InputStream extensionsIn = openSchema(schemaUrlExt);
                 InputStream endpointIn = openSchema(schemaUrlEndpoint);
                 InputStream policyIn = openSchema(schemaUrlEndpointPolicy)) {
                schema =
					factory.newSchema(
				        new Source[] {
				            new StreamSource(agreementIn),
				            new StreamSource(extensionsIn),
				            new StreamSource(endpointIn),
				            new StreamSource(policyIn),
				        });
            }


            // Create an Unmarshaller for the AgreementDescriptor
            try {
                // The context lists the agreement, addressing and extension ObjectFactory classes,
                // so elements from all three packages bind. This context is the one stored in the
                // static field and returned by getJaxbContext.
                jaxbContext = JAXBContext.newInstance(
                    org.evnetro.schemas.graap._2007._03.ws_agreement.ObjectFactory.class,
                    org.w3._2005._08.addressing.ObjectFactory.class,
                    sla.sellefen.com.agreementextensions.ObjectFactory.class);

                unmarshaller = jaxbContext.createUnmarshaller();
                // With a schema set, unmarshal fails with a JAXBException on any document that is
                // invalid against the combined schema.
                unmarshaller.setSchema(schema);
                  
            } catch (JAXBException e) {
                // A failure here disables only the unmarshaller. The marshaller below is still
                // attempted separately.
                unmarshallerCreationEx =
                    new AgreementDescriptorException("Failed to create the JAXB unmarshaller", e);
            }
            // Create a Marshaller for the Agreement Description
            try {
                // This local variable shadows the static field. The marshaller therefore comes
                // from a second context, and getJaxbContext never returns that second context.
                JAXBContext jaxbContext = JAXBContext.newInstance(
                    org.evnetro.schemas.graap._2007._03.ws_agreement.ObjectFactory.class,
                    org.w3._2005._08.addressing.ObjectFactory.class,
                    sla.sellefen.com.agreementextensions.ObjectFactory.class);

                marshaller = jaxbContext.createMarshaller();
                // Marshalling also validates, so an object that breaks the schema fails to
                // serialize.
                marshaller.setSchema(schema);

            } catch (JAXBException e) {
                marshallerCreationEx =
                    new AgreementDescriptorException("Failed to create the JAXB marshaller", e);
            }
        } catch(IOException e) {
            // The schema failure is chained as the cause under both creation exceptions, so
            // callers of either getter see it.
            AgreementDescriptorException schemaCreationEx =
                new AgreementDescriptorException("Failed to get resource 'agreement.xsd'" +
                        "from the current class-path",
                    e);
            unmarshallerCreationEx = new AgreementDescriptorException(
                "Failed to create the JAXB unmarshaller", schemaCreationEx);
            marshallerCreationEx = new AgreementDescriptorException(
                "Failed to create the JAXB marshaller", schemaCreationEx);
        } catch(SAXException e) {
            AgreementDescriptorException schemaCreationEx =
                new AgreementDescriptorException("Failed to parse resource 'agreement.xsd'",
                    e);
            unmarshallerCreationEx = new AgreementDescriptorException(
                "Failed to create the JAXB unmarshaller", schemaCreationEx);
            marshallerCreationEx = new AgreementDescriptorException(
                "Failed to create the JAXB marshaller", schemaCreationEx);
        }
    }

    /**
     * All members are static, so the class is not meant to be instantiated.
     */
    private AgreementDescriptorBuilder() {
    }

    /**
     * Opens the given schema resource, failing with an IOException when it is not found.
     */
    private static InputStream openSchema(final URL url) throws IOException {
        if (url == null) {
            throw new IOException("Schema resource not found on the class-path");
        }
        return url.openStream();
    }

    /**
     * Wraps the given stream in a source whose parser does not resolve external entities.
     */
    private static Source secureSource(final InputStream stream) throws AgreementDescriptorException {
        // A new parser factory is built on every call, so no parser state is shared between
        // streams.
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // Namespace awareness is required, because both JAXB binding and schema validation
            // match elements by namespace.
            parserFactory.setNamespaceAware(true);
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // The stream is wrapped, not read here. It is consumed later by the validator or
            // unmarshaller and is never closed by this class.
            return new SAXSource(parserFactory.newSAXParser().getXMLReader(), new InputSource(stream));
        } catch(ParserConfigurationException e) {
            throw new AgreementDescriptorException("Failed to create the XML parser", e);
        } catch(SAXException e) {
            throw new AgreementDescriptorException("Failed to create the XML parser", e);
        }
    }

    /**
     * Validates the given <wsag:Agreement> XML descriptor against the Agreement XML Schema.
     * @param agreementDescriptorStream A Java InputStream of the <wsag:Agreement> descriptor.
     * @throws AgreementDescriptorException If an I/O error occures or if the validation of the
     * parameter fails.
     */
    public static void validateAgreementDescriptor(final InputStream agreementDescriptorStream)
        throws AgreementDescriptorException {

        // The validator comes from the unmarshaller's schema, so a failed static setup surfaces
        // here as the stored exception. A new Validator is created per call.
        Validator validator = getUnMarshaller().getSchema().newValidator();
        try {
            validator.validate(secureSource(agreementDescriptorStream));
        } catch(SAXException e) {
            throw new AgreementDescriptorException(
                "Failed to validate EndpointReference descriptor against Agreement schema",
                e);
        } catch(IOException e) {
            throw new AgreementDescriptorException(
                "Failed to validate EndpointReference descriptor against Agreement schema",
                e);
        }
    }

    /**
     * Builds a Java type representation of a <wsag:Agreement> XML descriptor.
     * @param agreementDescriptorStream A Java InputStream of the <wsag:Agreement> descriptor.
     * @return A Java type representation of the <wsag:Agreement> descriptor.
     * @throws AgreementDescriptorException If an I/O error occures or if JAXB fails to parse the
     * content of the input stream.
     */
    
    public static synchronized Agreement buildJavaAgreementDescriptor(final InputStream agreementDescriptorStream)
        throws AgreementDescriptorException {

        try {
            // The declared-type overload binds the root to Agreement whatever the root element's
            // name is. Schema validation on the unmarshaller still applies.
            JAXBElement<Agreement> agreementBinding =
                getUnMarshaller().unmarshal(
                    secureSource(agreementDescriptorStream), Agreement.class);

            // The element wrapper and its name are dropped. buildJavaJAxbAgreementDescriptor keeps
            // them.
            return agreementBinding.getValue();
        } catch(JAXBException e) {
            throw new AgreementDescriptorException(
                "Failed to build Java bindings from Agreement descriptor XML document", e);
        }
    }
  
    /**
     * Builds a Java type representation of a <wsag:Agreement> XML descriptor.
     * @param agreementDescriptorStream A Java InputStream of the <wsag:Agreement> descriptor.
     * @return A Java type representation of the <wsag:Agreement> descriptor.
     * @throws AgreementDescriptorException If an I/O error occures or if JAXB fails to parse the
     * content of the input stream.
     */
    public static synchronized JAXBElement<Agreement> buildJavaJAxbAgreementDescriptor(final InputStream agreementDescriptorStream)
        throws AgreementDescriptorException {

        try {
            JAXBElement<Agreement> agreementBinding =
                getUnMarshaller().unmarshal(
                    secureSource(agreementDescriptorStream), Agreement.class);

            return agreementBinding;
        } catch(JAXBException e) {
            throw new AgreementDescriptorException(
                "Failed to build Java bindings from Agreement descriptor XML document", e);
        }
    }

    /**
     * Builds an XML descriptor from a Java type representation of a <wsag:Agreement>.
     * @param agreementDescriptor A Java type representation of a <wsag:Agreement>.
     * @return A DOM Element representation of the Agreement descriptor.
     * @throws AgreementDescriptorException If the marshaling operation fails.
     */
    public static synchronized Element buildXmlAgreementDescriptor(final Agreement agreementDescriptor)
        throws AgreementDescriptorException {

        Document doc = null;
        try {
        	
            // Each call starts from an empty Document. The marshaller appends the single root,
            // which is then returned.
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            getMarshaller().marshal(agreementDescriptor, doc);

        } catch(JAXBException ex) {
            throw new AgreementDescriptorException(
                "Failed to build XML binding from Agreement descriptor Java classes", ex);
        } catch(ParserConfigurationException ex) {
            throw new AgreementDescriptorException(
                "Failed to build XML binding from Agreement descriptor Java classes", ex);
        }

        // doc is non-null here, because both failure paths above throw.
        return doc.getDocumentElement();
    }

    /**
     * Builds an XML guarantee descriptor from a Java type representation of a <wsag:GuaranteeType>.
     * @param guarantee A Java type representation of a <wsag:GuaranteeTerm>.
     * @return A DOM Element representation of the GuaranteeTerm descriptor.
     * @throws AgreementDescriptorException If the marshaling operation fails.
     */
    public static synchronized Element buildXmlGuaranteeDescriptor(final GuaranteeTermType guarantee)
        throws AgreementDescriptorException {

        Document doc = null;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            getMarshaller().marshal(new ObjectFactory().createGuaranteeTerm(guarantee), doc);

        } catch(JAXBException ex) {
            throw new AgreementDescriptorException(
                "Failed to build XML binding from Agreement descriptor Java classes", ex);
        } catch(ParserConfigurationException ex) {
            throw new AgreementDescriptorException(
                "Failed to build XML binding from Agreement descriptor Java classes", ex);
        }

        return doc.getDocumentElement();
    }
    
    /**
     * Builds an XML EndpointReference descriptor from a Java type representation of a <wsa:EndpointReference>.
     * @param epr A Java type representation of a <wsa:EndpointReference>.
     * @return A DOM Element representation of the EndpointReference descriptor.
     * @throws AgreementDescriptorException If the marshaling operation fails.
     */
    public static synchronized Element buildXmlEndpointDescriptor(final Endpoint epr)
        throws AgreementDescriptorException {

        Document doc = null;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
           getMarshaller().marshal(epr, doc);

        } catch(JAXBException ex) {
            throw new AgreementDescriptorException(
                "Failed to build XML binding from Agreement descriptor Java classes", ex);
        } catch(ParserConfigurationException ex) {
            throw new AgreementDescriptorException(
                "Failed to build XML binding from Agreement descriptor Java classes", ex);
        }

        return doc.getDocumentElement();
    }
    
   
 
    /**
     * Builds a Java type representation of a <wsa:EndpointReference> XML descriptor.
     * @param epr The endpoint whose <wsa:EndpointReference> descriptor is converted.
     * @return A Java type representation of the <wsa:EndpointReference> descriptor.
     * @throws AgreementDescriptorException If the endpoint cannot be serialized or if JAXB fails
     * to parse the resulting descriptor.
     */
    public static synchronized JAXBElement<EndpointReferenceType> buildXmlJaxbEndpointDescriptor(final Endpoint epr)
        throws AgreementDescriptorException {

        try {
            // The endpoint is written out as text and parsed back, so the result is the JAXB
            // EndpointReferenceType view. The text is read as characters, so no charset applies.
            StringReader input = new StringReader(epr.marshall2String());
            JAXBElement<EndpointReferenceType> endpointReferenceBinding =
                getUnMarshaller().unmarshal(
                    new StreamSource(input), EndpointReferenceType.class);
            return endpointReferenceBinding;
        } catch(JAXBException e) {
            throw new AgreementDescriptorException(
                "Failed to build Java bindings from EndpointReference descriptor XML document", e);
        } catch (AgreementDescriptorException e) {
            throw new AgreementDescriptorException(
                    "Failed to build Java bindings from EndpointReference descriptor XML document", e);
        } catch (AddressingException e) {
            throw new AgreementDescriptorException(
                    "Failed to build Java bindings from EndpointReference descriptor XML document", e);
        }
    }


    /**
     * Builds an XML String Document descriptor from a Java type representation of a <wsag:Agreement>.
     * @param agreementDescriptor A Java type representation of a <wsag:Agreement>.
     * @return A AGREEMENT XML String Document.
     * @throws AgreementDescriptorException If the marshaling operation fails.
     */
    public static synchronized String buildXmlStringAgreementdescriptor(final Agreement agreementDescriptor)
        throws AgreementDescriptorException {
        try {
            StringWriter stringWriter = new StringWriter();
            // The output is validated against the schema set on the shared marshaller.
            getMarshaller().marshal(agreementDescriptor, stringWriter);
            return stringWriter.toString();

        } catch(JAXBException e) {
            throw new AgreementDescriptorException(
                "Failed to build XML binding from Agreement descriptor Java classes", e);
        }
    }

    /**
     * This behaves the same as the public getUnmarshaller.
     */
    private static Unmarshaller getUnMarshaller() throws AgreementDescriptorException {
        if( unmarshallerCreationEx != null ) throw unmarshallerCreationEx;
        return unmarshaller;
    }

    /**
     * Returns a JAXB marshaller for Agreement descriptor
     * @return Marshaller
     * @throws AgreementDescriptorException If the marshaller could not be created
     */
    public static Marshaller getMarshaller() throws AgreementDescriptorException {
        if( marshallerCreationEx != null ) {
        	throw marshallerCreationEx;
        }
        return marshaller;
    }
     
    /**
     * Returns a JAXB unmarshaller for Agreement descriptor
     * @return Unmarshaller
     * @throws AgreementDescriptorException If the unmarshaller could not be created
     */
    public static Unmarshaller getUnmarshaller() throws AgreementDescriptorException {
        if( unmarshallerCreationEx != null ) {
            throw unmarshallerCreationEx;
        }
        return unmarshaller;
    }

	/**
	 * Sets the JAXB marshaller
	 * @param marshaller
	 */
	public static void setMarshaller(Marshaller marshaller) {
		// This replaces the marshaller for every caller. It does not clear marshallerCreationEx,
		// so if creation failed, getMarshaller still throws.
		AgreementDescriptorBuilder.marshaller = marshaller;
	}

	/**
	 * Getter for the jaxb context
	 * @return the jaxbContext
	 */
	public static JAXBContext getJaxbContext() {
		return jaxbContext;
	}

	/**
	 * Setter for the jaxb context
	 * @param jaxbContext
	 */
	public static void setJaxbContext(JAXBContext jaxbContext) {
		// This only changes what getJaxbContext returns. The marshaller and unmarshaller keep the
		// context they were built from.
		AgreementDescriptorBuilder.jaxbContext = jaxbContext;
	}
    


}
