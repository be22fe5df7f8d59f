/*
 * Removes the car at the row's position. It sends the delete URL through
 * CarManagerActivity.sendCarOperation with no new name.
 */
package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.util.ApiUrls;

/**
 * 从账号删除车辆
 */
final class DeleteClickListener implements View.OnClickListener {
    private CarListAdapter adapter;
    private int position;

    DeleteClickListener(CarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CarManagerActivity activity = this.adapter.activity;
        // position is fixed when the listener is built, so it indexes the shared cars list as it
        // stood at that moment.
        activity.sendCarOperation(ApiUrls.carDeleteUrl, activity.cars.get(this.position), null);
    }
}
