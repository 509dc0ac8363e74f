/*
 * Transfer object for a service description term: the term and service names, the provider name
 * and the WSDL location.
 */
package org.ow2.dragon.api.to.sla;

/**
 * Describes the service of an agreement: its provider and its WSDL
 * 
 */
public class ServiceDescriptionTermTO {

    private Long id = -1L;

    private String name;

    /**
     * Together with wsdlUri, it travels inside the ReferenceProperties extension element, not as a
     * field of the JAXB term.
     */
    private String providerName;

    private String serviceName;

    /**
     * The one-argument assembler conversion parses this as a URI and fails on bad syntax; the
     * two-argument form stores the string unchecked.
     */
    private String wsdlUri;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getWsdlUri() {
        return wsdlUri;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setWsdlUri(String wsdlUri) {
        this.wsdlUri = wsdlUri;
    }
}
