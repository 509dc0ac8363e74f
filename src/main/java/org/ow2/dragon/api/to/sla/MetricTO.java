package org.ow2.dragon.api.to.sla;

/**
 * A metric of the service properties: its name, its unit or kind, and where it is read
 * 
 */
public class MetricTO {

    private Long id = -1L;

    private String location;

    private String metric;

    private String name;

    public Long getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getMetric() {
        return metric;
    }

    public String getName() {
        return name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setName(String name) {
        this.name = name;
    }
}
