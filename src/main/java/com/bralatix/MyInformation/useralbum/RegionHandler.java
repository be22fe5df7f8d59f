/*
 * Turns a region-picker message into one profile update. Any other message code is ignored, the
 * country is fixed to 86, and the three codes come from the message's data bundle before the
 * activity saves them.
 */
package com.bralatix.MyInformation.useralbum;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区选定（CityPickerPopup 的消息 333）：保存为中国（86）的省、市、区编号
 */
final class RegionHandler extends Handler {
    private UserInfoActivity activity;

    RegionHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != 333)
            return;
        JSONObject data = new JSONObject();
        try {
            data.put("country", "86");
            // A missing code gives null, and JSONObject.put with a null value removes the key
            // instead of storing it.
            data.put("province", msg.getData().getString("provinceCode"));
            data.put("city", msg.getData().getString("cityCode"));
            data.put("area", msg.getData().getString("areaCode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.save(data);
    }
}
