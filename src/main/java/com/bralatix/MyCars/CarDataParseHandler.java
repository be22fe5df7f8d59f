/*
 * Turns a JSON array of car records into CarData objects for CarManagerActivity. Message 1
 * rebuilds loadedCars from the array and compares it with the current cars list to decide whether
 * to flag a change. When updateMainFlag is set, it also replaces cars, saves them through
 * CarDataDao, binds a fresh CarListAdapter and asks emptyHandler to refresh the empty view.
 * Message 5 instead reloads cars through CarDataDao and rebinds the list.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;

import com.bralatix.database.CarDataDao;
import com.bralatix.util.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 解析车辆信息并更新
 *
 */
final class CarDataParseHandler extends Handler {
	
	private CarManagerActivity activity;
	
	CarDataParseHandler(CarManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// For message 1, obj must be a JSONArray, and each element becomes one CarData in array
		// order.
		if (message.what == 1) {
			JSONArray array = (JSONArray) message.obj;
			// loadedCars is rebuilt from scratch, so entries from an earlier response never
			// linger.
			activity.loadedCars.clear();
			for (int i = 0; i < array.length(); i++) {
				CarData data = new CarData();
				// A key missing from a record leaves the CarData default in place, except for the
				// fields below whose else branches set a value explicitly.
				try {
					if (array.getJSONObject(i).has("sn")) {
						data.setSn(array.getJSONObject(i).getString(
								"sn"));
					}
					if (array.getJSONObject(i).has("bleName")) {
						data.setBleName(array.getJSONObject(i).getString(
								"bleName"));
					}
					if (array.getJSONObject(i).has("carType")) {
						data.setCarType(array.getJSONObject(i).getString(
								"carType"));
					}
					if (array.getJSONObject(i).has("userCarId")) {
						data.setUserCarId(array.getJSONObject(i).getString(
								"userCarId"));
					}
					if (array.getJSONObject(i).has("carName")) {
						data.setCarName(array.getJSONObject(i).getString(
								"carName"));
					}
					if (array.getJSONObject(i).has("carTypeName")) {
						data.setCarTypeName(array.getJSONObject(i).getString(
								"carTypeName"));
					}
					if (array.getJSONObject(i).has("connectType")) {
						data.setConnectType(array.getJSONObject(i).getString(
								"connectType"));
					}
					if (array.getJSONObject(i).has("isLock")) {
						data.setIsLock(array.getJSONObject(i).getString("isLock"));
					}
					if (array.getJSONObject(i).has("warningType")) {
						data.setWarningType(array.getJSONObject(i).getString("warningType"));
					}
					if (array.getJSONObject(i).has("userId")) {
						data.setUserId(array.getJSONObject(i).getString("userId"));
					}
					if (array.getJSONObject(i).has("lockRange")) {
						data.setLockRange(array.getJSONObject(i).getString("lockRange"));
					}
					if (array.getJSONObject(i).has("isRangeLock")) {
						data.setIsRangeLock(array.getJSONObject(i).getString("isRangeLock"));
					}
					if (array.getJSONObject(i).has("mileageRanking")) {
						data.setMileageRanking(array.getJSONObject(i).getString("mileageRanking"));
					}else{
						data.setMileageRanking(null);
					}
					if (array.getJSONObject(i).has("weekMileageRanking")) {
						data.setWeekMileageRanking(array.getJSONObject(i).getString("weekMileageRanking"));
					}else{
						data.setWeekMileageRanking(null);
					}
					if (array.getJSONObject(i).has("isCarOwner")) {
						data.setIsCarOwner(array.getJSONObject(i).getString("isCarOwner"));
					}else{
						data.setIsCarOwner(null);
					}
					// A missing batteryType falls back to "4" and a missing maxSpeed to 0, so
					// every fully parsed car has a value for both.
					if (array.getJSONObject(i).has("batteryType")) {
						data.setBatteryType(array.getJSONObject(i).getString("batteryType"));
					} else {
						data.setBatteryType("4");
					}

					if (array.getJSONObject(i).has("maxSpeed")) {
						data.setSpeedMax(array.getJSONObject(i).getInt("maxSpeed"));
					} else {
						data.setSpeedMax(0);
					}

				} catch (JSONException e) {
					// A JSONException stops filling the current record, but the partly filled
					// CarData is still added to loadedCars below.
					e.printStackTrace();
				}

				activity.loadedCars.add(data);
			}
			boolean canUpdate = false;
			// markCarListChanged runs when AppConfig.forceRefreshCars is set, and the flag is
			// cleared so it applies once. Otherwise it runs only when the list lengths differ or
			// some position differs in userCarId, carName or speedMax.
			if(!AppConfig.forceRefreshCars){
				// The comparison is positional, so the same cars in a different order count as a
				// change: cars [A, B] against loaded [B, A] sets canUpdate at i = 0.
				if (activity.cars.size() == activity.loadedCars.size()) {
					for (int i = 0; i < activity.cars.size(); i++) {
						if (activity.cars.get(i).getUserCarId()
								.equals(activity.loadedCars.get(i).getUserCarId()) && activity.cars.get(i)
								.getCarName().equals(activity.loadedCars.get(i).getCarName()) && activity.cars
								.get(i).getSpeedMax() == activity.loadedCars.get(i).getSpeedMax()) {
						} else {
							canUpdate = true;
							break;
						}
					}
				} else {
					canUpdate = true;
				}
			}
			else{
				AppConfig.forceRefreshCars = false;
				canUpdate = true;
			}
			if (canUpdate) {
				activity.markCarListChanged();
			}
			// Without updateMainFlag, loadedCars is parsed and compared, but cars, the database
			// and the list view are left as they were.
			if (activity.updateMainFlag) {
				activity.cars.clear();
				for (CarData carData : activity.loadedCars) {
					activity.cars.add(carData);
				}
				CarDataDao.getInstance(activity).saveAllCars();
				activity.carAdapter = new CarListAdapter(activity);
				activity.carListView.setAdapter(activity.carAdapter);
				// This message goes out after cars is refilled, so CarListEmptyHandler's size
				// check sees the new list.
				activity.emptyHandler.sendEmptyMessage(0);
			}
		} else if (message.what == 5) {
			// Message 5 ignores network data and rebuilds the list from what CarDataDao loads.
			CarDataDao.getInstance(activity).loadCars();
			activity.carAdapter = new CarListAdapter(activity);
			activity.carListView.setAdapter(activity.carAdapter);
		}
	}

}
