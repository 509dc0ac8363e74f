/*
 * Transfer object for a service reference term: its names and the endpoint of the referenced
 * service.
 */
package org.ow2.dragon.api.to.sla;

/**
 * Points to the service of an agreement through its endpoint reference, kept as XML
 * 
 */
public class ServiceReferenceTO {

    /**
     * On input, either an endpoint reference XML document (text starting with '<') or a bare
     * address; read back, it is always the XML document form.
     */
    private String endpoint;

    private Long id = -1L;

    private String name;

    private String serviceName;

    public String getEndpoint() {
        return endpoint;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
