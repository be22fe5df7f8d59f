/*
 * A translucent, untitled one-button dialog whose onCreate hands its title and confirm views to
 * the check screen as detailText and footerText.
 */
package com.bralatix.MyCars;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

/** R0检测结果（提示）：说明和一个确定按钮 */
final class R0WaitDialog extends AlertDialog
{
	private CheckR0Activity activity;

	R0WaitDialog(CheckR0Activity activity, Context context)
	{
		super(context, R.style.Translucent_NoTitle);
		this.activity = activity;
	}

	/** The views reach the activity on the first show(), because onCreate runs then. */
	@Override protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// It uses the same confirm layout as RepairDialog. R0Handler attaches the close listener
		// to footerText after show().
		setContentView(R.layout.myinformation_dialog_confirm);
		activity.detailText = (TextView)findViewById(R.id.titleTv);
		activity.footerText = (TextView)findViewById(R.id.confirmTv);
	}
}
