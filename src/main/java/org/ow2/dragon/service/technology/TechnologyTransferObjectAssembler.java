/*
 * Declares one-way conversions from technology persistence objects (execution environments, their
 * managers, processors and environment federations) into the matching API transfer objects; no
 * method here maps a transfer object back.
 */
package org.ow2.dragon.service.technology;

import org.ow2.dragon.api.to.technology.EnvironmentFederationTO;
import org.ow2.dragon.api.to.technology.ExecutionEnvironmentManagerTO;
import org.ow2.dragon.api.to.technology.ExecutionEnvironmentTO;
import org.ow2.dragon.api.to.technology.ProcessorTO;
import org.ow2.dragon.persistence.bo.technology.EnvironmentFederation;
import org.ow2.dragon.persistence.bo.technology.ExecutionEnvironment;
import org.ow2.dragon.persistence.bo.technology.ExecutionEnvironmentManager;
import org.ow2.dragon.persistence.bo.technology.Processor;

/**
 * Unlike the SLA assembler, this interface carries no transaction annotation, so its methods get
 * no transactional setting from it.
 */
public interface TechnologyTransferObjectAssembler {
    ExecutionEnvironmentTO toExecutionEnvironmentTO(ExecutionEnvironment executionEnvironmentBO);

    ExecutionEnvironmentManagerTO toExecutionEnvironmentManagerTO(
            ExecutionEnvironmentManager executionEnvironmentManagerBO);

    ProcessorTO toProcessorTO(Processor processorBO);

    EnvironmentFederationTO toEnvironmentFederationTO(EnvironmentFederation environmentFederationBO);
}
