/*
 * Saves the picked date through UserInfoActivity.save under the birthday key.
 */
package com.bralatix.MyInformation.useralbum;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * 选定生日，存为 yyyy-MM-dd
 */
final class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
    private UserInfoActivity activity;

    BirthdaySetListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months start at 0, hence month + 1. Locale.US keeps ASCII digits, so month
        // index 0 with day 5 ends in -01-05.
        activity.save("birthday", String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
    }
}
