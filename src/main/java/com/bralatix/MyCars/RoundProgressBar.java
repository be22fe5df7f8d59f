/*
 * A custom view that draws a ring: a circle stroked in backgroundColor, an optional centred
 * percentage text, and, in style 0, an arc in progressColor over the same bounds. Colours, sizes,
 * max, text visibility and style are read once from styled XML attributes in the constructor.
 * Centre and radius come from the view's width alone, and that one value is used for both x and y.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.ble.Styleable;

public class RoundProgressBar extends View {

    private Paint paint = new Paint();

    private int textColor;//中间进度百分比的字符串的颜色
    private float textSize;//中间进度百分比的字符串的字体
    private float roundWidth;//圆环的宽度
    private int max;//最大进度
    private boolean textVisible;//是否显示中间的进度

    private int style;
    private int backgroundColor;
    private int progressColor;

    /**
     * Attribute indices 0 to 7 follow the order of Styleable.roundProgressBar. The second argument
     * to each getter is the fallback used when the attribute is missing. recycle() releases the
     * TypedArray, so it has to come after the last read.
     */
    private RoundProgressBar(final Context ctx, AttributeSet attrs, byte b) {
        super(ctx, attrs, 0);
        TypedArray t = ctx.obtainStyledAttributes(attrs, Styleable.roundProgressBar);

        backgroundColor = t.getColor(0, Color.WHITE);
        progressColor = t.getColor(1,Color.GREEN);
        textColor   = t.getColor(3,Color.GREEN);
        textSize = t.getDimension(4,15);
        roundWidth = t.getDimension(2,5);
        max = t.getInteger(5,100);
        textVisible = t.getBoolean(6,true);
        style = t.getInt(7,0);
        t.recycle();
    }

    /**
     * This is the constructor used for XML inflation. It delegates to the private constructor,
     * whose byte parameter only gives it a distinct signature.
     */
    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth()/2; //获取圆心的x坐标
        // The radius is pulled in by half the stroke width so the ring's outer edge meets the
        // view's edge. Example: with width 200 and roundWidth 10, centre is 100 and radius is 95,
        // so the stroke spans 90 to 100 from the centre.
        int radius = (int) (centre - roundWidth/2); //圆环的半径
        paint.setColor(backgroundColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        // Sets a hairline stroke before drawing text, so the ring's thick stroke width is not
        // applied to the glyph outlines.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        int percent = (int)((float)0 / (float)max * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        if(textVisible && percent!= 0 && style == 0){
            // The text starts half its measured width left of centre. Its baseline sits half the
            // text size below centre, which roughly centres the glyphs vertically.
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize/2, paint);  //画出进度百分比
        }
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(progressColor);  //设置进度的颜色
        // The arc's bounds are the circle's bounding square, so the arc lies on top of the
        // background ring.
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
        switch (style) {
        case 0:{
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(oval, 150, 0.0F / max , false, paint);  //根据进度画圆弧
            break;
        }
        case 1:
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            break;

        default:
            break;
        }

    }
}
