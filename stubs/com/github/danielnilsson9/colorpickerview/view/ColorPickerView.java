// Stands in for ColorPickerView (com.github.danielnilsson9, not on Maven Central).
package com.github.danielnilsson9.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue (across) by brightness (down) plane at full saturation; a touch picks the colour under
 * the finger and reports it to the listener.
 */
public class ColorPickerView extends View {
	private static final int STEPS = 36;
	private final Paint paint = new Paint();
	private int color = Color.RED;
	private b listener;

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(b listener) {
		this.listener = listener;
	}

	public int a() {
		return color;
	}

	private int colorAt(float x, float y) {
		float hue = 360f * Math.max(0f, Math.min(x, getWidth() - 1)) / Math.max(1, getWidth());
		float value = 1f - Math.max(0f, Math.min(y, getHeight() - 1)) / Math.max(1, getHeight());
		return Color.HSVToColor(new float[] {hue, 1f, value});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		color = colorAt(event.getX(), event.getY());
		if (listener != null) {
			listener.a(color);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() / (float) STEPS;
		float h = getHeight() / (float) STEPS;
		for (int i = 0; i < STEPS; i++) {
			for (int j = 0; j < STEPS; j++) {
				paint.setColor(colorAt(i * w, j * h));
				canvas.drawRect(i * w, j * h, (i + 1) * w, (j + 1) * h, paint);
			}
		}
	}
}
