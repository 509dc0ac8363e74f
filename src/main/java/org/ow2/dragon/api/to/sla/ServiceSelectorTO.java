package org.ow2.dragon.api.to.sla;

/**
 * Selects the service, and the scope within it, that a guarantee applies to
 * 
 */
public class ServiceSelectorTO {

    private Long id = -1L;

    private String serviceName;

    private String value;

    public Long getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getValue() {
        return value;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
