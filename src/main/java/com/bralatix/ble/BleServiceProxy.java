package com.bralatix.ble;

import android.os.Binder;
import android.os.IBinder;

/**
 * The binder the route recording service hands to its clients; the service and the screen share
 * one process, so the binder itself is the interface.
 */
public abstract class BleServiceProxy extends Binder implements IRecordService {
	public static IRecordService asInterface(IBinder binder) {
		return (IRecordService) binder;
	}
}
