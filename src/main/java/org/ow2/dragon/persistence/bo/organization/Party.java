package org.ow2.dragon.persistence.bo.organization;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A party of an agreement, known by its id.
 * 
 */
@Entity(name = "org.ow2.dragon.persistence.bo.organization.Party")
@Table(name = "PARTY")
public class Party {

    @Id
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
