/*
 * Holds one objective as strings: a KPI name, a value, an expression language name, and a raw XML
 * form, plus an id that starts at -1. Nothing here parses or checks that the fields agree with one
 * another.
 */
package org.ow2.dragon.api.to.sla;

/**
 * Contains the definition of an objective
 * 
 */
public class ServiceLevelObjectiveTO {

    private Long id = -1L;
    private String kpiName;
    /**
     * Kept as text, not as a number, so its meaning depends on whoever reads it.
     */
    private String value;
    /**
     * Raw XML text stored next to the parsed fields; setting one does not update the others.
     */
    private String xml;
    private String expressionLanguage;

    public String getExpressionLanguage() {
        return expressionLanguage;
    }

    public Long getId() {
        return id;
    }

    public String getKpiName() {
        return kpiName;
    }

    public String getValue() {
        return value;
    }

    public String getXml() {
        return xml;
    }

    public void setExpressionLanguage(String expressionLanguage) {
        this.expressionLanguage = expressionLanguage;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKpiName(String kpiName) {
        this.kpiName = kpiName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }
}
