/*
 * Passes every motion event it receives to the wrapped RelativeLayout's own onTouchEvent, and
 * always reports the event as consumed.
 */
package com.bralatix.Share;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bralatix.util.MotionListener;

final class TouchForwardListener implements MotionListener
{
	private RelativeLayout layout;

	TouchForwardListener(RelativeLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(MotionEvent event)
	{
		this.layout.onTouchEvent(event);
		return true;
	}
}
