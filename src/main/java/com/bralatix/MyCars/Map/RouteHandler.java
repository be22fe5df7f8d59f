/*
 * Applies a range choice sent as message 1, 2 or 3: it stores the code as the activity's
 * rangeMode, then refreshes the title and reloads the route. Other message codes go straight on to
 * Handler.
 */
package com.bralatix.MyCars.Map;

import android.os.Handler;
import android.os.Message;

/**
 * 菜单消息1到3：今日、最近3天、最近7天，切换后更新标题并重新查询轨迹。
 */
final class RouteHandler extends Handler {
    private MyrouteActivity activity;

    RouteHandler(MyrouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            case 2:
            case 3:
                activity.rangeMode = msg.what;
                activity.updateTitle();
                activity.loadRoute();
                break;
        }
        super.handleMessage(msg);
    }
}
