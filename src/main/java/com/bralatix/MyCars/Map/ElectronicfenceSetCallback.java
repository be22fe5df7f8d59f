/*
 * Handles the server reply to setting or removing an electronic fence, chosen by the isSetting
 * flag given at construction. On success it updates the current car's range-lock fields, the fence
 * drawing, the drag view and the lock text. Each of the three overrides dismisses the shared
 * loading dialog.
 */
package com.bralatix.MyCars.Map;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

import org.json.JSONObject;

final class ElectronicfenceSetCallback extends com.a.a.a.g {
    private ElectronicfenceActivity activity;
    /**
     * true means the request set a fence, false that it removed one; only the constructor assigns
     * it.
     */
    private boolean isSetting = false;

    ElectronicfenceSetCallback(ElectronicfenceActivity act, boolean isSet) {
        this.activity = act;
        this.isSetting = isSet;
    }

    @Override
    public final void a(Throwable arg0) {

        CommonUtils.dismissDialog();
        (new StringBuilder(" onFailure").append(arg0.toString())).toString();
        Toast.makeText(activity, activity.getString(R.string.src_setelefail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a() {
        super.a();
        CommonUtils.dismissDialog();
        activity.lockButton.setClickable(true);
    }

    @Override
    public final void a(JSONObject response) {

        CommonUtils.dismissDialog();
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            // A reply with any other code only dismisses the dialog: no toast and no state change.
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                if (isSetting) {
                    activity.redrawFence();
                    // The car record is chosen by AppConfig.currentCarIndex, so it must still
                    // point at the car the fence request was for; fenceRange is copied into that
                    // record as its lock range.
                    activity.cars.get(AppConfig.currentCarIndex).setIsRangeLock("1");
                    activity.cars.get(AppConfig.currentCarIndex).setLockRange(activity.fenceRange);
                    Toast.makeText(activity, activity.getString(R.string.src_setelesuccess), Toast.LENGTH_SHORT).show();
                    activity.dragScaleView.setVisibility(View.GONE);
                    activity.isLocked = true;
                    activity.updateLockText();
                } else if (!isSetting) {
                    activity.isLocked = false;
                    Toast.makeText(activity, activity.getString(R.string.src_removeelesuccess), Toast.LENGTH_SHORT).show();
                    activity.cars.get(AppConfig.currentCarIndex).setIsRangeLock("0");
                    activity.dragScaleView.setVisibility(View.VISIBLE);
                    activity.clearMap();
                    activity.showLocationMarker(activity.centerPoint);
                    activity.updateLockText();
                }
            }

        }
        catch (Exception e)
        {
            // Errors such as a missing code key end here without a message; the dialog was already
            // dismissed above.
            CommonUtils.dismissDialog();
        }
    }

}
