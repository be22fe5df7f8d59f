/*
 * A touch-driven view that draws a fixed bitmap and moves a thumb bitmap along a 138-degree arc,
 * spanning 69 degrees on each side of the downward vertical around a centre above the view's top
 * edge. Touches within a band around the arc move the thumb and turn the angle into a progress
 * value through updateProgress. setProgress called from code turns the value back into an angle
 * and places the thumb. Every change of value notifies seekListener.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rocomo.R;

public class CircularSeekBarDown extends View {

	private Bitmap downBitmap, decreaseBitmap, thumbBitmap, thumbPressedBitmap;

	/**
	 * progressDelta is the thumb's angle along the arc in degrees (0 to 138). currentValue starts
	 * at -1, so a first setProgress with 0 or more always counts as a change. maxProgress is 100
	 * until resetMaxProgress sets it to 3.
	 */
	private int downWidth, downHeight, progressDelta = 0, thumbSize = 5,
			maxProgress = 100, currentValue = -1;

	/**
	 * touchSlop widens the accepted touch band by 50 pixels beyond the outer radius and below the
	 * inner radius.
	 */
	private float centerX, centerY, baseCenterX, baseCenterY, thumbX, thumbY,
			thumbLeft, thumbTop, outerRadius, innerRadius, touchSlop = 50;

	private boolean pressed = false, userChanging = false,
			drawThumb = true;

	private RectF rectF = new RectF();

	private Context context;

	private CircularSeekBarDownListener seekListener = new NoOpDownProgressListener();

	public CircularSeekBarDown(Context context) {
		super(context);
		this.context = context;
		initBitmaps();
	}

	public CircularSeekBarDown(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initBitmaps();
	}

	public CircularSeekBarDown(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initBitmaps();
	}

	/**
	 * Geometry comes from the bitmaps: the centre is half the decrease bitmap's height above the
	 * top edge, and the radius reaches the bottom of the down bitmap. With a down bitmap of 200 by
	 * 100 and a decrease height of 40, the centre is (100, -20), the radius is 120 and the thumb
	 * starts at (100, 100).
	 */
	private void initBitmaps() {
		thumbBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.mycar_control_setting_seekbar_btn);
		thumbPressedBitmap = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.mycar_control_setting_seekbar_btn);
		downBitmap = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.mycar_control_setting_seekbar_down);
		decreaseBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.mycar_control_setting_seekbar_decrease);
		downWidth = downBitmap.getWidth();
		downHeight = downBitmap.getHeight();
		centerX = downWidth / 2;
		centerY = (float) -(decreaseBitmap.getHeight() / 2.0);
		thumbSize = thumbBitmap.getHeight();
		outerRadius = (float) (downHeight + decreaseBitmap.getHeight() / 2.0);
		innerRadius = outerRadius - thumbSize;
		baseCenterX = centerX;
		baseCenterY = downHeight;
		thumbX = baseCenterX;
		thumbY = baseCenterY;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(downBitmap, 0, 0, null);
		if (drawThumb) {
			// The thumb is centred on (thumbX, thumbY) using the larger of the two thumb bitmaps,
			// so the normal and pressed images sit at the same spot.
			int thumbWidth = thumbBitmap.getWidth() >= thumbPressedBitmap.getWidth()
					? thumbBitmap.getWidth() : thumbPressedBitmap.getWidth();
			thumbLeft = thumbX - thumbWidth / 2;
			int thumbHeight = thumbBitmap.getHeight() >= thumbPressedBitmap.getHeight()
					? thumbBitmap.getHeight() : thumbPressedBitmap.getHeight();
			thumbTop = thumbY - thumbHeight / 2;
			if (pressed) {
				canvas.drawBitmap(thumbPressedBitmap, thumbLeft, thumbTop, null);
			} else {
				canvas.drawBitmap(thumbBitmap, thumbLeft, thumbTop, null);
			}
		}
		super.onDraw(canvas);
	}

	/**
	 * Scales the angle to maxProgress: 69 degrees with a maximum of 100 gives 50. userChanging
	 * makes setProgress store the value and notify without moving the thumb again.
	 */
	private void updateProgress(int progress) {
		this.progressDelta = progress;
		float percent = this.progressDelta / 138f * 100;
		float progressRealValue = percent / 100f * (float) maxProgress;
		int progressPercentage = Math.round(percent);
		userChanging = true;
		this.setProgress(Math.round(progressRealValue));
		userChanging = false;
	}

	public final void setSeekListener(CircularSeekBarDownListener seekListener) {
		this.seekListener = seekListener;
	}

	public final void resetMaxProgress() {
		this.maxProgress = 3;
	}

	public final int getProgress() {
		return this.currentValue;
	}

	public final void setProgress(int value) {
		int tempValue;
		// Setting the same value does nothing, not even the listener call.
		if (this.currentValue != value) {
			this.currentValue = value;

			if (!userChanging) {
				// Integer maths turns the value into degrees: 50 of 100 gives 69, which puts the
				// thumb straight below the centre. 1 of 3 gives 100/3=33, then 33*138/100=45
				// degrees. updateProgress then calls back in with the same value, which returns at
				// once.
				tempValue = this.currentValue * 100 / maxProgress * 138 / 100;

				this.updateProgress(tempValue);
				this.thumbX = (float) (centerX + outerRadius
						* Math.sin((tempValue - 69) * Math.PI / 180));
				this.thumbY = (float) (centerY + outerRadius
						* Math.cos((tempValue - 69) * Math.PI / 180));
				this.invalidate();
			}

			seekListener.onDownProgress(this);
			// Reset so that the next call from code moves the thumb again.
			userChanging = false;


		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float eventX = event.getX();
		float eventY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.handleTouch(eventX, eventY, false);
			break;
		case MotionEvent.ACTION_UP:
			this.handleTouch(eventX, eventY, true);
			break;
		case MotionEvent.ACTION_MOVE:
			this.handleTouch(eventX, eventY, false);
			break;

		default:
			break;
		}
		// Always consumes the event so the view keeps getting the gesture's later moves.
		return true;
	}

	private void handleTouch(float eventX, float eventY, boolean up) {
		float distance = (float) Math.sqrt(Math.pow(eventX - centerX, 2)
				+ Math.pow(eventY - centerY, 2));
		if (distance < outerRadius + touchSlop
				&& distance > innerRadius - touchSlop && !up) {
			// atan2 of (dx, dy) measures the angle from the downward vertical, positive toward the
			// right.
			double angle = Math.atan2(eventX - centerX, eventY - centerY);
			// only touches within 69 degrees (in radians) of the vertical axis move the thumb
			if (angle <= 1.2042771838760873 && angle >= -1.2042771838760873) {
				// Turns the same direction into a standard angle, so the cos/sin below put the
				// thumb at the point setProgress would compute. The progress is the angle in
				// degrees plus 69: a touch straight below the centre gives 69, which is 50 of 100.
				double radianTemp = Math.atan2(eventX - centerX, centerY - eventY)
						- (Math.PI / 2);
				pressed = true;
				thumbX = (float) (centerX + outerRadius * Math.cos(radianTemp));
				thumbY = (float) (centerY + outerRadius * Math.sin(radianTemp));
				updateProgress(Math.round((float) Math.toDegrees(Math.atan2(eventX
						- centerX, eventY - centerY))
						+ 69));
				this.invalidate();
			}
		} else {
			// Lifting the finger or leaving the band only releases the thumb; the progress is
			// kept.
			pressed = false;
			this.invalidate();
			return;
		}
	}
}
