/*
 * Final class with no fields or methods, so its instances carry no data.
 */
package com.bralatix.model;

public final class EmptyBean {
}
