/*
 * Only clears the activity's connecting flag. The reaction is left to whatever watches that flag.
 */
package com.bralatix.MyCars;

/**
 * 连接车辆20秒超时：结束ActivateWaitTask的等待，未连上时由它报告连接失败
 */
final class ConnectTimeoutTask implements Runnable {
    private ActivateActivity activity;

    ConnectTimeoutTask(ActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.connecting = false;
    }
}
