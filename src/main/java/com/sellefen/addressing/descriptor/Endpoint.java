package com.sellefen.addressing.descriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.apache.neethi.Policy;
import org.apache.neethi.PolicyEngine;
import org.w3._2005._08.addressing.AttributedURIType;
import org.w3._2005._08.addressing.EndpointReferenceType;
import org.w3._2005._08.addressing.ObjectFactory;
import org.w3._2005._08.addressing.ReferenceParametersType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 *
 * This class is a binding of the XML Addressing schema
 * to simply the reading/creating the EndpointReference entities.
 * It is basically a proxy to the generated code from XML schema.
 * Note that it adds some specific extra details to allow
 * endpoints to point to a given interface and/or service.
 *
 */
public class Endpoint extends EndpointReferenceType {

	/**
	 * Both schema files are looked up at the class-path root, because a leading "/" is prepended
	 * before getResource.
	 */
	public static final String XSD_ADDRESSING = "addressing.xsd";
	public static final String XSD_POLICY = "policy.xsd";

    // the JAXB EPR unmarshaller
    private static Unmarshaller unmarshaller = null ;
    /**
     * When this is non-null the unmarshaller stays null, and getUnMarshaller rethrows this same
     * instance on every call.
     */
    private static AddressingException unmarshallerCreationEx = null ;

    // the JAXB EPR marshaller
    private static Marshaller marshaller = null ;
    /**
     * When this is non-null the marshaller stays null, and getMarshaller rethrows this same
     * instance on every call.
     */
    private static AddressingException marshallerCreationEx = null ;

    // static initializer
    static {

    	// clear some data
        unmarshaller = null ;
        unmarshallerCreationEx = null ;
        marshaller = null ;
        marshallerCreationEx = null ;

        // create a schema factory, and then a schema
        SchemaFactory factory = SchemaFactory.newInstance( "http://www.w3.org/2001/XMLSchema" );
        try {
	        URL schemaUrl = Endpoint.class.getResource( "/" + Endpoint.XSD_ADDRESSING );
	        URL schemaPolicyUrl = Endpoint.class.getResource( "/" + Endpoint.XSD_POLICY );
	        if( schemaUrl == null || schemaPolicyUrl == null )
	        	throw new IOException( "Schema resource not found in the current class-path" );
	        // If either schema cannot be opened or parsed, the JAXB contexts below are never
	        // built, so both getters fail.
	        try( InputStream schemaIn = schemaUrl.openStream(); InputStream schemaPolicyIn = schemaPolicyUrl.openStream() ) {
	        	factory.newSchema( new StreamSource[] { new StreamSource( schemaIn ), new StreamSource( schemaPolicyIn )});
	        }

	        // instantiate the JAXB marshaller and unmarshaller
	        try {
	            // The context knows EndpointReferenceType and Policy, so neethi Policy objects can
	            // travel through the same marshaller.
	            JAXBContext jaxbContext = JAXBContext.newInstance(EndpointReferenceType.class, Policy.class);
	            unmarshaller = jaxbContext.createUnmarshaller() ;
	        } catch( JAXBException e )
	        	{ unmarshallerCreationEx = new AddressingException( "Failed to create the JAXB unmarshaller", e ); }

	        try {
	            JAXBContext jaxbContext = JAXBContext.newInstance(EndpointReferenceType.class, Policy.class);
	            marshaller = jaxbContext.createMarshaller() ;
	        } catch( JAXBException e )
	        	{ marshallerCreationEx = new AddressingException( "Failed to create the JAXB marshaller", e ); }

        } catch( IOException e ) {
        	AddressingException schemaCreationEx = new AddressingException( "Failed to get resource '" + Endpoint.XSD_ADDRESSING + "'" + "from the current class-path", e );
        	// The marshaller and unmarshaller failures wrap the same schema failure, so either
        	// getter reports the root cause.
        	unmarshallerCreationEx = new AddressingException( "Failed to create the JAXB unmarshaller", schemaCreationEx );
        	marshallerCreationEx = new AddressingException( "Failed to create the JAXB marshaller", schemaCreationEx );

        } catch( SAXException e ) {
        	AddressingException schemaCreationEx = new AddressingException( "Failed to parse resource '" + Endpoint.XSD_ADDRESSING + "'", e );
        	unmarshallerCreationEx = new AddressingException( "Failed to create the JAXB unmarshaller", schemaCreationEx );
        	marshallerCreationEx = new AddressingException( "Failed to create the JAXB marshaller", schemaCreationEx );
        }
    }


	/**
	 * Constructor.
	 * <p>
	 * The associated service and interface are set to null.
	 * </p>
	 * <p>
	 * The endpoint must be a valid URI (e.g. <tt>http://localhost:8181</tt> for a local HTTP server).
	 * </p>
	 * 
	 * @param endpoint
	 * @throws AddressingException
	 * @throws URISyntaxException
	 */
	public Endpoint( String endpoint )
	throws URISyntaxException, AddressingException {
		// The service, interface, reference parameters and policies are all null here.
		this( new URI( endpoint ), null, null, null, null );
	}


	/**
	 * Constructor.
	 * 
	 * @param endpoint the endpoint URI
	 * @param serviceName can be null
	 * @param interfaceName can be null
	 * @param policies can be null
	 * @throws URISyntaxException
	 * @throws AddressingException
	 */
	public Endpoint( String endpoint, QName serviceName, QName interfaceName, List<Policy> policies )
    throws URISyntaxException, AddressingException {
		// The five-argument constructor takes the interface before the service, so these two
		// arguments are given in swapped order on purpose.
		this( new URI( endpoint ), null, interfaceName, serviceName, policies );
	}

	/**
	 * Constructor.
	 * 
	 * @param endpoint the endpoint URI
	 * @param referenceParameters can be null
	 * @param interfaceName can be null
	 * @param serviceName can be null
	 * @param policies can be null
	 * @throws AddressingException
	 */
    public Endpoint( URI endpoint, ReferenceParametersType referenceParameters, QName interfaceName, QName serviceName, List<Policy> policies )
    throws AddressingException {

        // EPR fields
        this.factory = new ObjectFactory();
        AttributedURIType adr = new AttributedURIType();
        adr.setValue( endpoint.toString());
        setAddress( adr );

        // Optional fields.
        if( serviceName != null )
        	getAddress().getOtherAttributes().put( new QName( "service" ), serviceName.toString());

        // The service and interface are kept as unqualified "service" and "interface" attributes
        // on the address, in QName.toString form, e.g. "{urn:ex}Svc", or just "Svc" when there is
        // no namespace.
        if( interfaceName != null )
        	getAddress().getOtherAttributes().put( new QName( "interface" ), interfaceName.toString());

        // Null policies leave the any list untouched.
        setReferenceParameters( referenceParameters );
        setPolicy(policies);
    }



    /**
     * Constructor.
     * @param epr an EndpointReference instance
     */
    private Endpoint( EndpointReferenceType epr ) {

        // get the EPR properties, those that we are interested
        this.factory = new ObjectFactory();
        this.address = epr.getAddress() ;
        // Only the address, any, metadata and reference parameters are taken from the parsed EPR.
        this.any = epr.getAny();
        this.metadata = epr.getMetadata();
        this.referenceParameters = epr.getReferenceParameters();
    }

    /**
     * @return my EPR
     */
    private JAXBElement<EndpointReferenceType> getEndpointReference() {
        // This wraps this object in a JAXBElement so it can be marshalled as the root element.
        return this.factory.createEndpointReference(this);
    }
    
    
    private ObjectFactory factory;
    private List<Element> convertPolicies2Elements( List<Policy> policies )
    throws AddressingException{
    	// Input order is kept, and an empty list gives an empty result. The first policy that
    	// fails to convert aborts the whole list.
    	List<Element> res = new ArrayList<Element>();
    	for( Policy policy : policies )
    		res.add( convertPolicy2Element( policy ));
    	
    	return res;
    }
    
    
    private Element convertPolicy2Element( Policy p )
    throws AddressingException {

    	Element res = null;
    	try {
    		ByteArrayOutputStream out = new ByteArrayOutputStream();
    		XMLOutputFactory factory = XMLOutputFactory.newInstance();
    		XMLStreamWriter writer = factory.createXMLStreamWriter(out);
    		p.serialize(writer);
    		writer.flush();
    		out.close();
    		
    		// The serialized policy is a whole element; it is parsed with its namespaces, so that
    		// getPolicies can read it back.
    		InputStream input = new ByteArrayInputStream( out.toByteArray());
    		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
    		builderFactory.setNamespaceAware( true );
    		Document doc = builderFactory.newDocumentBuilder().parse( input );
    		res = doc.getDocumentElement();

    	} catch( XMLStreamException e ) {
    		throw new AddressingException( e );

    	} catch( IOException e ) {
    		throw new AddressingException( e );

    	} catch( SAXException e ) {
    		throw new AddressingException( e );

    	} catch( ParserConfigurationException e ) {
    		throw new AddressingException( e );
    	}

    	return res;
    }

    /**
     * Converts the current EndpointReference descriptor into a string.
     * @return a string, never null
     * @throws AddressingException
     */
    @SuppressWarnings( "null" )
    public String marshall2String()
    throws AddressingException
    {
        try {
            StringWriter stringWriter = null;
            // The StringWriter is assigned inline, which is why null warnings are suppressed on
            // this method.
            Marshaller m = getMarshaller();
            synchronized( m ) {
                m.marshal( getEndpointReference(), ( stringWriter = new StringWriter()));
            }
	        return stringWriter.toString();

        } catch( JAXBException e ) {
        	throw new AddressingException( "Failed to build XML binding from EndpointReference descriptor Java classes", e );
        }
    }


    /**
     * Converts the current EndpointReference descriptor into an element.
     * @return a DOM element, never null
     * @throws AddressingException
     */
    public Element marshall2Element()
    throws AddressingException {

        Document doc = null;
        try {
            // convert the EPR descriptor into a DOM document
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // Marshalling into an empty Document makes the EPR element its document element, which
            // is the value returned below.
            Marshaller m = getMarshaller();
            synchronized( m ) {
                m.marshal( getEndpointReference(), doc );
            }

        } catch( JAXBException ex ) {
        	throw new AddressingException( "Failed to build XML binding from EndpointReference descriptor Java classes", ex );

        } catch( ParserConfigurationException ex ) {
        	throw new AddressingException( "Failed to build XML binding from EndpointReference descriptor Java classes", ex );
        }

        return doc.getDocumentElement();
    }


    /**
     * Parses an Endpoint reference and returns its JAXB bindings.
     *
     * @param EndpointReferenceDescriptorStream an input stream with some data about an endpoint reference, never null
     * @return a EndpointReference descriptor, never null
     * @throws AddressingException if the EPR descriptor could not be created
     */
    public static Endpoint unmarshall(InputStream EndpointReferenceDescriptorStream)
    throws AddressingException {

        try {
            // read the document without resolving external entities
            XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            inputFactory.setProperty( XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE );
            XMLStreamReader reader = inputFactory.createXMLStreamReader( EndpointReferenceDescriptorStream );

            // get the Java model of the EPR document
            Unmarshaller um = getUnMarshaller();
            JAXBElement<EndpointReferenceType> EndpointReferenceBinding;
            synchronized( um ) {
                EndpointReferenceBinding = um.unmarshal( reader, EndpointReferenceType.class );
            }

            // Unmarshalling against a declared type accepts any root element name whose content
            // fits EndpointReferenceType.
            return new Endpoint( EndpointReferenceBinding.getValue());

        } catch( JAXBException e ) {
        	throw new AddressingException( "Failed to build Java bindings from EndpointReference descriptor XML document", e );

        } catch( XMLStreamException e ) {
        	throw new AddressingException( "Failed to build Java bindings from EndpointReference descriptor XML document", e );
        }
    }

    // GETTERS | SETTERS

   public static Unmarshaller getUnMarshaller()
   throws AddressingException {

       if( unmarshallerCreationEx != null )
           throw unmarshallerCreationEx;

       return unmarshaller ;
   }

   public static Marshaller getMarshaller()
   throws AddressingException {

	   if( marshallerCreationEx != null )
           throw marshallerCreationEx;

       return marshaller;
   }

   /**
    * This returns a new list on each call, and an empty one when any is null. Entries that are not
    * DOM Elements, or that fail to convert, are skipped silently.
    */
   public List<Policy> getPolicies(){
	   List<Policy> policies = new ArrayList<Policy>();
	   if (any!=null)
		   for( Object elmt : any){
			   if (elmt instanceof Element) {
				   try {
					   Policy p =  PolicyEngine.getPolicy(XmlUtils.toOM((Element) elmt));
					   policies.add(p);
				   } catch (Exception e) {
				   }
			   }
		   }
		   return policies;
   }

   @SuppressWarnings( "null" )
   public void setPolicy(List<Policy> policies) throws AddressingException{
	   // A null list is a no-op. Otherwise the policies are appended to, not replacing, the
	   // existing ones, so calling this twice adds them twice. All policies are converted before
	   // any is added, so a failing policy leaves the existing entries unchanged.
	   if (policies!=null){
		   if (any==null) any = new ArrayList<Object>();
		   for (Element e : convertPolicies2Elements(policies))
			   any.add(e);
	   }
   }
   
}
