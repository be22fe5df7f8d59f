/*
 * Lets the finger add points while no replay is running and exposes the point array for saving. It
 * also renders the view onto a white bitmap saved as a PNG, and sends replay steps through
 * PaintCallback.
 */
package com.bralatix.MyCars.Paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;

/**
 * 绘图画板：手指画出路线（不在回放时），可保存为图片和指令。
 */
final class PaintView extends DrawPathView {
	private PaintCallback callback;
	private int width, height;

	PaintView(PaintActivity activity, int width, int height, PaintCallback callback, Handler stopHandler) {
		super(activity, stopHandler);
		// Both sizes are kept at 1 or more because a bitmap cannot be created with a zero side.
		this.width = Math.max(width, 1);
		this.height = Math.max(height, 1);
		this.callback = callback;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isPlaying()) {
			// Every touch event, whether down, move or up, adds a point. Returning true keeps the
			// move events coming.
			addPoint(event.getX(), event.getY());
		}
		return true;
	}

	/** The figure as [[x,y],...]. */
	final JSONArray getDrawCommand() {
		// The live array is returned, so later touches still change what the caller holds.
		return points;
	}

	/** Saves the figure as a PNG under the app's external files. */
	final File getImageFile() throws FileNotFoundException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		draw(canvas);
		File dir = new File(Environment.getExternalStorageDirectory() + "/appfiles/");
		dir.mkdirs();
		// The timestamp in the name keeps each save from overwriting the previous one.
		File file = new File(dir, "paint_" + System.currentTimeMillis() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		bitmap.recycle();
		return file;
	}

	@Override
	void step(int centimeters) {
		callback.sendStep(centimeters);
	}
}
