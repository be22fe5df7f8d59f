/*
 * Closes the rename dialog, reached through the owning click listener's adapter and activity,
 * without sending anything.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * 改名对话框取消
 */
final class ModifyCancelListener implements View.OnClickListener {
    private ModifyClickListener listener;

    ModifyCancelListener(ModifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        this.listener.adapter.activity.modifyDialog.dismiss();
    }
}
