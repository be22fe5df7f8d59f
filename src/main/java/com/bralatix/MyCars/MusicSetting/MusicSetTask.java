/*
 * Checks whether the current car may receive music. The car must be shut down or locked, or be of
 * series 5 or 6. Its stored firmware version must also be at least MIN_MUSIC_VERSION. If both
 * hold, the send dialog opens with the four strings; otherwise a toast explains the refusal.
 * musicSettingFlag is cleared first, and the progress layout is hidden at the end in every case.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;
import android.widget.Toast;

import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.CarManager;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CarState;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

final class MusicSetTask implements Runnable {
    private MusicAlbumActivity activity;

    private String first;
    private String second;
    private String third;
    private String fourth;

    MusicSetTask(final MusicAlbumActivity activity, String first, String second, String third, String fourth) {
        this.activity = activity;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // Throws if currentCarIndex is outside the car list.
        CarData data = CarManager.getInstance().getCars().get(AppConfig.currentCarIndex);
        String version = "";
        AppConfig.musicSettingFlag = false;
        if ((data.getState() == CarState.shutdown) || (data.getState() == CarState.lock) ||
                (AppConfig.isSeries(data.getCarType(), "5")) || (AppConfig.isSeries(data.getCarType(), "6"))) {
            // The version is stored per user and looked up by the car's serial number.
            version = new UserDataPreferences(this.activity, AppConfig.userName)
                    .getVersion(CarManager.getInstance().getCars().get(AppConfig.currentCarIndex).getSn());
            try {
                // A result of zero or more means the version is equal to or newer than the
                // minimum.
                boolean flag = AppConfig.compareVersion(version, AppConfig.MIN_MUSIC_VERSION) >= 0;
                if (flag) this.activity.showSendDialog(this.first, this.second, this.third, this.fourth);
                else Toast.makeText(this.activity, this.activity.getString(R.string.version_no_support), 3000).show();
            }
            catch (Exception e) {
                // A failed comparison is only printed; no toast appears, but the progress is still
                // hidden.
                e.printStackTrace();
            }
        }
        else Toast.makeText(this.activity, R.string.mycar_status_setting_not_shutdown, Toast.LENGTH_SHORT).show();
        // Reached after every branch, including a caught error.
        this.activity.progressLayout.setVisibility(View.GONE);
    }
}
