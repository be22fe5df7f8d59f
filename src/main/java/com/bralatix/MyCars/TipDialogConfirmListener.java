/*
 * Dismisses the activation screen's dialog on click. It reads activity.dialog at click time, so it
 * closes whichever dialog is held there then.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * 提示对话框确定：关闭对话框
 */
final class TipDialogConfirmListener implements View.OnClickListener {
    private ActivateActivity activity;

    TipDialogConfirmListener(ActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
