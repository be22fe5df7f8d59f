/*
 * A view that draws one path with one paint, both supplied from outside through setPaintAndPath.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class MyCarBatteryView extends View
{
	private Paint paint = new Paint();
	private Path path = new Path();
	public MyCarBatteryView(Context context)
	{
		super(context);
	}
	public MyCarBatteryView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public MyCarBatteryView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.drawPath(path, paint);
	}
	/**
	 * Keeps the given objects themselves; postInvalidate lets callers on any thread request the
	 * redraw.
	 */
	public final void setPaintAndPath(Paint paint, Path path)
	{
		this.paint = paint;
		this.path = path;
		this.postInvalidate();
	}

}
