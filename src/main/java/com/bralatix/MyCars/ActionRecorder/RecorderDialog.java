/*
 * Dialog in the Translucent_NoTitle style that asks for an action name. onCreate exposes its name
 * field as activity.actionNameEdit. Confirm dismisses the dialog and calls
 * ActionRecorderActivity.uploadAction; cancel only dismisses.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rocomo.R;

/**
 * 给录好的动作命名：确认后上传，取消则放弃。
 */
final class RecorderDialog extends AlertDialog implements View.OnClickListener {
    private ActionRecorderActivity activity;
    private TextView confirmView;

    RecorderDialog(ActionRecorderActivity activity, Context context) {
        super(context, R.style.Translucent_NoTitle);
        this.activity = activity;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycar_input_dialog);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the name field.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ((TextView) findViewById(R.id.titleTv)).setText(activity.getString(R.string.mycar_action_name));
        // Set only when the dialog is first shown, because onCreate runs then.
        activity.actionNameEdit = (EditText) findViewById(R.id.nameEt);
        confirmView = (TextView) findViewById(R.id.confirmTv);
        confirmView.setOnClickListener(this);
        findViewById(R.id.cancleTv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog closes whichever button was tapped.
        dismiss();
        if (v == confirmView) {
            ActionRecorderActivity.uploadAction(activity);
        }
    }
}
