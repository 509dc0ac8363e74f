/*
 * Identifies one version of a specification by name, technical name and a version number string.
 * Two boolean flags, revisionNr and issueNr, sit beside that string. It can link to a mother
 * version, forming a chain that callers walk by calling getMotherVersionedSpecification until it
 * returns null.
 */
package org.ow2.dragon.api.to.specification;

public class VersionedSpecificationTO {

    private String id;
    private String name;
    private String technicalName;
    /**
     * A String, while revisionNr and issueNr below are booleans, so only this field carries a
     * number.
     */
    private String versionNr;
    /**
     * Both flags default to false; their getters use the is prefix, giving bean properties named
     * revisionNr and issueNr.
     */
    private boolean revisionNr;
    private boolean issueNr;
    /**
     * Points to another instance of this class, or null at the end of a chain.
     */
    private VersionedSpecificationTO motherVersionedSpecification;

    public String getId() {
        return id;
    }

    public VersionedSpecificationTO getMotherVersionedSpecification() {
        return motherVersionedSpecification;
    }

    public String getName() {
        return name;
    }

    public String getTechnicalName() {
        return technicalName;
    }

    public String getVersionNr() {
        return versionNr;
    }

    public boolean isIssueNr() {
        return issueNr;
    }

    public boolean isRevisionNr() {
        return revisionNr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssueNr(boolean issueNr) {
        this.issueNr = issueNr;
    }

    public void setMotherVersionedSpecification(VersionedSpecificationTO motherVersionedSpecification) {
        this.motherVersionedSpecification = motherVersionedSpecification;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRevisionNr(boolean revisionNr) {
        this.revisionNr = revisionNr;
    }

    public void setTechnicalName(String technicalName) {
        this.technicalName = technicalName;
    }

    public void setVersionNr(String versionNr) {
        this.versionNr = versionNr;
    }
}
