/*
 * Receiver registered by MyCarsFragment for AppConfig.carUpdateAction. On that action, it queues
 * message 1 so CarListHandler builds car views again, and it posts IndexedName(1, "") on the
 * default EventBus.
 */
package com.bralatix.MyCars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.model.indexed.IndexedName;
import com.bralatix.util.AppConfig;

import de.greenrobot.event.EventBus;

// 车辆更新广播接收器
final class MyCarsReceiver extends BroadcastReceiver {
    private MyCarsFragment fragment;

    MyCarsReceiver(MyCarsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppConfig.carUpdateAction)) {
            this.fragment.handler.sendEmptyMessage(1);
            EventBus.getDefault().post(new IndexedName(1, ""));
        }
    }
}
