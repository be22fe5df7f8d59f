package com.bralatix.ble;

/**
 * Base of the clients' IRecordCallback implementations.
 */
public abstract class BleLocationCallback implements IRecordCallback {
}
