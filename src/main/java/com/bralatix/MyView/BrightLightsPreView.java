/*
 * Draws a square grid of coloured dots, split into two fan-shaped halves left and right of the
 * centre, and can play a sequence of frames. Each frame holds every dot's colour and a display
 * time. playFrames copies the list and schedules message 1. Each message shows the next frame,
 * invalidates and reschedules itself after that frame's time, and after the last frame it clears
 * the list and index. onDraw paints currentFrame's colours, or every dot in dotColor when no frame
 * has been set. onSizeChanged derives the centre, radius and row step from the view's size.
 */
package com.bralatix.MyView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.javaBean.FrameData;
import com.rocomo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 灯光预览
 *
 */

public class BrightLightsPreView extends View {
    /**
     * frameIndex is the next frame the handler will show; it returns to 0 when playback ends or
     * restarts.
     */
    int frameIndex = 0;
    private Context context;

    private float centerX, centerY;
    private float radius;
    /**
     * angleStep holds the radial distance between neighbouring rows in pixels, not an angle.
     */
    private float angleStep;
    private float dotSize;
    private Paint paint;
    private float columnSpacing;
    private float totalAngle;
    Handler handler;


    private int dotColor;
    private int columnCount;
    private int rowCount;

    List<FrameData> frames;

    public BrightLightsPreView(Context context) {
        this(context, null);
    }

    public BrightLightsPreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrightLightsPreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // Only attributes present in XML are visited, so the column and row defaults are set
        // before the loop.
        columnCount = 7;
        rowCount = 6;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, com.bralatix.ble.Styleable.BrightLightsPreView, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {

                case 0:
                    columnCount = a.getInt(attr, 7);
                    break;

                case 1:
                    rowCount = a.getInt(attr, 6);
                    break;

                case 2:
                    // If the XML sets no colour, dotColor keeps the int default 0.
                    dotColor = a.getColor(attr, this.context.getResources().getColor(R.color.bright_lights_gray));
                    break;
            }
        }
        a.recycle();

        dotSize = 32.0F;
        // Columns are 20 degrees apart; with 7 columns totalAngle is 120, so columns sit 60, 40,
        // 20, 0, 20, 40 and 60 degrees from the horizontal.
        columnSpacing = (float) 20;
        totalAngle = (float) 20 * (columnCount - 1);

        paint = new Paint();
        paint.setColor(dotColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Built without a Looper, the Handler uses the constructing thread's looper, normally the
        // UI thread, so handleMessage can call invalidate directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:

                        if (frames.size() > frameIndex) {
                            FrameData frame = frames.get(frameIndex++);
                            // A null entry ends the chain: nothing is shown or rescheduled, and
                            // frames keeps its list.
                            if (frame != null) {
                                BrightLightsPreView.this.currentFrame = frame;
                                BrightLightsPreView.this.invalidate();

                                // getFrameTime is scaled by 1000 to milliseconds and truncated by
                                // the long cast; a frame time of 2 gives 2000 ms.
                                sendEmptyMessageDelayed(1, (long) (frame.getFrameTime() * 1000));
                            }
                        } else {
                            frameIndex = 0;
                            removeMessages(1);

                            // currentFrame is not cleared, so the last frame stays on screen after
                            // playback ends.
                            BrightLightsPreView.this.frames = null;
                            BrightLightsPreView.this.invalidate();

                        }
                        break;
                }
            }
        };
    }

    FrameData currentFrame;

    public void playFrames(List<FrameData> passByFrames) {
        // Removing pending message 1 first keeps an earlier playback from advancing the new one's
        // frameIndex.
        handler.removeMessages(1);
        // Copying keeps playback independent of later changes to the caller's list and lets the
        // handler null this field at the end.
        frames = new ArrayList<FrameData>();
        frames.addAll(passByFrames);

        frameIndex = 0;

        // passByFrames must hold at least one frame, since get(0) throws on an empty list.
        currentFrame = frames.get(frameIndex);
        handler.sendEmptyMessageDelayed(1, (long) (currentFrame.getFrameTime() * 1000));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // Both dimensions use the width size and the spec modes are ignored, so the view is square
        // and width-driven.
        setMeasuredDimension(widthSpecSize, widthSpecSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = (float) w / 2;
        centerY = (float) h / 2;
        // radius leaves 40 px on each side; w = 600 gives 260.
        radius = (w - 80.0F) / 2;
        // The inner 40% of the radius stays empty and the outer 60% is split into rowCount / 2 - 1
        // steps; w = 600 and 6 rows give 156 / 2 = 78. rowCount must be 4 or more for a positive
        // divisor.
        angleStep = (radius * (float) 0.6) / (rowCount / 2 - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] lightColors = null;

        if (currentFrame != null) {
            lightColors = currentFrame.getLightsData();

        } else {

            // With no frame set, a full grid of dotColor is built so the idle layout is drawn.
            lightColors = new int[columnCount * rowCount];
            for (int i = 0; i < lightColors.length; i++) {
                lightColors[i] = dotColor;
            }
        }

        // A colour array of any length other than columnCount * rowCount draws nothing.
        if (lightColors.length != columnCount * rowCount)
            return;

        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                // Colours are column-major: a column's rowCount entries are contiguous, so with 6
                // rows, row 2 of column 1 reads index 2 + 6 = 8.
                paint.setColor(lightColors[rowIndex + rowCount * columnIndex]);

                // With 7 columns, column 0 gets |60 - 0| = 60 degrees and column 3 gets 0,
                // converted to radians.
                double angle = Math.abs(totalAngle / 2 - columnIndex * columnSpacing) * Math.PI / 180;
                float r;

                // First-half rows count outward in reverse; with w = 600 and 6 rows, rows 0, 1, 2
                // get r = 260, 182, 104 and rows 3, 4, 5 get 104, 182, 260.
                if (rowIndex < (rowCount / 2)) {
                    r = radius * (1 - (float) 0.6) + ((rowCount / 2 - 1) - rowIndex) * angleStep;
                } else {
                    r = radius * (1 - (float) 0.6) + (rowIndex - rowCount / 2) * angleStep;
                }

                RectF rect = null;

                // First-half rows go left of the centre and the rest right. Columns below
                // columnCount / 2 go above and the rest below, so the middle column lies on the
                // horizontal. With w = 600, row 0 column 0 centres at x = 300 - 260 cos 60° = 170
                // and y = 300 - 260 sin 60° ≈ 75, inside a 32 px oval.
                if (rowIndex < rowCount / 2) {

                    if (columnIndex < (columnCount / 2)) {
                        float left = centerX - (float) (r * Math.cos(angle)) - dotSize / 2;
                        float top = centerY - (float) (r * Math.sin(angle)) - dotSize / 2;
                        float right = centerX - (float) (r * Math.cos(angle)) + dotSize / 2;
                        float bottom = centerY - (float) (r * Math.sin(angle)) + dotSize / 2;
                        rect = new RectF(left, top, right, bottom);

                    } else {
                        float left = centerX - (float) (r * Math.cos(angle)) - dotSize / 2;
                        float top = centerY + (float) (r * Math.sin(angle)) - dotSize / 2;
                        float right = centerX - (float) (r * Math.cos(angle)) + dotSize / 2;
                        float bottom = centerY + (float) (r * Math.sin(angle)) + dotSize / 2;
                        rect = new RectF(left, top, right, bottom);

                    }
                } else {
                    if (columnIndex < (columnCount / 2)) {
                        float left = centerX + (float) (r * Math.cos(angle) - dotSize / 2);
                        float top = centerY - (float) (r * Math.sin(angle)) - dotSize / 2;
                        float right = centerX + (float) (r * Math.cos(angle)) + dotSize / 2;
                        float bottom = centerY - (float) (r * Math.sin(angle)) + dotSize / 2;
                        rect = new RectF(left, top, right, bottom);
                    } else {
                        float left = centerX + (float) (r * Math.cos(angle)) - dotSize / 2;
                        float top = centerY + (float) (r * Math.sin(angle)) - dotSize / 2;
                        float right = centerX + (float) (r * Math.cos(angle)) + dotSize / 2;
                        float bottom = centerY + (float) (r * Math.sin(angle)) + dotSize / 2;
                        rect = new RectF(left, top, right, bottom);
                    }
                }

                canvas.drawOval(rect, paint);
            }
        }
    }
}
