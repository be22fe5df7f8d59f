/*
 * When the update button is clicked, opens the activity's updateUrl with an ACTION_VIEW intent,
 * which lets Android pick the app, then dismisses the update dialog.
 */
package com.bralatix.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenUpdateListener implements View.OnClickListener {
    private MainHandler handler;

    OpenUpdateListener(MainHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        Uri uri = Uri.parse(handler.activity.updateUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        handler.activity.startActivity(intent);
        handler.activity.updateDialog.dismiss();
    }
}
