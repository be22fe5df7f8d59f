/*
 * Date picker popup built in code, with a DatePicker above a confirm button. On confirm it sends
 * one message and closes. The message's what is the type given at construction and its obj is the
 * picked date.
 */
package com.bralatix.MyCars.Map;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.rocomo.R;

import java.util.Locale;

/**
 * 日期选择弹窗：确定后把"yyyy-MM-dd"发给handler，what为0（结束日期）或1（开始日期）。
 */
final class HandlePopupWindow extends PopupWindow implements View.OnClickListener {
    private int type;
    private Handler handler;
    private DatePicker datePicker;

    HandlePopupWindow(SelectTimeActivity activity, int type, Handler handler) {
        super(activity);
        this.type = type;
        this.handler = handler;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        datePicker = new DatePicker(activity);
        layout.addView(datePicker);
        Button confirm = new Button(activity);
        confirm.setText(activity.getString(R.string.confirm));
        confirm.setOnClickListener(this);
        layout.addView(confirm);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set so that touches outside the popup can close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = type;
        // DatePicker months count from 0, hence the + 1, so month index 2 and day 7 print as
        // "-03-07". Locale.US keeps the digits ASCII.
        msg.obj = String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
                datePicker.getMonth() + 1, datePicker.getDayOfMonth());
        handler.sendMessage(msg);
        dismiss();
    }
}
