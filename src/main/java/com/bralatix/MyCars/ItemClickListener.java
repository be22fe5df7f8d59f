/*
 * A click on a car row returns result 1 to the caller and closes CarManagerActivity. The result
 * carries this row's position and the activity's updateMainFlag under the key "updataMainFlag".
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

/**
 * 选中车辆：返回我的车页面并切换到这辆车
 */
final class ItemClickListener implements View.OnClickListener {
    private CarListAdapter adapter;
    /**
     * Fixed when the listener is made, so each listener reports its own row.
     */
    private int position;

    ItemClickListener(CarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CarManagerActivity activity = this.adapter.activity;
        Intent intent = new Intent();
        intent.putExtra("updataMainFlag", activity.updateMainFlag);
        intent.putExtra("position", this.position);
        activity.setResult(1, intent);
        activity.finish();
    }
}
