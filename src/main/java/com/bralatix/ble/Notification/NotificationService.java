package com.bralatix.ble.Notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service that LoadActivity starts once; isRunning tells whether it runs.
 */
public class NotificationService extends Service {
    public static boolean isRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
