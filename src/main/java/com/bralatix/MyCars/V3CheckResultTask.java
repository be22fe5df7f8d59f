/*
 * Runs on the UI thread once the fault code has been read. It resets readStep, swaps the circle
 * layouts back, then marks six rows from errorType and opens a result dialog.
 */
package com.bralatix.MyCars;

import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.rocomo.R;

/**
 * 故障码读完后（界面线程）：标出出错的一行并显示说明
 */
final class V3CheckResultTask implements Runnable
{
	private CheckV3Activity activity;

	V3CheckResultTask(CheckV3Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void run()
	{
		// readStep is reset before the early return below, so even a no-answer result leaves it at
		// 0.
		activity.readStep = 0;
		activity.circleLayout1.setVisibility(View.VISIBLE);
		activity.circleLayout2.setVisibility(View.GONE);
		// -1: the car gave no answer, so no row is marked.
		if(activity.errorNum == -1)
		{
			Toast.makeText(activity, R.string.mycar_check_no_reply, Toast.LENGTH_SHORT).show();
			return;
		}
		// errorType n marks row n.
		ImageView[] icons = { activity.checkIcon1, activity.checkIcon2, activity.checkIcon3, activity.checkIcon4, activity.checkIcon5, activity.checkIcon6 };
		for(int i = 0; i < icons.length; i++)
		{
			icons[i].setVisibility(View.VISIBLE);
			// errorType 0 matches no row, so all six show OK; errorType 6 marks the last row and
			// takes the notice branch below.
			icons[i].setImageResource(activity.errorType == i + 1 ? R.drawable.myinformation_check_error : R.drawable.myinformation_check_ok);
		}
		if(activity.errorType == 6)
		{
			// Codes 25 and 38 are notices; showErrorText writes them to the one-button dialog.
			activity.failDialog.show();
			activity.failDialog.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			activity.showErrorText();
			activity.retryButton.setOnClickListener(new CheckDialogCloseListener(activity.failDialog));
		}
		else if(activity.errorType != 0)
		{
			activity.quitDialog.show();
			activity.quitDialog.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			activity.showErrorText();
			activity.confirmButton.setOnClickListener(new V3BackClickListener(activity));
			activity.cancelButton.setOnClickListener(new CloseDialogClickListener(activity));
		}
	}
}
