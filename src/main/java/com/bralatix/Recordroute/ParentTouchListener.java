/*
 * Touch listener that lets the activity's scroll view intercept touch events again, and consumes
 * every event it receives by returning true.
 */
package com.bralatix.Recordroute;

import android.view.MotionEvent;
import android.view.View;

/***
 * 
 * 父层的触摸滑动时的监听器
 * 
 */
final class ParentTouchListener implements View.OnTouchListener {
	private RouteFinishDetailActivity activity;

	ParentTouchListener(RouteFinishDetailActivity routeFinishDetailActivity) {
		activity = routeFinishDetailActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.scrollView.requestDisallowInterceptTouchEvent(false);
		return true;
	}
}
