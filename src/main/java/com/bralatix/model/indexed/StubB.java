/*
 * Final class with no members, so an instance holds no state.
 */
package com.bralatix.model.indexed;

public final class StubB {
}
