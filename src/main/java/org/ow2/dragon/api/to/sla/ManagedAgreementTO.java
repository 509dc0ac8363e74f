/*
 * Transfer object for a managed agreement: the agreement itself plus the id of its persisted
 * record.
 */
package org.ow2.dragon.api.to.sla;

/**
 * An agreement under management
 * 
 */
public class ManagedAgreementTO {

    private AgreementTO agreement;

    /**
     * The assembler copies only non-negative ids onto the entity, so the default -1 leaves a
     * generated id untouched.
     */
    private Long id = -1L;

    public AgreementTO getAgreement() {
        return agreement;
    }

    public Long getId() {
        return id;
    }

    public void setAgreement(AgreementTO agreement) {
        this.agreement = agreement;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
