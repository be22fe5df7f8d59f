/*
 * Click handler for quitDialog options: it always dismisses the dialog first. Then action 1 calls
 * quitClub and action 2 calls dissolveClub; any other value only dismisses.
 */
package com.bralatix.club;

import android.view.View;

final class DialogOptionClickListener implements View.OnClickListener {
    private int action;
    private ClubDetailActivity activity;

    DialogOptionClickListener(ClubDetailActivity paramClubDetailActivity, int paramInt) {
        this.activity = paramClubDetailActivity;
        this.action = paramInt;
    }

    public final void onClick(View paramView) {
        this.activity.quitDialog.dismiss();
        if (this.action == 1)
            this.activity.quitClub();
        else if (this.action == 2)
            this.activity.dissolveClub();
    }
}
