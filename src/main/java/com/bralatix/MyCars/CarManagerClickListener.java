/*
 * Handles the add and back buttons of CarManagerActivity by comparing the clicked view with the
 * activity's fields. A click from any other view does nothing.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

/**
 * 车辆页面按钮监听器
 * 
 */
final class CarManagerClickListener implements View.OnClickListener {

	private CarManagerActivity activity;

	CarManagerClickListener(CarManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.addButton) {
			Intent intent2add = new Intent(activity,
					SearchDevicesActivity.class);
			activity.startActivityForResult(intent2add, 0);
		} else if (v == activity.backButton) {
			Intent intent2back = new Intent();
			// Back returns result code 1 with updateMainFlag under the key "updataMainFlag" and
			// position -1, then finishes the activity.
			intent2back.putExtra("updataMainFlag", activity.updateMainFlag);
			intent2back.putExtra("position", -1);
			activity.setResult(1, intent2back);
			activity.finish();
		}
	}

}
