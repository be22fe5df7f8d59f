/*
 * Final class with no members, so its instances carry no data.
 */
package com.bralatix.model.reserved;

public final class StubA {
}
