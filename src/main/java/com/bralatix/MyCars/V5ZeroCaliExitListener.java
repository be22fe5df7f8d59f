/*
 * Leaves the steering zero calibration screen by disconnecting the activity's Bluetooth service
 * first and then finishing the activity.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * 退出转向零点标定的点击监听器
 *
 */
final class V5ZeroCaliExitListener implements View.OnClickListener{

	private V5TurnZeroCaliActivity activity;

	V5ZeroCaliExitListener(V5TurnZeroCaliActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.bluetoothService.disconnect();
		activity.finish();
	}

}
