/*
 * Lock confirmation dialog: it sets its title text and hands its confirm and cancel views to
 * FindCarActivity.
 */
package com.bralatix.MyCars.Map;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

/**
 * 锁车确认对话框：两个选项交给activity（确认、取消）。
 * optionOne and optionTwo are assigned only in onCreate, which runs on the first show().
 */
final class LockDialog extends AlertDialog {
    private FindCarActivity activity;

    LockDialog(FindCarActivity activity, Context context) {
        super(context, R.style.Translucent_NoTitle);
        this.activity = activity;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as L6ConfirmDialog, but here titleTv holds the lock reminder text.
        setContentView(R.layout.myinformation_dialog);
        ((TextView) findViewById(R.id.titleTv)).setText(activity.getString(R.string.src_lockcarremind));
        activity.optionOne = (TextView) findViewById(R.id.confirmTv);
        activity.optionTwo = (TextView) findViewById(R.id.cancleTv);
    }
}
