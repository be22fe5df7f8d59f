/*
 * Draws the text twice through the TextView's own drawing. When a stroke width is set, it first
 * draws the text as an outline in one colour. It then fills the text with the caller's gradient,
 * or with the plain text colour when that gradient is null.
 */
package com.bralatix.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带描边的文字：先用渐变描边画一遍文字，再画正常文字
 */
public class SGTextView extends TextView {

    private int strokeColor;
    private float strokeWidth;
    private LinearGradient gradient;

    public SGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置描边颜色、宽度和文字渐变
     */
    public void setStrokeGradient(int color, float width, LinearGradient gradient) {
        this.strokeColor = color;
        this.strokeWidth = width;
        this.gradient = gradient;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        // A stroke width of 0, the default, skips the outline pass.
        if (strokeWidth > 0) {
            // 描边：用单色着色器覆盖文字颜色，不改TextView的颜色（改颜色会触发重绘）
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setShader(new LinearGradient(0, 0, 0, 1, strokeColor, strokeColor, Shader.TileMode.CLAMP));
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setShader(gradient);
        super.onDraw(canvas);
        // Clearing the shader leaves the shared paint without it until the next draw.
        paint.setShader(null);
    }
}
