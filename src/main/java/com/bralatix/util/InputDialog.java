package com.bralatix.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rocomo.R;

/**
 * 输入名字的弹出框：标题、输入框、确认和取消。
 * The views are assigned in onCreate, which runs on the first show(), so set text and listeners
 * after showing.
 */
public final class InputDialog extends Dialog {
	public TextView titleView;
	public EditText editText;
	public TextView confirmView;
	public TextView cancelView;

	public InputDialog(Activity activity) {
		super(activity, R.style.Translucent_NoTitle);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycar_input_dialog);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		titleView = (TextView) findViewById(R.id.titleTv);
		editText = (EditText) findViewById(R.id.nameEt);
		confirmView = (TextView) findViewById(R.id.confirmTv);
		cancelView = (TextView) findViewById(R.id.cancleTv);
	}
}
