/*
 * Hands the bound ShareService to MainActivity: on connection it casts the binder to ShareBinder,
 * stores the service, starts sharing and marks the activity as bound so onDestroy will unbind.
 */
package com.bralatix.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.bralatix.Share.BackStageShare.ShareBinder;

final class ShareServiceConnection implements ServiceConnection {
    private MainActivity activity;

    ShareServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Disconnection leaves shareService and serviceBound as they were.
     */
    @Override
    public final void onServiceDisconnected(final ComponentName name) {

    }

    @Override
    public final void onServiceConnected(final ComponentName name,
                                   final IBinder service) {
        ShareBinder binder2 = (ShareBinder) service;

        activity.shareService = binder2.getService();
        activity.shareService.startSharing();
        activity.serviceBound = true;
    }
}
