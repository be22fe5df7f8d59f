/*
 * Shows a translucent, untitled dialog with a scrollable title and confirm and cancel views.
 * Clicks on those views go to the public listener field through ConfirmClickListener and
 * CancelClickListener. Neither click dismisses the dialog, so the callback must close it. The
 * views are looked up only in onCreate.
 */
package com.bralatix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.rocomo.R;

/**
 * 简单的弹出确认对话框，带有标题和两个按钮， 处理CONFIRM和CANCEL事件时，由传入的DialogCallback回调执行
 * 
 */
public final class ConfirmDialog extends Dialog {


    /**
     * This field is read at click time, so it may be set before or after the dialog is shown.
     */
    public DialogCallback listener;
    public TextView       titleView;
    public TextView       confirmView;
    public TextView       cancelView;

    public ConfirmDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.myinformation_dialog);
        setCanceledOnTouchOutside(false);


        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
        confirmView = (TextView) findViewById(R.id.confirmTv);
        cancelView = (TextView) findViewById(R.id.cancleTv);

        confirmView.setOnClickListener(new ConfirmClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));


    }

    /**
     * titleView stays null until onCreate runs, so calling this before the dialog is first created
     * throws NullPointerException.
     */
    @Override
    public final void setTitle(final int title) {
        titleView.setText(title);
    }

}
