/*
 * Adds one to the tapped list position and saves it under "sex", so which 1 becomes {"sex":2}; a
 * successful save then reloads the profile.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.DialogInterface;

/**
 * 选择性别：第一项男（1），第二项女（2）
 */
final class SexChoiceListener implements DialogInterface.OnClickListener {
    private UserInfoActivity activity;

    SexChoiceListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.save("sex", which + 1);
    }
}
