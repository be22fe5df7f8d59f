/*
 * Closes the quit prompt, marks the transfer as cancelled, clears the shared quitOnBack flag and
 * finishes the activity.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

/**
 * 确认退出：停止发送并关闭页面。
 */
final class QuitConfirmListener implements View.OnClickListener {
    private MusicAlbumActivity activity;

    QuitConfirmListener(final MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.quitDialog.dismiss();
        activity.sendCancelled = true;
        // quitOnBack is static, so clearing it applies to every instance of the activity.
        MusicAlbumActivity.quitOnBack = false;
        activity.finish();
    }
}
