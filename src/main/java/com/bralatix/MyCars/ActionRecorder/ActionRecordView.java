/*
 * Drawing surface for recording an action. Each touch event during an active, unpaused recording
 * extends a Path, appends an integer [x, y] to points and adds the segment length to the
 * activity's distance. getActionData returns that same array. createImageFile renders the path on
 * white into an offscreen bitmap and writes a PNG. release recycles the bitmap, so createImageFile
 * must not be called after it.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;

/**
 * 动作录制画板：录制时记录手指画出的路线（点坐标，单位px），累计距离（1px = 0.01m）。
 */
public final class ActionRecordView extends View {
    /** Meters per pixel of the drawn path. */
    static final double METERS_PER_PIXEL = 0.01;

    private ActionRecorderActivity activity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Nothing in this class clears points or path, so they keep growing for the life of the view.
     */
    private final JSONArray points = new JSONArray();
    private float lastX, lastY;
    private boolean hasPoint = false;
    private Bitmap bitmap;

    public ActionRecordView(ActionRecorderActivity activity, int width, int height) {
        super(activity);
        this.activity = activity;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.RED);
        // Sizes below 1 are raised to 1 because createBitmap rejects zero or negative dimensions.
        bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
    }

    /** The recorded points as [[x,y],...]. */
    public final JSONArray getActionData() {
        return points;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside an active, unpaused recording are ignored, but returning true still
        // consumes them.
        if (!activity.isRecording || activity.isPaused) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        // The first point only moves the pen, so distance counts from the second point on.
        if (!hasPoint) {
            path.moveTo(x, y);
            hasPoint = true;
        } else {
            path.lineTo(x, y);
            // Example: from (100, 100) to (130, 140) is 50 px, adding 0.5 m.
            activity.distance += Math.hypot(x - lastX, y - lastY) * METERS_PER_PIXEL;
        }
        lastX = x;
        lastY = y;
        JSONArray point = new JSONArray();
        // Stored coordinates are truncated to whole pixels, while the drawn path keeps the float
        // values.
        point.put((int) x);
        point.put((int) y);
        points.put(point);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    /** Saves the drawn path as a PNG under the app's external files, for the upload. */
    public final File createImageFile() throws FileNotFoundException {
        Canvas canvas = new Canvas(bitmap);
        // White fill first, so each call draws the current path on a fresh background.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        // The folder is under the external storage root. If it cannot be made, the
        // FileOutputStream below throws FileNotFoundException to the caller.
        File dir = new File(Environment.getExternalStorageDirectory() + "/appfiles/");
        dir.mkdirs();
        // The millisecond timestamp gives each save its own name.
        File file = new File(dir, "action_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // The stream is closed even if compress throws. A close failure is only logged, and
            // the file is still returned.
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public final void release() {
        bitmap.recycle();
    }
}
