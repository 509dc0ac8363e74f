/*
 * Attaches an integer importance and two lists of compensations, penalties and rewards, to a
 * guarantee. Both lists are created empty on first read, so getters never return null.
 */
package org.ow2.dragon.api.to.sla;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains a list of compensations and a numerical value to represent the importance of the objective
 * 
 */
public class BusinessValueTO {

    private Long id = -1L;
    /**
     * Defaults to 0 when never set.
     */
    private int importance;
    private List<CompensationTO> penalties;
    private List<CompensationTO> rewards;

    public Long getId() {
        return id;
    }

    public int getImportance() {
        return importance;
    }

    /**
     * Lazily creates the list and returns the live instance, so penalties can be added in place;
     * getRewards behaves the same way.
     */
    public List<CompensationTO> getPenalties() {
        if (penalties == null) {
            penalties = new ArrayList<CompensationTO>();
        }
        return penalties;
    }

    public List<CompensationTO> getRewards() {
        if (rewards == null) {
            rewards = new ArrayList<CompensationTO>();
        }
        return rewards;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    /**
     * A null argument is allowed; the next getPenalties call then replaces it with an empty list.
     */
    public void setPenalties(List<CompensationTO> penalties) {
        this.penalties = penalties;
    }

    public void setRewards(List<CompensationTO> rewards) {
        this.rewards = rewards;
    }
}
