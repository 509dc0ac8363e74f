/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.elvabex.infra.bricks.util;

class ReflectionHelper$1 {}
