package org.ow2.dragon.persistence.bo.technology;

/**
 * An environment where services execute
 * 
 */
public class ExecutionEnvironment {
}
