/*
 * Holds one text match as its start index in the searched string plus the text taken, as built by
 * the CommonUtils extract methods. It also carries static helpers. Two of them show a centered
 * custom toast for mode codes 13 and 14; they share one Toast field, so a new toast cancels the
 * one still showing. The third attaches a TouchHighlightListener to a view.
 */
package com.bralatix.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rocomo.R;

public final class TextMatch
{

	private String text;
	private int start;

	public TextMatch(int start, String text)
	{
		this.start = start;
		this.text = text;
	}

	public final String getText()
	{
		return text;
	}

	public final int getStart()
	{
		return start;
	}
	private static Toast toast;
	/**
	 * 模式切换提示
	 * @param act
	 * @param what 13 或 14，其他值不提示
	 */
	public static void showModelChangeToast(Activity act , byte what){
		if(what == 13 || what == 14){
			LayoutInflater inflater = act.getLayoutInflater();
			View toastView = inflater.inflate(R.layout.toast_l6_model_change, (ViewGroup) act.findViewById(R.id.toast_ly));
			TextView text_one = (TextView) toastView.findViewById(R.id.text_one);
			toastView.findViewById(R.id.text_two);
			if(what == 13){
				// Codes 13 and 14 pick different texts; this variant sets only the first line,
				// while showModelChangeToastWithHint also fills text_two with a hint.
				text_one.setText(act.getString(R.string.l6_trans_to_bldc_in_lively));
			}else if(what == 14){
				text_one.setText((act.getString(R.string.l6_trans_to_foc_in_lively)));
			}
			if(toast != null){
				toast.cancel();
			}
			toast = new Toast(act.getApplicationContext());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(toastView);
			toast.show();
		}
	}
	/**
	 * 模式切换提示，带说明文字
	 * @param act
	 * @param what 13 或 14，其他值不提示
	 */
	public static void showModelChangeToastWithHint(Activity act , byte what){
		if(what == 13 || what == 14){
			LayoutInflater inflater = act.getLayoutInflater();
			View toastView = inflater.inflate(R.layout.toast_l6_model_change, (ViewGroup) act.findViewById(R.id.toast_ly));
			TextView text_one = (TextView) toastView.findViewById(R.id.text_one);
			TextView text_two = (TextView) toastView.findViewById(R.id.text_two);
			if(what == 13){
				text_one.setText((act.getString(R.string.l6_trans_to_bldc)));
				text_two.setText((act.getString(R.string.l6_bldc_hint)));
			}else if(what == 14){
				text_one.setText((act.getString(R.string.l6_trans_to_foc)));
				text_two.setText((act.getString(R.string.l6_foc_hint)));
			}
			if(toast != null){
				toast.cancel();
			}
			toast = new Toast(act.getApplicationContext());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(toastView);
			toast.show();
		}
	}
	
	public static void setTouchHighlight(View view)
	{
		// The listener returns false, so the view's own click handling still runs after the
		// highlight.
		view.setOnTouchListener(new TouchHighlightListener());
	}
}
