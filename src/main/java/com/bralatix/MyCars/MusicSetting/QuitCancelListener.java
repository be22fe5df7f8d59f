/*
 * Closes the quit prompt only; sendCancelled and quitOnBack keep their current values, so the
 * transfer state does not change.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

/**
 * 取消退出：只关闭对话框，发送继续。
 */
final class QuitCancelListener implements View.OnClickListener {
    private MusicAlbumActivity activity;

    QuitCancelListener(final MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.quitDialog.dismiss();
    }
}
