/*
 * Ties one objective to the services it covers. It holds the objective, an optional qualifying
 * condition, a business value with compensations, the obligated role, and a list of service
 * selectors. The selector list is created empty on first read. All other fields are stored and
 * returned as given, with no checks.
 */
package org.ow2.dragon.api.to.sla;

import java.util.ArrayList;
import java.util.List;

/**
 * An guarantee defines a commitment for a KPI, and is connected to one or more service selectors
 * 
 */
public class GuaranteeTO {

    /**
     * Starts at -1 and keeps that value until setId is called.
     */
    private Long id = -1L;
    private BusinessValueTO business;
    private List<ServiceSelectorTO> serviceScope;
    private QualifyingConditionTO qualifyingCondition;
    /**
     * Null until set, otherwise one of the two Role constants.
     */
    private Role obligated;
    private ServiceLevelObjectiveTO slo;
    private String name;

    public BusinessValueTO getBusiness() {
        return business;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Role getObligated() {
        return obligated;
    }

    public QualifyingConditionTO getQualifyingCondition() {
        return qualifyingCondition;
    }

    /**
     * Creates an empty list on first read, so callers can add selectors straight to the returned
     * live list.
     */
    public List<ServiceSelectorTO> getServiceScope() {

        if (serviceScope == null) {
            serviceScope = new ArrayList<ServiceSelectorTO>();
        }
        return serviceScope;
    }

    public ServiceLevelObjectiveTO getSlo() {
        return slo;
    }

    public void setBusiness(BusinessValueTO business) {
        this.business = business;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObligated(Role obligated) {
        this.obligated = obligated;
    }

    public void setQualifyingCondition(QualifyingConditionTO qualifyingCondition) {
        this.qualifyingCondition = qualifyingCondition;
    }

    /**
     * Stores the reference as given; null is turned into a new empty list on the next
     * getServiceScope call.
     */
    public void setServiceScope(List<ServiceSelectorTO> serviceScope) {
        this.serviceScope = serviceScope;
    }

    public void setSlo(ServiceLevelObjectiveTO slo) {
        this.slo = slo;
    }

    /**
     * Only two parties can be obligated: the consumer or the provider.
     */
    public enum Role {
        SERVICE_CONSUMER,
        SERVICE_PROVIDER
    }
}
