package com.bralatix.ble;

import android.os.RemoteException;

import java.util.List;

/**
 * The route recording service as its bound clients see it.
 */
public interface IRecordService {
	void startRecord() throws RemoteException;

	long stopRecord() throws RemoteException;

	int getRecordState() throws RemoteException;

	void setRecordListener(IRecordCallback listener) throws RemoteException;

	List getLocations() throws RemoteException;

	long getStartTime() throws RemoteException;
}
