/*
 * Groups the metrics of a named service under a name of its own. The metric list is created empty
 * on first read, so getMetrics never returns null.
 */
package org.ow2.dragon.api.to.sla;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the information necessary to eventually determine the state of all the metrics associated with the service
 * 
 */
public class ServicePropertiesTO {

    private Long id = -1L;
    private List<MetricTO> metrics;
    private String name;
    private String serviceName;

    public Long getId() {
        return id;
    }

    /**
     * Returns the live list, creating it empty if needed, so metrics added to the result belong to
     * this object.
     */
    public List<MetricTO> getMetrics() {
        if (metrics == null) {
            metrics = new ArrayList<MetricTO>();
        }
        return metrics;
    }

    public String getName() {
        return name;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Stores the given reference; null is replaced by a new empty list on the next read.
     */
    public void setMetrics(List<MetricTO> metrics) {
        this.metrics = metrics;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
