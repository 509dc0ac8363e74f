/*
 * JPA entity that wraps one WS-Agreement JAXB object so that it can be stored and managed under
 * its own generated id.
 */
package org.ow2.dragon.persistence.bo.sla;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.evnetro.schemas.graap._2007._03.ws_agreement.Agreement;

/**
 * An agreement under management: the persisted holder of one WS-Agreement.
 * 
 */
@Entity(name = "org.ow2.dragon.persistence.bo.sla.ManagedAgreement")
@Table(name = "MANAGEDAGREEMENT")
public class ManagedAgreement {

    /**
     * Left to the persistence provider; the assembler sets it only from a non-negative
     * transfer-object id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    /**
     * Cascade ALL carries every entity operation, remove included, through to the agreement row
     * found by AGREEMENT_ID.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "AGREEMENT_ID")
    private Agreement agreement;

    public Agreement getAgreement() {
        return agreement;
    }

    public Long getId() {
        return id;
    }

    public void setAgreement(Agreement agreement) {
        this.agreement = agreement;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
