package com.bralatix.ble;

import android.os.RemoteException;

/**
 * What the route recording service reports for each location fix; the flag is true for a fix
 * kept as a new point.
 */
public interface IRecordCallback {
	void onLocationChanged(double latitude, double longitude, float accuracy, float speed, boolean isNewPoint)
			throws RemoteException;
}
