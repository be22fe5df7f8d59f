/*
 * Reacts to a newly selected car page. It records the index globally and in preferences, tears
 * down Bluetooth for the neighbouring cars, starts a scan and monitoring for the selected one, and
 * refreshes the name and model header. Only onPageSelected does any work; both scroll callbacks
 * are empty.
 */
package com.bralatix.MyCars;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.model.indexed.IndexedName;
import com.bralatix.util.AppConfig;

import de.greenrobot.event.EventBus;

final class CarPageChangeListener implements ViewPager.OnPageChangeListener {
    private MyCarsFragment fragment;

    CarPageChangeListener(MyCarsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The pager position is used directly as an index into both carViews and carList, which
        // are built in the same order.
        this.fragment.currentIndex = position;

        AppConfig.currentCarIndex = this.fragment.currentIndex;
        EventBus.getDefault().post(new IndexedName(1, ""));
        this.fragment.bluetoothHelper.saveCarNum();

        // With Bluetooth support, the neighbouring pages are stopped, and the link is disconnected
        // and closed before the new car's scan starts. For example, selecting page 2 of 4 stops
        // views 1 and 3 and leaves view 0 alone.
        if (AppConfig.bluetoothSupported) {
            // 停止上一辆车和下一辆车的监听
            if (this.fragment.currentIndex - 1 >= 0) {
                this.fragment.carViews.get(this.fragment.currentIndex - 1)
                .stopMonitoring();
            }
            if (this.fragment.currentIndex + 1 < this.fragment.carViews
            .size()) {
                this.fragment.carViews.get(this.fragment.currentIndex + 1)
                .stopMonitoring();
            }
            // 断开所有设备连接
            BleManager.getInstance().disconnect();
            BleManager.getInstance().close();

            // 扫描可连接设备
            this.fragment.carViews.get(this.fragment.currentIndex)
            .startBluetoothScan();
        }

        // Monitoring starts even when Bluetooth is unsupported, since this call sits outside the
        // support check.
        this.fragment.carViews.get(this.fragment.currentIndex)
        .startMonitoring();

        if (this.fragment.carList.get(this.fragment.currentIndex)
                .getCarName() != null) {
            this.fragment.carNameText.setText(this.fragment.carList.get(
                    this.fragment.currentIndex).getCarName());
        } else {
            this.fragment.carNameText.setText("");
        }

        // Same model-text rule as in CarListHandler: the car type name if present, otherwise the
        // serial through showModelName, and a fixed code when the serial is null.
        if (TextUtils.isEmpty(this.fragment.carList.get(
                this.fragment.currentIndex).getCarTypeName())) {
            if (this.fragment.carList.get(this.fragment.currentIndex)
                    .getSn() != null) {
                this.fragment.showModelName(this.fragment.carList.get(
                        this.fragment.currentIndex).getSn());

            } else {
                this.fragment.showModelName("aa");
            }
        } else {
            this.fragment.modelText.setText(this.fragment.carList.get(
                    this.fragment.currentIndex).getCarTypeName());
        }
    }
}
