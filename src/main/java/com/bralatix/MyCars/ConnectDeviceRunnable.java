/*
 * Runs on a worker thread to send a password reset command once the BLE connection comes up. It
 * waits while the link is still connecting, scanRequested is set and Bluetooth is enabled. It then
 * sends a reset packet carrying six '0' characters and posts 9 or 10 from the reply's first byte.
 * It posts 6 after five unanswered tries, or 5 if the link never connected.
 */
package com.bralatix.MyCars;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ChannelType;

final class ConnectDeviceRunnable implements Runnable {
	private SearchDevicesActivity activity;

	ConnectDeviceRunnable(SearchDevicesActivity paramSearchDevicesActivity) {
		activity = paramSearchDevicesActivity;
	}

	@Override
	public final void run() {
		boolean bool = true;
		// The loop polls once a second; clearing scanRequested ends the wait, and a link that is
		// then not connected leads to message 5.
		while ((!activity.connection.isConnected())
				&& (!activity.connection.isDisconnected())
				&& (activity.scanRequested)
				&& (BleManager.getBluetoothAdapter().isEnabled())
				&& (activity.connection.isConnecting()))
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException localInterruptedException1) {
				localInterruptedException1.printStackTrace();
			}
		if (activity.connection.isConnected()) {
			Packet localPacket = new Packet();
			localPacket.type = 8;
			localPacket.subtype = 5;
			localPacket.code = AppConfig.cmdResetPassword;
			localPacket.ack = ChannelType.DEFAULT;
			// Six ASCII '0' characters
			for (int j = 0; j < 6; j++) {
				localPacket.data[j] = 48;
			}
			localPacket.data[6] = 0;
			localPacket.data[7] = 0;
			int i = 0;
			// Up to five attempts to get a reply
			while (true) {
				if (i >= 5) {
					bool = false;
					break;
				}
				// Each try waits up to 1000 ms, so five misses take about five seconds before
				// message 6.
				Packet localPacket2 = activity.connection.sendAndReceive(
						activity.deviceIndex, localPacket, 1000);
				if (localPacket2 == null) {
					i++;
					continue;
				}
				if (localPacket2.data[0] == 1) {
					activity.handler.sendEmptyMessage(9);
				} else {
					activity.handler.sendEmptyMessage(10);
				}
				break;
			}
			if (!bool) {
				activity.handler.sendEmptyMessage(6);
			}
			return;
		}
		activity.handler.sendEmptyMessage(5);
	}
}
