/*
 * Back-button listener that finishes FunctionintroductionActivity, replacing the default exit
 * transition with a slide-left-in, slide-right-out animation.
 */
package com.bralatix.MyInformation;

import android.view.View;

import com.rocomo.R;

/**
 * 功能介绍页返回按钮：关闭页面
 */
final class FunctionIntroFinishClickListener implements View.OnClickListener {
	private FunctionintroductionActivity activity;
	
	FunctionIntroFinishClickListener(FunctionintroductionActivity activity2) {
		activity = activity2;
	}

	public final void onClick(View paramView) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}
}
