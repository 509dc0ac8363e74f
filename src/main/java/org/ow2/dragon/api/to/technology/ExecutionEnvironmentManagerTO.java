package org.ow2.dragon.api.to.technology;

/**
 * The manager of execution environments
 * 
 */
public class ExecutionEnvironmentManagerTO {
}
