/*
 * Turns a car-list reply into CarData objects in LoadActivity's cars list and then persists them
 * with CarDataDao. The Throwable override calls CarDataDao.loadCars instead. The no-argument
 * override calls activity.onCarListFinish. A reply counts as success when its code contains "N".
 * The list is cleared only when a "data" array is present, so a success without data saves
 * whatever the list already holds.
 */
package com.bralatix.login;

import com.bralatix.MyCars.CarData;
import com.bralatix.database.CarDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CarListCallback extends com.a.a.a.g {
    /**
     * Supplies the cars list that this class fills and the context passed to CarDataDao.
     */
    private LoadActivity activity;

    CarListCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Throwable error) {
        // This path parses nothing and leaves activity.cars alone; it hands recovery to
        // CarDataDao.loadCars with the activity as context.
        CarDataDao.getInstance(activity).loadCars();
    }

    @Override
    public final void a() {
        activity.onCarListFinish();
    }

    @Override
    public final void a(JSONObject response) {
        try {
            // getString throws JSONException when "code" is missing; the outer catch swallows it,
            // and the cars list is neither cleared nor saved.
            String code = response.getString("code");
            // The message value is discarded, but the call still throws when the key is absent,
            // which aborts the whole reply.
            response.getString("message");
            // This is a substring test, so any code holding an N, such as "N00000", takes the
            // success branch, and it does so before the E test is reached.
            if (code.contains("N")) {
                // 成功
                if (response.has("data")) {
                    JSONArray array = response.getJSONArray("data");
                    // The list is cleared only after getJSONArray has succeeded, so a malformed
                    // data field keeps the previous list.
                    activity.cars.clear();
                    for (int i = 0; i < array.length(); i++) {
                        CarData car = new CarData();
                        // Each key is optional, and an absent key leaves the CarData default in
                        // place, except for the four fields handled near the end.
                        try {
                            if (array.getJSONObject(i).has("sn")) {
                                car.setSn(array.getJSONObject(i).getString("sn"));
                            }

                            if (array.getJSONObject(i).has("uuid")) {
                                car.setUuid(array.getJSONObject(i).getString("uuid"));
                            }

                            if (array.getJSONObject(i).has("bleName")) {
                                car.setBleName(array.getJSONObject(i).getString("bleName"));
                            }

                            if (array.getJSONObject(i).has("carType")) {
                                car.setCarType(array.getJSONObject(i).getString("carType"));
                            }

                            if (array.getJSONObject(i).has("userCarId")) {
                                car.setUserCarId(array.getJSONObject(i).getString("userCarId"));
                            }

                            if (array.getJSONObject(i).has("carName")) {
                                car.setCarName(array.getJSONObject(i).getString("carName"));
                            }

                            if (array.getJSONObject(i).has("carTypeName")) {
                                car.setCarTypeName(array.getJSONObject(i).getString("carTypeName"));
                            }

                            if (array.getJSONObject(i).has("connectType")) {
                                car.setConnectType(array.getJSONObject(i).getString("connectType"));
                            }

                            if (array.getJSONObject(i).has("isLock")) {
                                car.setIsLock(array.getJSONObject(i).getString("isLock"));
                            }

                            if (array.getJSONObject(i).has("warningType")) {
                                car.setWarningType(array.getJSONObject(i).getString("warningType"));
                            }

                            if (array.getJSONObject(i).has("userId")) {
                                car.setUserId(array.getJSONObject(i).getString("userId"));
                            }

                            if (array.getJSONObject(i).has("lockRange")) {
                                car.setLockRange(array.getJSONObject(i).getString("lockRange"));
                            }

                            if (array.getJSONObject(i).has("isRangeLock")) {
                                car.setIsRangeLock(array.getJSONObject(i).getString("isRangeLock"));
                            }

                            // These four fields are assigned even when the key is missing: three
                            // get null and batteryType gets "4".
                            if (array.getJSONObject(i).has("mileageRanking")) {
                                car.setMileageRanking(array.getJSONObject(i).getString("mileageRanking"));
                            } else {
                                car.setMileageRanking(null);
                            }

                            if (array.getJSONObject(i).has("weekMileageRanking")) {
                                car.setWeekMileageRanking(array.getJSONObject(i).getString("weekMileageRanking"));
                            } else {
                                car.setWeekMileageRanking(null);
                            }

                            if (array.getJSONObject(i).has("isCarOwner")) {
                                car.setIsCarOwner(array.getJSONObject(i).getString("isCarOwner"));
                            } else {
                                car.setIsCarOwner(null);
                            }

                            if (array.getJSONObject(i).has("batteryType")) {
                                car.setBatteryType(array.getJSONObject(i).getString("batteryType"));
                            } else {
                                car.setBatteryType("4");
                            }

                            // maxSpeed is read with getInt, so a non-numeric value throws and is
                            // caught just below.
                            if (array.getJSONObject(i).has("maxSpeed")) {
                                car.setSpeedMax(array.getJSONObject(i).getInt("maxSpeed"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // This line runs even after a caught JSONException. Each array element
                        // therefore yields exactly one CarData, which may be only partly filled,
                        // since reading stops at the first failing field.
                        activity.cars.add(car);
                    }

                    // Saving happens only on the success branch; the E branch and outer exceptions
                    // skip it.
                    CarDataDao.getInstance(activity).saveAllCars();
                } else {
                    // A success reply without a data key still saves, and it saves the list as it
                    // already was.
                    CarDataDao.getInstance(activity).saveAllCars();
                }
            } else if (code.contains("E")) {
                // 失败
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
