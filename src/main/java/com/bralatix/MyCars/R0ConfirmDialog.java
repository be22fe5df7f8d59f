/*
 * A translucent, untitled dialog whose onCreate hands its three text views to the check screen, so
 * R0Handler can attach its listeners only after calling show().
 */
package com.bralatix.MyCars;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

/** R0检测结果（可报修的故障）：故障说明、报修、取消 */
final class R0ConfirmDialog extends AlertDialog
{
	private CheckR0Activity activity;

	R0ConfirmDialog(CheckR0Activity activity, Context context)
	{
		super(context, R.style.Translucent_NoTitle);
		this.activity = activity;
	}

	/** The views reach the activity on the first show(), because onCreate runs then. */
	@Override protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// confirmTv and cancleTv become the back and close buttons once R0Handler attaches
		// R0BackClickListener and CheckDialogCloseListener to them.
		setContentView(R.layout.myinformation_dialog);
		activity.errorText = (TextView)findViewById(R.id.titleTv);
		activity.headerText = (TextView)findViewById(R.id.confirmTv);
		activity.summaryText = (TextView)findViewById(R.id.cancleTv);
	}
}
