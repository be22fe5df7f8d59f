// Stands in for ColorPickerView's ColorPanelView (com.github.danielnilsson9, not on Maven Central).
package com.github.danielnilsson9.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** A panel filled with one colour. */
public class ColorPanelView extends View {
	private int color;

	public ColorPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(int color) {
		this.color = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(color);
	}
}
