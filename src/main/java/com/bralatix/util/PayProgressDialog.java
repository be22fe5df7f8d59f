/*
 * A translucent, title-less dialog that gives the caller its message and confirm views to fill in
 * and wire up.
 */
package com.bralatix.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

/**
 * 提示对话框：一段提示文字和一个确定按钮，按钮事件由调用者设置
 */
public final class PayProgressDialog extends Dialog {

    /**
     * Both views stay null until onCreate runs, which happens when the dialog is first shown, so
     * set their text and listeners after that.
     */
    public TextView messageTextView;
    public TextView confirmButton;

    public PayProgressDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_progress_dialog);
        setCanceledOnTouchOutside(false);
        messageTextView = (TextView) findViewById(R.id.messageTv);
        confirmButton = (TextView) findViewById(R.id.confirmTv);
    }
}
