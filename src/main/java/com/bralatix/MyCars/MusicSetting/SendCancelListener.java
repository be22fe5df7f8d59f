/*
 * Closes the prompt held in the activity's quitDialog field and leaves both send flags untouched,
 * so nothing starts.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

/**
 * 取消发送：只关闭对话框。
 */
final class SendCancelListener implements View.OnClickListener {
    private MusicAlbumActivity activity;

    SendCancelListener(final MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.quitDialog.dismiss();
    }
}
