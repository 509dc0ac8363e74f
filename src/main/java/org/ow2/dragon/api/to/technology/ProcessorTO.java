package org.ow2.dragon.api.to.technology;

/**
 * A processor that hosts execution environments
 * 
 */
public class ProcessorTO {
}
