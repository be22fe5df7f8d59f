/*
 * A public final class with no members, state or behaviour.
 */
package com.bralatix.fragment;

public final class EmptyHolder {
}
