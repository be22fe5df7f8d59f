/*
 * Forwards each motion event to the held RelativeLayout's onTouchEvent and returns true whatever
 * the layout returned.
 */
package com.bralatix.Share;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bralatix.util.MotionListener;

final class TouchForwardListener2 implements MotionListener
{
	private RelativeLayout layout;
	
	TouchForwardListener2(RelativeLayout layout)
	{
		super();
		this.layout = layout;
	}
	
	@Override
	public boolean onTouch(MotionEvent event)
	{
		this.layout.onTouchEvent(event);
		
		return true;
	}
}
