/*
 * Adds a long count of invocations to the common compensation fields, and keeps its own id through
 * overridden accessors.
 */
package org.ow2.dragon.api.to.sla;

/**
 * Compensation triggered by the number of times a violation occurs
 * 
 */
public class CompensationInvocationNumberTO extends CompensationTO {

    /**
     * Shadows the superclass id; getId and setId use only this field, so the inherited one is
     * never changed through this class.
     */
    private Long id = -1L;
    private long invocationNumber;

    @Override
    public Long getId() {
        return id;
    }

    public long getInvocationNumber() {
        return invocationNumber;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public void setInvocationNumber(long invocationNumber) {
        this.invocationNumber = invocationNumber;
    }
}
