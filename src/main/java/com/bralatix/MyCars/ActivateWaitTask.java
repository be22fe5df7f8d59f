/*
 * Runs off the UI thread to wait for the activation device connection, then either sends the
 * activation request or reports failure through the activity's handler. While it polls, it reads
 * the activity's connection and its connecting flag, which other code changes.
 */
package com.bralatix.MyCars;

import com.bralatix.util.AppConfig;

/**
 * 激活等待任务
 */
final class ActivateWaitTask implements Runnable{
    private ActivateActivity activity;

    ActivateWaitTask(ActivateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 等待连接上设备并拿到服务
        while(!this.activity.connection.isConnected() && !this.activity.connection.isDisconnected() && this.activity.connecting
                && this.activity.connection.isServiceAvailable() && this.activity.connection.isDiscoverySucceeded()) {
            // Polls once a second. The loop ends as soon as the link connects or disconnects,
            // connecting is cleared, or either service flag turns false. An interrupt only prints
            // a trace, and polling goes on.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Every exit other than a live connection, including a cleared connecting flag, ends in
        // handler message 6.
        if(this.activity.connection.isConnected()) {
            if(AppConfig.debugMode) {
                this.activity.phoneEditText.getText().toString();
                this.activity.verificationEditText.getText().toString();
            } else {
                // 发送激活指令
                this.activity.sendActivateRequest();
            }
        } else {
         // 发送连接蓝牙失败消息
            this.activity.handler.sendEmptyMessage(6);
        }
    }
}
