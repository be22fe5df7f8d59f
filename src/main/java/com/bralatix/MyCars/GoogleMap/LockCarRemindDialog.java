/*
 * Shows a lock-reminder dialog built from the myinformation_dialog layout. Its onCreate hands the
 * layout's confirm and cancel text views to the activity's confirmView and cancelView. Those
 * fields stay unset until the dialog is first created by show() or create(), so anything using
 * them must run after that.
 */
package com.bralatix.MyCars.GoogleMap;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

public final class LockCarRemindDialog extends AlertDialog
{

	private FindCarActivityWithGoogle activity = null;

	private TextView titleView;

	public LockCarRemindDialog(FindCarActivityWithGoogle a, Context context)
	{
		super(context, R.style.Translucent_NoTitle);
		activity = a;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_dialog);
		titleView = (TextView) findViewById(R.id.titleTv);
		activity.confirmView = (TextView) findViewById(R.id.confirmTv);
		activity.cancelView = (TextView) findViewById(R.id.cancleTv);
		titleView.setText(activity.getString(R.string.src_lockcarremind));
	}
}
