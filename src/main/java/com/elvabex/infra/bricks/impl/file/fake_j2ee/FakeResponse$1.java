/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.elvabex.infra.bricks.impl.file.fake_j2ee;

class FakeResponse$1 {
}
