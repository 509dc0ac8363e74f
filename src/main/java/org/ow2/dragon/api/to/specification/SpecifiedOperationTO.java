/*
 * Describes one operation of a service interface: its name, purpose, transmission and style as
 * strings, and four transaction flags as booleans. It also holds a string naming the transaction
 * coordinator. The flags default to false, and the other fields default to null. Accessors for the
 * flags use a getIs/setIs prefix instead of the usual is prefix.
 */
package org.ow2.dragon.api.to.specification;

public class SpecifiedOperationTO {

    private String id;
    private String name;
    private String purpose;
    private String transmission;
    private String style;
    /**
     * The four boolean flags below are false until their setters are called.
     */
    private boolean isNoneUpdating;
    private boolean isAtomicTransaction;
    private boolean canParticipateInTransaction;
    private boolean isTransactionCoordNeeded;
    /**
     * Plain text; nothing ties it to isTransactionCoordNeeded, so it can be set while that flag is
     * false.
     */
    private String transactionCoordIsBy;

    public String getId() {
        return id;
    }

    /**
     * Named getIs rather than is, so bean tools see the property as isAtomicTransaction; the other
     * flag accessors follow the same pattern.
     */
    public boolean getIsAtomicTransaction() {
        return isAtomicTransaction;
    }

    /**
     * Reads the canParticipateInTransaction field, even though the accessor pair names the
     * property isCanParticipateInTransaction.
     */
    public boolean getIsCanParticipateInTransaction() {
        return canParticipateInTransaction;
    }

    public boolean getIsNoneUpdating() {
        return isNoneUpdating;
    }

    public boolean getIsTransactionCoordNeeded() {
        return isTransactionCoordNeeded;
    }

    public String getName() {
        return name;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getStyle() {
        return style;
    }

    public String getTransactionCoordIsBy() {
        return transactionCoordIsBy;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAtomicTransaction(boolean isAtomicTransaction) {
        this.isAtomicTransaction = isAtomicTransaction;
    }

    /**
     * Writes the canParticipateInTransaction field; the parameter name matches the field, not the
     * accessor.
     */
    public void setIsCanParticipateInTransaction(boolean canParticipateInTransaction) {
        this.canParticipateInTransaction = canParticipateInTransaction;
    }

    public void setIsNoneUpdating(boolean isNoneUpdating) {
        this.isNoneUpdating = isNoneUpdating;
    }

    public void setIsTransactionCoordNeeded(boolean isTransactionCoordNeeded) {
        this.isTransactionCoordNeeded = isTransactionCoordNeeded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTransactionCoordIsBy(String transactionCoordIsBy) {
        this.transactionCoordIsBy = transactionCoordIsBy;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }
}
