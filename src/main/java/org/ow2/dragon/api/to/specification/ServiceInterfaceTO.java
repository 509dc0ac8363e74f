/*
 * Names a service interface and keeps the list of operations it specifies.
 */
package org.ow2.dragon.api.to.specification;

import java.util.List;

public class ServiceInterfaceTO {

    private String id;
    private String name;
    private List<SpecifiedOperationTO> specifiedOps;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list directly and, unlike the SLA holders, does not create one, so it is
     * null until setSpecifiedOps is called.
     */
    public List<SpecifiedOperationTO> getSpecifiedOps() {
        return specifiedOps;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecifiedOps(List<SpecifiedOperationTO> specifiedOps) {
        this.specifiedOps = specifiedOps;
    }
}
