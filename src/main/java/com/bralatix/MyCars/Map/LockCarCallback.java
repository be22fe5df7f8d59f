/*
 * Handles the reply to a lock or unlock request for the current car, reading the activity's
 * isLocked to know which of the two was sent. Success flips isLocked, the car record's isLock flag
 * and the lock button label. Each override dismisses the loading dialog.
 */
package com.bralatix.MyCars.Map;

import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

import org.json.JSONObject;

/**
 *车锁数据回调
 */
final class LockCarCallback extends com.a.a.a.g {
    private FindCarActivity activity;

    LockCarCallback(FindCarActivity act) {
        this.activity=act;
    }

    @Override
    public final void a(Throwable arg0) {

        CommonUtils.dismissDialog();
        // isLocked still holds the state from before the request: false means a lock was
        // attempted, true an unlock.
        if (!activity.isLocked) {
            Toast.makeText(activity, activity.getString(R.string.src_lockcarfail),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.src_unlockcarfail),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void a() {
        CommonUtils.dismissDialog();
    }

    @Override
    public final void a(JSONObject response) {
        CommonUtils.dismissDialog();
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            // The server message is shown for every reply that parses, whether or not it
            // succeeded.
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            if (!code.equals(AppConfig.SUCCESS_CODE)) {
                return;
            } else if (!activity.isLocked) {
                activity.isLocked = true;
                activity.cars.get(AppConfig.currentCarIndex).setIsLock("1");
                activity.lockButton.setText(activity.getString(R.string.src_unlockcar));
                Toast.makeText(activity,activity.getString(R.string.src_lockcarsuccess), Toast.LENGTH_SHORT).show();
            } else {
                activity.isLocked = false;
                activity.cars.get(AppConfig.currentCarIndex).setIsLock("0");
                activity.lockButton.setText(activity.getString(R.string.src_lock));
                Toast.makeText(activity,activity.getString(R.string.src_unlocksuccess), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            CommonUtils.dismissDialog();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
