/*
 * Stores the picked date in the activity field and label that match msg.what; any other what value
 * changes nothing. msg.obj must be a String.
 */
package com.bralatix.MyCars.Map;

import android.os.Handler;
import android.os.Message;

/**
 * 收到弹窗选定的日期：what 0为结束日期，1为开始日期。
 */
final class DateHandler extends Handler {
    private SelectTimeActivity activity;

    DateHandler(SelectTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        String date = (String) msg.obj;
        if (msg.what == 0) {
            activity.endDate = date;
            activity.endTimeText.setText(date);
        } else if (msg.what == 1) {
            activity.startDate = date;
            activity.startTimeText.setText(date);
        }
        super.handleMessage(msg);
    }
}
