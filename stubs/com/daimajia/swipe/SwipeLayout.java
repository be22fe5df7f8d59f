// Stands in for AndroidSwipeLayout's SwipeLayout (daimajia, served only as an AAR): a plain frame that keeps its settings.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
	private boolean swipeEnabled = true;
	private h showMode = h.a;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** setSwipeEnabled */
	public void a(boolean enabled) {
		swipeEnabled = enabled;
	}

	/** setShowMode */
	public void a(h mode) {
		showMode = mode;
	}
}
