/*
 * Carries one service level agreement as a plain data holder: the provider and client endpoints,
 * the form of each address, an expiration time, the service terms, and a list of guarantees.
 * Callers fill it through setters and read it through getters, with no checks in between. The
 * expiration time is copied both when stored and when returned. The guarantee list is created
 * empty on first read.
 */
package org.ow2.dragon.api.to.sla;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Class to tie all aspects of one SLA in one object
 * 
 */
public class AgreementTO {

    private List<GuaranteeTO> guarantee;
    private ServiceDescriptionTermTO serviceDescription;
    private ServicePropertiesTO serviceProperties;
    private ServiceReferenceTO serviceReference;
    private String providerEndpoint;
    private String clientEndpoint;
    /**
     * Starts at -1 and keeps that value until setId is called, so getId never returns null unless
     * null is passed in.
     */
    private Long id = -1L;
    private String name;
    /**
     * Holds one of the two typeAdress constants, or null until setTypeProvider is called;
     * typeClient works the same way.
     */
    private typeAdress typeProvider;
    private typeAdress typeClient;
    private Date expirationTime;

    public String getClientEndpoint() {
        return clientEndpoint;
    }

    /**
     * Returns a clone, so a caller that changes the returned Date leaves the stored time
     * untouched; with no time set it returns null.
     */
    public Date getExpirationTime() {
        Date res = null;
        if (expirationTime != null) {
            res = (Date) expirationTime.clone();
        }
        return res;
    }

    /**
     * Creates an empty list the first time it is read, so the result is never null; the live list
     * is returned, so adding to it adds guarantees to this agreement.
     */
    public List<GuaranteeTO> getGuarantee() {
        if (guarantee == null) {
            guarantee = new ArrayList<GuaranteeTO>();
        }
        return guarantee;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProviderEndpoint() {
        return providerEndpoint;
    }

    public ServiceDescriptionTermTO getServiceDescription() {
        return serviceDescription;
    }

    public ServicePropertiesTO getServiceProperties() {
        return serviceProperties;
    }

    public ServiceReferenceTO getServiceReference() {
        return serviceReference;
    }

    public typeAdress getTypeClient() {
        return typeClient;
    }

    public typeAdress getTypeProvider() {
        return typeProvider;
    }

    public void setClientEndpoint(String initiator) {
        this.clientEndpoint = initiator;
    }

    /**
     * Stores a clone, so later changes to the caller's Date do not reach this object; null clears
     * the time.
     */
    public void setExpirationTime(Date expirationTime) {
        if (expirationTime != null) {
            this.expirationTime = (Date) expirationTime.clone();
        } else {
            this.expirationTime = null;
        }
    }

    /**
     * Stores the given list reference itself; passing null makes the next getGuarantee call
     * replace it with a new empty list.
     */
    public void setGuarantee(List<GuaranteeTO> guarantee) {
        this.guarantee = guarantee;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProviderEndpoint(String responder) {
        this.providerEndpoint = responder;
    }

    public void setServiceDescription(ServiceDescriptionTermTO serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public void setServiceProperties(ServicePropertiesTO serviceProperties) {
        this.serviceProperties = serviceProperties;
    }

    public void setServiceReference(ServiceReferenceTO serviceReference) {
        this.serviceReference = serviceReference;
    }

    public void setTypeClient(typeAdress typeInitiator) {
        this.typeClient = typeInitiator;
    }

    public void setTypeProvider(typeAdress typeResponder) {
        this.typeProvider = typeResponder;
    }

    public enum typeAdress { EPR, XML }
}
