/*
 * Applies the check screen's updates. CheckTask sends message 1 with counts 0 to 100 and then
 * message 2. Message 2 reads errorCode and resultCode from the activity, marks the ten icons and
 * may open one of two dialogs. Message 3 resets the ring. Message 4 starts a check. The handler
 * shares currentLayout, checkStep and the dialog text views with the activity.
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
 * 检测界面的handler：1 进度（arg1 = 0..100），2 检测结束，3 复位，4 带着已知结果进入时直接开始检测
 */
final class CheckHandler extends Handler
{
	private CheckActivity activity;

	CheckHandler(CheckActivity activity)
	{
		this.activity = activity;
	}

	@Override public final void handleMessage(Message msg)
	{
		if(msg.what == 1)
		{
			// The count shows in the ring and the highlight walks over the ten rows.
			activity.circleText.setText(String.valueOf(msg.arg1));
			LinearLayout[] rows = rows();
			if(activity.currentLayout != null) activity.currentLayout.setBackgroundResource(R.color.white);
			// The count modulo 10 picks the row, so the highlight cycles. Count 23 lights index 3,
			// the fourth row, after the previous row is reset to white.
			activity.currentLayout = rows[msg.arg1 % rows.length];
			activity.currentLayout.setBackgroundResource(R.color.light_white);
		}
		else if(msg.what == 2)
		{
			if(activity.currentLayout != null) activity.currentLayout.setBackgroundResource(R.color.white);
			activity.circleLayout1.setVisibility(View.VISIBLE);
			activity.circleLayout2.setVisibility(View.GONE);
			activity.checkStep = 0;
			// -1: the car gave no answer, so no row is marked.
			if(activity.errorCode == -1)
			{
				Toast.makeText(activity, R.string.mycar_check_no_reply, Toast.LENGTH_SHORT).show();
				return;
			}
			// Categories 1 to 10 mark their row; 11 is a notice without a row.
			ImageView[] icons = icons();
			// An icon shows the error image only when its 1-based position equals resultCode.
			// resultCode 3 marks the third row, while 11 or 0 leaves all ten marked ok.
			for(int i = 0; i < icons.length; i++)
			{
				icons[i].setVisibility(View.VISIBLE);
				icons[i].setImageResource(activity.resultCode == i + 1 ? R.drawable.myinformation_check_error : R.drawable.myinformation_check_ok);
			}
			if(1 <= activity.resultCode && activity.resultCode <= 10)
			{
				// show() has to come first. The dialog's onCreate, which runs on the first show,
				// is what assigns statusText and hintText, so the listeners below need those views
				// to exist.
				activity.checkingDialog.show();
				activity.checkingDialog.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				activity.showErrorMessage();
				// statusText returns the result to the caller and closes the screen. hintText only
				// dismisses the dialog.
				activity.statusText.setOnClickListener(new BackClickListener(activity));
				activity.hintText.setOnClickListener(new CheckDialogCloseListener(activity.checkingDialog));
			}
			else if(activity.resultCode == 11)
			{
				activity.repairDialog.show();
				activity.repairDialog.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				activity.showErrorMessage();
				activity.summaryText.setOnClickListener(new CheckDialogCloseListener(activity.repairDialog));
			}
		}
		else if(msg.what == 3)
		{
			// Resets only the count text, the ring layouts and checkStep. Row highlights and
			// result icons keep their last state.
			activity.checkStep = 0;
			activity.circleText.setText("0");
			activity.circleLayout1.setVisibility(View.VISIBLE);
			activity.circleLayout2.setVisibility(View.GONE);
		}
		else if(msg.what == 4)
		{
			activity.startCheck();
		}
	}

	private LinearLayout[] rows()
	{
		// The array order sets which row each count modulo 10 lights. The array is rebuilt on
		// every message.
		return new LinearLayout[] { activity.checkLayout1, activity.checkLayout2, activity.checkLayout3, activity.checkLayout4, activity.checkLayout5,
				activity.checkLayout6, activity.checkLayout7, activity.checkLayout8, activity.checkLayout9, activity.checkLayout10 };
	}

	private ImageView[] icons()
	{
		return new ImageView[] { activity.checkIcon1, activity.checkIcon2, activity.checkIcon3, activity.checkIcon4, activity.checkIcon5,
				activity.checkIcon6, activity.checkIcon7, activity.checkIcon8, activity.checkIcon9, activity.checkIcon10 };
	}
}
