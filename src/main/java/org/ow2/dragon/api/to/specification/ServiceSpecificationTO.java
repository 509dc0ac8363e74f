/*
 * Holds the descriptive fields of a service specification as plain strings, including name, alias,
 * purpose, category, interface style and visibility. It also links to one versioned specification.
 * Setters store values unchecked, and getters return them unchanged. Unlike the SLA holders, the
 * id here is a String with no default, so it is null until set.
 */
package org.ow2.dragon.api.to.specification;

public class ServiceSpecificationTO {

    /**
     * Null by default, unlike the -1 default used by the SLA types.
     */
    private String id;
    private String name;
    private String alias;
    private String purpose;
    private String category;
    private String otherInfo;
    /**
     * Free text; no set of allowed styles is enforced here.
     */
    private String interfaceStyle;
    private String visibility;
    /**
     * Null until set; this is the only field here that is not a string.
     */
    private VersionedSpecificationTO versionedSpec;

    public String getAlias() {
        return alias;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getInterfaceStyle() {
        return interfaceStyle;
    }

    public String getName() {
        return name;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getPurpose() {
        return purpose;
    }

    public VersionedSpecificationTO getVersionedSpec() {
        return versionedSpec;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterfaceStyle(String interfaceStyle) {
        this.interfaceStyle = interfaceStyle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setVersionedSpec(VersionedSpecificationTO versionedSpec) {
        this.versionedSpec = versionedSpec;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}
