/*
 * Click handler that only dismisses ClubDetailActivity's quitDialog and takes no other action.
 */
package com.bralatix.club;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    private ClubDetailActivity activity;

    DialogDismissListener(ClubDetailActivity paramClubDetailActivity) {
        this.activity = paramClubDetailActivity;
    }

    public final void onClick(View paramView) {
        this.activity.quitDialog.dismiss();
    }
}
