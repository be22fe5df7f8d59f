/*
 * Connects the recording screen to the background service. On connection it wraps the binder
 * through BleServiceProxy, restores the recording state, then registers the screen's
 * serviceCallback; disconnection is ignored.
 */
package com.bralatix.Recordroute;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.bralatix.ble.BleServiceProxy;

final class RecordServiceConnection implements ServiceConnection {
	private RecordActivity activity;
	
	RecordServiceConnection(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {

	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		
		// Assigned first because setRecordListener below calls through this field; a
		// RemoteException there is only printed.
		activity.recordService = BleServiceProxy.asInterface(service);
		RecordActivity.restoreRecording(activity);
		try {
			activity.recordService.setRecordListener(activity.serviceCallback);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
}
