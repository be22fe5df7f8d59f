/*
 * Toggles CarManagerActivity's empty placeholder on message 0: visible when the cars list has no
 * entries, gone otherwise. Other message codes are ignored.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 处理获取车辆列表为空
 *
 */
final class CarListEmptyHandler extends Handler {
	
	private CarManagerActivity activity;
	
	CarListEmptyHandler(CarManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			if (activity.cars.size() == 0) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
			}
		}
	}

}
