/*
 * Adds a long duration to the common compensation fields, and keeps its own id apart from the
 * superclass id.
 */
package org.ow2.dragon.api.to.sla;

/**
 * Compensation triggered by the duration of a violation
 * 
 */
public class CompensationDurationTO extends CompensationTO {

    /**
     * Shadows the superclass id; the overridden accessors read and write only this field, so the
     * inherited id stays at -1.
     */
    private Long id = -1L;
    private long duration;

    public long getDuration() {
        return duration;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }
}
