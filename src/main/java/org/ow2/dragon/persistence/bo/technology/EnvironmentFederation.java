package org.ow2.dragon.persistence.bo.technology;

/**
 * A federation of execution environments
 * 
 */
public class EnvironmentFederation {
}
