/*
 * Transfer object holding the condition text and expression language of a guarantee's qualifying
 * condition.
 */
package org.ow2.dragon.api.to.sla;

/**
 * The condition, in a given expression language, under which a guarantee applies
 * 
 */
public class QualifyingConditionTO {

    /**
     * Goes into the QualifyingCondition the assembler builds, and comes back from the value of a
     * TExpression condition.
     */
    private String condition;

    private String expressionLanguage;

    /**
     * Starts at -1 like the other SLA transfer objects' ids.
     */
    private Long id = -1L;

    public String getCondition() {
        return condition;
    }

    public String getExpressionLanguage() {
        return expressionLanguage;
    }

    public Long getId() {
        return id;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setExpressionLanguage(String expressionLanguage) {
        this.expressionLanguage = expressionLanguage;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
