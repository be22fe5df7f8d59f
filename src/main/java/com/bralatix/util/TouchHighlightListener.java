/*
 * Tints a view light grey on press and clears it to transparent on release or any other non-move
 * action; MOVE keeps the pressed colour.
 */
package com.bralatix.util;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class TouchHighlightListener implements View.OnTouchListener
{
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{	
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			v.setBackgroundColor(Color.parseColor("#e5e6e7"));
		}
		else if(event.getAction() == MotionEvent.ACTION_UP) 
		{
			v.setBackgroundColor(Color.parseColor("#00ffffff"));
		}
		else if(event.getAction() == MotionEvent.ACTION_MOVE) 
		{
			// 移动时保持按下的颜色
		}
		else
		{
			v.setBackgroundColor(Color.parseColor("#00ffffff"));
		}
		// Returning false leaves the event unconsumed, so click listeners on the view still fire.
		return false;
	}

}
