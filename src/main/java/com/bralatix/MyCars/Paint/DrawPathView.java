/*
 * Keeps a drawn route twice, as a Path for display and as a JSON array of [x,y] points. play()
 * starts a worker thread that walks consecutive point pairs, hands each segment's scaled length to
 * the subclass's step(), marks the current point and sleeps between steps. stop() only clears the
 * playing flag. A run that ends by itself is reported to stopHandler.
 */
package com.bralatix.MyCars.Paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 绘图路线（点坐标px）的画板与回放：回放时每200ms前进一个点，这一段按比例1:scale
 * 折成实际距离（1px在1:1时为1mm）交给step()；走完后给stopHandler发消息。
 */
abstract class DrawPathView extends View {
	private static final long STEP_MS = 200;

	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Path path = new Path();
	final JSONArray points = new JSONArray();
	private final Handler stopHandler;
	private int scale = 10;
	private volatile boolean playing = false;
	private volatile Thread worker;
	/**
	 * A value of -1 means no point is marked; during a run it holds the index of the current
	 * segment's end point.
	 */
	private int step = -1;

	DrawPathView(Context context, Handler stopHandler) {
		super(context);
		this.stopHandler = stopHandler;
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeWidth(6);
		pathPaint.setColor(Color.BLUE);
		markPaint.setColor(Color.RED);
	}

	/** Adds a point to the figure. */
	final void addPoint(float x, float y) {
		// The first point starts the path with moveTo, and each later point draws a line from the
		// previous one.
		if (points.length() == 0) {
			path.moveTo(x, y);
		} else {
			path.lineTo(x, y);
		}
		JSONArray point = new JSONArray();
		try {
			point.put((double) x);
			point.put((double) y);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		points.put(point);
		postInvalidate();
	}

	/** Loads a figure given as [[x,y],...]; bad text leaves the figure empty. */
	final void loadPoints(String drawCommand) {
		// An entry that fails to parse stops the loop and is printed; the points added before it
		// stay.
		try {
			JSONArray array = new JSONArray(drawCommand);
			for (int i = 0; i < array.length(); i++) {
				addPoint((float) array.getJSONArray(i).getDouble(0), (float) array.getJSONArray(i).getDouble(1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void setScale(int scale) {
		this.scale = scale;
	}

	final boolean isPlaying() {
		return playing;
	}

	/** Plays the figure from its first point on a worker thread. */
	final void play() {
		// A run needs at least two points, which make one segment, and no run already in progress.
		if (playing || points.length() < 2) {
			return;
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The loop ends when stop() clears playing or when a newer run has replaced
					// worker. The check only runs between sleeps, so a stop takes effect within
					// one STEP_MS.
					for (int i = 1; playing && worker == Thread.currentThread() && i < points.length(); i++) {
						step = i;
						JSONArray from = points.getJSONArray(i - 1);
						JSONArray to = points.getJSONArray(i);
						double pixels = Math.hypot(to.getDouble(0) - from.getDouble(0), to.getDouble(1) - from.getDouble(1));
						// The length is pixels × scale / 10, rounded. For example, a 30-by-40
						// pixel segment is 50 px, so scale 10 gives 50 and scale 25 gives 125.
						step((int) Math.round(pixels * scale / 10.0));
						postInvalidate();
						Thread.sleep(STEP_MS);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A run replaced by a newer one leaves the marker and the flags to that newer run.
				if (worker != Thread.currentThread()) {
					return;
				}
				step = -1;
				postInvalidate();
				// playing is still true only when the loop ran out of points. So stopHandler gets
				// message 0 for a run that finished, but not after stop().
				if (playing) {
					playing = false;
					stopHandler.sendEmptyMessage(0);
				}
			}
		});
		// worker is set before the thread starts, or the thread's first loop check would fail and
		// it would exit at once.
		worker = thread;
		playing = true;
		thread.start();
	}

	public final void stop() {
		playing = false;
	}

	/** Sends one step of the given length in centimetres to the car. */
	abstract void step(int centimeters);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(path, pathPaint);
		// step is copied once so that the bounds check and the lookup use the same value while the
		// worker changes it.
		int current = step;
		if (current >= 0 && current < points.length()) {
			try {
				canvas.drawCircle((float) points.getJSONArray(current).getDouble(0),
						(float) points.getJSONArray(current).getDouble(1), 12, markPaint);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
