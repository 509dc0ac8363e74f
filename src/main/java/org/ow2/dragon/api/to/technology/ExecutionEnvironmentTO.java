package org.ow2.dragon.api.to.technology;

/**
 * An environment where services execute
 * 
 */
public class ExecutionEnvironmentTO {
}
