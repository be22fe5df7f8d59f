/*
 * Forwards every change of the mute switch to changeDisturb with the new checked state. It fires
 * for setChecked calls that change the state as well as for user taps.
 */
package com.bralatix.club;

import android.widget.CompoundButton;

final class DisturbCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private ClubDetailActivity activity;

    DisturbCheckedListener(ClubDetailActivity paramClubDetailActivity) {
        this.activity = paramClubDetailActivity;
    }

    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        this.activity.changeDisturb(paramBoolean);
    }
}
