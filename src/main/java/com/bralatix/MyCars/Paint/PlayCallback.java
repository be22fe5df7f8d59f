/*
 * Keeps the replay screen's speed and sends each step through PaintCallback's shared sender, using
 * the replay activity's BLE manager.
 */
package com.bralatix.MyCars.Paint;

/**
 * 回放已存绘图时的车辆指令（同PaintCallback）。
 */
final class PlayCallback {
	private PaintPlayActivity activity;
	int speed = 1000;

	PlayCallback(PaintPlayActivity activity) {
		this.activity = activity;
	}

	final void setSpeed(int speed) {
		this.speed = speed;
	}

	final void sendStep(int centimeters) {
		PaintCallback.sendPaintStep(activity.serviceHelper, speed, centimeters);
	}
}
