/*
 * Draws a grid of oval lights in two blocks of columns with an empty column between them, and
 * reports taps. On finger-up, each cell whose rectangle holds the point is passed as (column, row)
 * to the LightClickListener. Colours are kept row-major in lightColors. resetColors, setColors and
 * setLightColor change them and redraw. onSizeChanged derives the cell geometry that onDraw and
 * onTouchEvent share.
 */
package com.bralatix.MyView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rocomo.R;

/**
 * 炫彩灯自定义view，可点击单个灯光
 *
 */
public class BrightLightsView extends View {

    private int defaultColor;
    /**
     * One colour per cell at index columnCount * row + column; the length is fixed at
     * construction.
     */
    private int[] lightColors;

    private Context context;

    private int width, height;
    private int columnCount;
    private int rowCount;

    /**
     * cellWidth is the dot width in pixels and the unit of all cell geometry; cellHeight is the
     * gap above each row, measured in that unit.
     */
    private float cellWidth;
    private float cellHeight;

    private Paint paint;
    private LightClickListener listener;

    public BrightLightsView(Context context) {
        this(context, null);
    }

    public BrightLightsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrightLightsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Attribute order differs from BrightLightsPreView: 0 is rowCount, 1 is columnCount. Only
        // attributes present in XML are visited, so the row and column defaults are set before the loop.
        rowCount = 7;
        columnCount = 6;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, com.bralatix.ble.Styleable.BrightLightsView, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {

                case 0:
                    rowCount = a.getInt(attr, 7);
                    break;

                case 1:
                    columnCount = a.getInt(attr, 6);
                    break;

                case 2:
                    // If the XML sets no colour, defaultColor keeps the int default 0.
                    defaultColor = a.getColor(attr, this.context.getResources().getColor(R.color.bright_lights_gray));
                    break;
            }
        }
        // Sized after the attributes are read, so the array matches the XML row and column counts.
        lightColors = new int[columnCount * rowCount];
        for (int i = 0; i < lightColors.length; i++) {
            lightColors[i] = defaultColor;
        }

        a.recycle();

        paint = new Paint();
        paint.setColor(defaultColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Across, each column has a 1.7-unit pitch: a 0.7 gap, then a 1-unit dot. Columns from
     * columnCount / 2 on shift one more pitch, leaving the middle empty. With 6 columns, column 2
     * spans 4.1–5.1 units and column 3 spans 7.5–8.5. Down, each row is a cellHeight gap above a
     * 1-unit dot.
     */
    private RectF getCellRect(int column, int row) {
        RectF rect = null;
        if (column < (columnCount / 2)) {
            rect = new RectF((column * 1.7f + 0.7f) * cellWidth, (row * (cellHeight + 1) + cellHeight) * cellWidth,
                    (column + 1) * 1.7f * cellWidth, (row + 1) * (cellHeight + 1) * cellWidth);
        } else {
            rect = new RectF(((column + 1) * 1.7f + 0.7f) * cellWidth, (row * (cellHeight + 1) + cellHeight) * cellWidth,
                    ((column + 1) * 1.7f + 1 + 0.7f) * cellWidth, (row + 1) * (cellHeight + 1) * cellWidth);
        }
        return rect;
    }

    public void setLightColor(int column, int row, int color) {
        // column must be below columnCount and row below rowCount; a larger column writes a
        // different cell, and an index past the end throws.
        lightColors[columnCount * row + column] = color;
        this.invalidate();
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public void resetColors() {

        for (int i = 0; i < lightColors.length; i++) {
            lightColors[i] = defaultColor;
        }

        this.invalidate();
    }

    public void setOnLightClickListener(LightClickListener listenerParam) {
        this.listener = listenerParam;
    }

    public int[] getColors() {
        // Returns the stored array itself, so writes to it change the colours but appear only
        // after the next invalidate.
        return lightColors;
    }

    public void setColors(int[] colors) {

        // Arrays of other lengths are ignored; a matching one is copied element by element, so the
        // caller keeps its own array.
        if (colors.length == lightColors.length) {

        } else
            return;

        if (colors.length <= 0)
            return;

        for (int i = 0; i < lightColors.length; i++) {
            lightColors[i] = colors[i];
        }
        this.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float currentX = event.getX(), currentY = event.getY();

        switch (event.getAction()) {
            // Hits are tested only on ACTION_UP, against the same rectangles onDraw paints.
            case MotionEvent.ACTION_UP:

                for (int i = 0; i < rowCount; i++) {
                    for (int j = 0; j < columnCount; j++) {
                        RectF rect = getCellRect(j, i);
                        if (rect.contains(currentX, currentY)) {
                            if (listener != null) {
                                listener.onLightClick(j, i);
                            }
                        }
                    }
                }
                break;

        }

        // Returning true for every event, ACTION_DOWN included, keeps the gesture coming until
        // ACTION_UP.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rect = null;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                paint.setColor(lightColors[columnCount * i + j]);
                rect = getCellRect(j, i);

                canvas.drawOval(rect, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Passing the width spec for both dimensions makes the height measure like the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        // The width holds columnCount + 1 pitches of 1.7 plus a trailing 0.7; w = 600 with 6
        // columns gives 600 / 12.6 ≈ 47.6 px.
        cellWidth = (float) width / ((1.7f * (columnCount + 1) + 0.7f));
        // The height in units, minus one unit per row, is split into rowCount + 1 gaps; a square
        // 600 px view with 7 rows gives (12.6 - 7) / 8 = 0.7, the same gap as across.
        cellHeight = ((float) height / cellWidth - rowCount) / (rowCount + 1);

    }
}
