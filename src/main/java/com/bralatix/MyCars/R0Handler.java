/*
 * Drives the R0 self-check screen on the UI thread from messages posted by the checking thread.
 * Message 1 shows the count and moves a highlight over eight rows. Message 2 clears the highlight,
 * marks the row matching resultCode, and opens either the one-button notice or the repair dialog.
 * Message 4 starts a check.
 */
package com.bralatix.MyCars;

import android.view.ViewGroup;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rocomo.R;

/**
 * R0自检的handler：1 进度（arg1 = 0..100），2 检测结束，4 带着已知结果进入时直接开始检测
 */
final class R0Handler extends Handler
{
	private CheckR0Activity activity;

	R0Handler(CheckR0Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void handleMessage(Message msg)
	{
		if(msg.what == 1)
		{
			// The count shows in the ring and the highlight walks over the rows.
			activity.circleText.setText(String.valueOf(msg.arg1));
			LinearLayout[] rows = { activity.checkRow1, activity.checkRow2, activity.checkRow3, activity.checkRow4, activity.checkRow5, activity.checkRow6, activity.checkRow7, activity.checkRow8 };
			// The previous row is reset first so that only one row is highlighted at a time.
			if(activity.activeRow != null) activity.activeRow.setBackgroundResource(R.color.white);
			// The highlight cycles by count modulo 8: count 10 lands on index 2, the third row,
			// and count 100 on index 4.
			activity.activeRow = rows[msg.arg1 % rows.length];
			activity.activeRow.setBackgroundResource(R.color.light_white);
		}
		else if(msg.what == 2)
		{
			if(activity.activeRow != null) activity.activeRow.setBackgroundResource(R.color.white);
			activity.circleLayout1.setVisibility(View.VISIBLE);
			activity.circleLayout2.setVisibility(View.GONE);
			// -1: the car gave no answer, so no row is marked.
			if(activity.errorCode == -1)
			{
				Toast.makeText(activity, R.string.mycar_check_no_reply, Toast.LENGTH_SHORT).show();
				return;
			}
			// Result code n marks row n.
			ImageView[] icons = { activity.checkIcon1, activity.checkIcon2, activity.checkIcon3, activity.checkIcon4, activity.checkIcon5, activity.checkIcon6, activity.checkIcon7, activity.checkIcon8 };
			for(int i = 0; i < icons.length; i++)
			{
				icons[i].setVisibility(View.VISIBLE);
				// resultCode 0 matches no row, so all eight show OK; resultCode 3 marks only the
				// third row as an error.
				icons[i].setImageResource(activity.resultCode == i + 1 ? R.drawable.myinformation_check_error : R.drawable.myinformation_check_ok);
			}
			if(activity.errorCode == 41 || activity.errorCode == 42)
			{
				// Notices: only the text and one button.
				activity.waitDialog.show();
				// show() comes first because it runs the dialog's onCreate, which sets detailText
				// and footerText; before the first show these fields are unset.
				activity.waitDialog.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				CheckR0Activity.showErrorText(activity);
				activity.footerText.setOnClickListener(new CheckDialogCloseListener(activity.waitDialog));
			}
			else if(activity.resultCode != 0)
			{
				// Any other non-zero resultCode opens the repair dialog, where headerText closes
				// the screen and summaryText only closes the dialog.
				activity.confirmDialog.show();
				activity.confirmDialog.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				CheckR0Activity.showErrorText(activity);
				activity.headerText.setOnClickListener(new R0BackClickListener(activity));
				activity.summaryText.setOnClickListener(new CheckDialogCloseListener(activity.confirmDialog));
			}
		}
		else if(msg.what == 4)
		{
			activity.startCheck();
		}
	}
}
