/*
 * Holds the drawing screen's current speed and turns each replay step into one packet sent through
 * the activity's BLE manager. sendPaintStep is shared with the replay screen.
 */
package com.bralatix.MyCars.Paint;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ChannelType;

/**
 * 绘图行驶的车辆指令：每一段的距离（cm）按当前速度发给车辆，帧同动作回放的设置帧
 * （AppConfig.deviceId，d[0]=1，d[2..3]速度，d[4..7]距离）。
 */
final class PaintCallback {
	private PaintActivity activity;
	/**
	 * This is the speed in the units sent to the car. The default of 1000 equals what the speed
	 * bar sends at its tenth position.
	 */
	int speed = 1000;

	PaintCallback(PaintActivity activity) {
		this.activity = activity;
	}

	final void setSpeed(int speed) {
		this.speed = speed;
	}

	/** Sends one step; nothing when BLE is unavailable or not connected. */
	final void sendStep(int centimeters) {
		sendPaintStep(activity.serviceHelper, speed, centimeters);
	}

	static void sendPaintStep(BleManager manager, int speed, int centimeters) {
		if (manager == null || !manager.isConnected()) {
			return;
		}
		byte[] distance = AppConfig.intToBytes(centimeters);
		// The cast keeps only the low 16 bits, so a speed above 32767 would wrap.
		byte[] speedBytes = AppConfig.shortToBytes((short) speed);
		Packet packet = new Packet();
		packet.type = 8;
		packet.code = AppConfig.deviceId;
		packet.subtype = 5;
		packet.data[0] = 1;
		packet.data[1] = 0;
		packet.data[2] = speedBytes[0];
		packet.data[3] = speedBytes[1];
		packet.data[4] = distance[0];
		packet.data[5] = distance[1];
		packet.data[6] = distance[2];
		packet.data[7] = distance[3];
		packet.ack = ChannelType.DEFAULT;
		manager.send(packet);
	}
}
