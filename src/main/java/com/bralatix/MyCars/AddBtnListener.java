/*
 * Click handler for the add button. It shuts down Bluetooth communication and the current car's
 * monitoring, then opens CarManagerActivity with request code 0. MyCarsFragment.onActivityResult
 * uses the result of that request to rebuild or reselect cars.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.util.AppConfig;

final class AddBtnListener implements View.OnClickListener {
    private MyCarsFragment fragment;

    AddBtnListener(MyCarsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // 添加车按钮监听
    @Override
    public final void onClick(View v) {
        // 停止蓝牙通信
        if (AppConfig.bluetoothSupported) {
            BleManager.getInstance().disconnect();
            BleManager.getInstance().close();
            // The bound check skips stopMonitoring when carViews is empty, for example when no car
            // exists and currentIndex is 0.
            if (this.fragment.currentIndex < this.fragment.carViews.size()) {
                this.fragment.carViews.get(this.fragment.currentIndex)
                        .stopMonitoring();
            }
        }
        this.fragment.startActivityForResult(new Intent(
                this.fragment.getActivity(), CarManagerActivity.class), 0);
    }

}
