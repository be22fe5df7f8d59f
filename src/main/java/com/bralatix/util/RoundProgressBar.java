/*
 * Draws a light grey full circle with a blue arc over it, starting at twelve o'clock, whose sweep
 * is progress divided by max of 360 degrees. The setters store the value and call postInvalidate,
 * so the redraw runs on the UI thread.
 */
package com.bralatix.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress goes from 0 to max. setProgress may be
 * called from any thread.
 */
public class RoundProgressBar extends View {

    private Paint paint = new Paint();
    private RectF oval = new RectF();
    private int max = 100;
    /**
     * Volatile so that onDraw sees a value written from another thread.
     */
    private volatile float progress = 0.0F;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ringWidth = Math.max(4.0F, Math.min(getWidth(), getHeight()) / 20.0F);
        float radius = Math.min(getWidth(), getHeight()) / 2.0F - ringWidth;
        float centreX = getWidth() / 2.0F;
        float centreY = getHeight() / 2.0F;
        paint.setStrokeWidth(ringWidth);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(centreX, centreY, radius, paint);
        oval.set(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
        paint.setColor(Color.rgb(0x2E, 0x9C, 0xF0));
        // Progress above max draws a full circle, and a max of 0 or less draws no arc. For
        // example, progress 25 of 100 sweeps 90 degrees, ending at three o'clock.
        float sweep = max > 0 ? 360.0F * Math.min(progress, max) / max : 0.0F;
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
