package org.ow2.dragon.persistence.bo.technology;

/**
 * A processor that hosts execution environments
 * 
 */
public class Processor {
}
