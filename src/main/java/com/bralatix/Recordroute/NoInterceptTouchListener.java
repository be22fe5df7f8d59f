/*
 * Touch listener on the routes detail screen that lets its scrollView intercept touch events again
 * and consumes each touch.
 */
package com.bralatix.Recordroute;

import android.view.MotionEvent;
import android.view.View;

final class NoInterceptTouchListener implements View.OnTouchListener {
	private RoutesDetailActivity activity;
	
	NoInterceptTouchListener(RoutesDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		activity.scrollView.requestDisallowInterceptTouchEvent(false);
		// Returning true marks the event as handled, so the touched view's own onTouchEvent is not
		// called.
		return true;
	}
	
}
