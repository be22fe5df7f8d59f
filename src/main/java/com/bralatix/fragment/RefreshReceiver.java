/*
 * Receives the 'shareService' broadcasts that MainActivity registers it for. When an intent
 * carries a 'refresh' extra, it calls pauseShareService, which starts sharing on the bound
 * service.
 */
package com.bralatix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class RefreshReceiver extends BroadcastReceiver {

    private MainActivity activity;

    RefreshReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle.containsKey("refresh")) {
            activity.pauseShareService();
        }

    }
}
