/*
 * A service that gives bound clients no binder, since onBind returns null; MainActivity stops it
 * before exiting. Its constructor caches CarManager's instance and AppConfig.userData.
 * onStartCommand hands START_STICKY to the superclass as the flags argument and returns the
 * superclass's result.
 */
package com.bralatix.fragment;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bralatix.MyCars.CarManager;
import com.bralatix.javaBean.UserData;
import com.bralatix.util.AppConfig;

public class TrackingService extends Service {

    private CarManager mCarManager;
    private UserData userData;

    public TrackingService() {
        mCarManager = CarManager.getInstance();
        userData = AppConfig.userData;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    // 服务开启
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
