package org.ow2.dragon.persistence.bo.technology;

/**
 * The manager of execution environments
 * 
 */
public class ExecutionEnvironmentManager {
}
