/*
 * Builds a dialog with the Translucent_NoTitle style and the myinformation_dialog layout, showing
 * a fixed number string in the dialcolor colour above call and no labels. The two label views are
 * stored in the owning ForgetPasswordActivity's confirmText and cancelText fields, which stay
 * unset until onCreate runs.
 */
package com.bralatix.login;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

public final class CallPhoneDialog extends AlertDialog {

	private ForgetPasswordActivity activity;
	private TextView titleView;

	public CallPhoneDialog(ForgetPasswordActivity act, Context context) {
		super(context, R.style.Translucent_NoTitle);
		activity = act;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.myinformation_dialog);
		titleView = (TextView) this.findViewById(R.id.titleTv);
		activity.confirmText = (TextView) this.findViewById(R.id.confirmTv);
		activity.cancelText = (TextView) this.findViewById(R.id.cancleTv);
		titleView.setText("    4000-0000-00    ");
		titleView.setTextColor(activity.getResources().getColor(R.color.dialcolor));
		
		activity.confirmText.setText(activity.getString(R.string.src_call));
		activity.cancelText.setText(activity.getString(R.string.no));
		
	}
}
