/*
 * A translucent, untitled one-button dialog for the check screen. Its onCreate passes the layout's
 * title and confirm views to the activity as repairText and summaryText, and these stay unset
 * until the first show().
 */
package com.bralatix.MyCars;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

/** 检测结果（提示）：说明和一个确定按钮 */
final class RepairDialog extends AlertDialog
{
	private CheckActivity activity;

	RepairDialog(CheckActivity activity, Context context)
	{
		super(context, R.style.Translucent_NoTitle);
		this.activity = activity;
	}

	/** The views reach the activity on the first show(), because onCreate runs then. */
	@Override protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_dialog_confirm);
		activity.repairText = (TextView)findViewById(R.id.titleTv);
		activity.summaryText = (TextView)findViewById(R.id.confirmTv);
	}
}
