/*
 * Describes one message by string id, role and structure text, and points to the operation it
 * belongs to. The operation does not point back to the message.
 */
package org.ow2.dragon.api.to.specification;

public class MessageSpecificationTO {

    private String id;
    /**
     * A reference to the owning operation, null until set.
     */
    private SpecifiedOperationTO operation;
    private String role;
    private String structure;

    public String getId() {
        return id;
    }

    public SpecifiedOperationTO getOperation() {
        return operation;
    }

    public String getRole() {
        return role;
    }

    public String getStructure() {
        return structure;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperation(SpecifiedOperationTO operation) {
        this.operation = operation;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }
}
