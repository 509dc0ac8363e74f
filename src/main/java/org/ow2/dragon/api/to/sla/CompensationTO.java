/*
 * Holds the fields shared by all compensations: its kind, a float value with a unit string, and a
 * raw XML string. It is abstract, so only subclasses can be created.
 */
package org.ow2.dragon.api.to.sla;

/**
 * Superclass common to all compensation-related classes
 * 
 */
public abstract class CompensationTO {

    private Long id = -1L;
    /**
     * Null until set; otherwise PENALTY or REWARD.
     */
    private Type compensationType;
    private String unit;
    /**
     * Defaults to 0.0 when never set; the unit field is a separate free-form string.
     */
    private float value;
    private String xml;

    public Type getCompensationType() {
        return compensationType;
    }

    public Long getId() {
        return id;
    }

    public String getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    public String getXml() {
        return xml;
    }

    public void setCompensationType(Type compensationType) {
        this.compensationType = compensationType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public enum Type { PENALTY, REWARD }
}
