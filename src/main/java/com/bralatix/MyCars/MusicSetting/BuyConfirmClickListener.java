/*
 * Runs when a purchase is confirmed. If a user token exists, it posts a buy request for the row's
 * album id and lets BuyResultCallback handle the reply. The dialog is dismissed in every case.
 */
package com.bralatix.MyCars.MusicSetting;

import com.loopj.android.http.RequestParams;
import android.view.View;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;

import org.json.JSONObject;

final class BuyConfirmClickListener implements View.OnClickListener {
    private BuyClickListener parent;

    BuyConfirmClickListener(final BuyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final View view) {
        // With no token, nothing is sent and the dialog simply closes.
        if (AppConfig.userToken != null) {
            final DeviceInfo localDeviceInfo = new DeviceInfo();
            RequestParams params = new RequestParams();
            JSONObject data = new JSONObject();
            try {
                // The token sent is the user token with the device id appended, passed through
                // CryptoUtil.encrypt.
                params.put("token", CryptoUtil.encrypt(new StringBuilder().append(AppConfig.userToken).append(DeviceInfo.getDeviceId()).toString()));
                data.put("carMusicPackageId", this.parent.adapter.items.get(this.parent.position).getAlbumId());
                params.put("data", data.toString());
                HttpClient.post(ApiUrls.BUY_MUSIC_PACKAGE, params, new BuyResultCallback(this.parent.adapter, this.parent.position));
            }
            catch (Exception ex2) {
                // A failure while building or posting the request is only printed; the dialog
                // still closes below.
                ex2.printStackTrace();
            }
        }
        this.parent.adapter.buyDialog.dismiss();
    }
}
