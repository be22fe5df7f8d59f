/*
 * Handles the car-list response for CarManagerActivity. A code containing "N" passes the data
 * array to parseHandler as message 1; with no data, it clears cars, saves the empty list and shows
 * the empty view. Code E03000 redirects to login, and other codes containing "E" show the server
 * message. Every path ends with the progress layout hidden.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.database.CarDataDao;
import com.bralatix.util.LoginRedirect;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取车辆列表回调
 *
 */
final class CarListLoadCallback extends com.a.a.a.g {
	
	private CarManagerActivity activity;
	
	CarListLoadCallback(CarManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Throwable e) {
		// The Throwable overload still posts message 0, so the empty view reflects whatever cars
		// are currently held, then hides the progress layout.
		activity.emptyHandler.sendEmptyMessage(0);
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public void a() {
	}

	@Override
	public void a(JSONObject jsonObject) {
		try {
			// A missing code or message throws and is caught below, which shows the empty view and
			// hides the progress layout.
			String code = jsonObject.getString("code");
			String message = jsonObject.getString("message");
			// The "N" test runs first, so a code containing both "N" and "E" is handled as
			// success.
			if (code.contains("N")) {
				if (jsonObject.has("data")) {
					JSONArray array = jsonObject.getJSONArray("data");
					activity.parseHandler.obtainMessage(1, array).sendToTarget();
					activity.progressLayout.setVisibility(View.GONE);
				} else {
					// Without a data key, the list is emptied and that empty state is saved, so an
					// account with no cars clears any previously stored ones.
					activity.cars.clear();
					activity.carAdapter.notifyDataSetChanged();
					CarDataDao.getInstance(activity).saveAllCars();
					activity.emptyHandler.sendEmptyMessage(0);
					activity.progressLayout.setVisibility(View.GONE);
				}
			} else if (code.equals("E03000")) {
				LoginRedirect.redirect(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
			activity.progressLayout.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			activity.emptyHandler.sendEmptyMessage(0);
			activity.progressLayout.setVisibility(View.GONE);
		}
	}
}
