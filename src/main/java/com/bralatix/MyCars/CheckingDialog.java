/*
 * Fault dialog with the translucent no-title style. It hands its title, confirm and cancel text
 * views to the activity as errorText, statusText and hintText, where CheckHandler then attaches
 * their click listeners.
 */
package com.bralatix.MyCars;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

/** 检测结果（可报修的故障）：故障说明、报修、取消 */
final class CheckingDialog extends AlertDialog
{
	private CheckActivity activity;

	CheckingDialog(CheckActivity activity, Context context)
	{
		super(context, R.style.Translucent_NoTitle);
		this.activity = activity;
	}

	/** The views reach the activity on the first show(), because onCreate runs then. */
	@Override protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_dialog);
		activity.errorText = (TextView)findViewById(R.id.titleTv);
		activity.statusText = (TextView)findViewById(R.id.confirmTv);
		activity.hintText = (TextView)findViewById(R.id.cancleTv);
	}
}
