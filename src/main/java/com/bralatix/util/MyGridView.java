package com.bralatix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A GridView that shows all its rows inside a list item and hands touches on its blank area
 * (no cell under the finger) to a MotionListener.
 */
public class MyGridView extends GridView
{
	private MotionListener touchForwardListener;

	public MyGridView(Context context)
	{
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public final void setTouchForwardListener(MotionListener listener)
	{
		this.touchForwardListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (touchForwardListener != null
				&& pointToPosition((int) event.getX(), (int) event.getY()) == AdapterView.INVALID_POSITION)
		{
			return touchForwardListener.onTouch(event);
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
