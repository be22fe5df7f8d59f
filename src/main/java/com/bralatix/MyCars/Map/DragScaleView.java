/*
 * Draws a red outline 4 px wide, inset 20 px from each edge; a 300 x 200 view gets the rectangle
 * from (20, 20) to (280, 180).
 */
package com.bralatix.MyCars.Map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电子围栏的选框：画在地图上方的矩形，围栏范围取它四角内缩20px的位置。
 */
public class DragScaleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(20, 20, getWidth() - 20, getHeight() - 20, paint);
    }
}
