package org.ow2.dragon.api.to.technology;

/**
 * A federation of execution environments
 * 
 */
public class EnvironmentFederationTO {
}
