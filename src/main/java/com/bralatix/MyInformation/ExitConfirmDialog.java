/*
 * Builds a translucent, untitled dialog from myinformation_dialog with a two-line title built from
 * two strings. Its confirm and cancel views are not kept here. They are stored in fields of the
 * ConfigActivity passed in.
 */
package com.bralatix.MyInformation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

/**
* 退出及确认对话框
*/
public final class ExitConfirmDialog extends Dialog {
	private ConfigActivity activity = null;
	private TextView titleView;

	public ExitConfirmDialog(ConfigActivity activity, Context context) {
		super(context, R.style.Translucent_NoTitle);
		this.activity = activity;
	}

	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.myinformation_dialog);
		titleView = (TextView) findViewById(R.id.titleTv);
		// These ConfigActivity fields stay unset until this dialog's onCreate has run.
		activity.confirmTextView = (TextView) findViewById(R.id.confirmTv);
		activity.cancelTextView = (TextView) findViewById(R.id.cancleTv);
		titleView.setText(activity.getString(R.string.myinformation_config_exit_title_1)
						+ "\n" + activity.getString(R.string.myinformation_config_exit_title_2));
	}
}
