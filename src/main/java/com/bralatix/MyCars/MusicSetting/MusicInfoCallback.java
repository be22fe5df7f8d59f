/*
 * Handles a music info reply. On the success code it shows musicName in songNameText and loads the
 * image from the image field. Other codes and network failures change nothing.
 */
package com.bralatix.MyCars.MusicSetting;

import com.bralatix.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class MusicInfoCallback extends com.a.a.a.g {
    private MusicAlbumActivity activity;

    MusicInfoCallback(final MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(JSONObject jsonObject) {
        try {
            String result = jsonObject.getString("code");
            // The value is not kept, but a reply without message throws JSONException, so nothing
            // is shown.
            jsonObject.getString("message");
            if (result.equals(AppConfig.SUCCESS_CODE)) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                this.activity.songNameText.setText(dataObject.getString("musicName"));
                this.activity.loadAlbumImage(dataObject.getString("image"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void a(Throwable localThrowable) {
    }
}
