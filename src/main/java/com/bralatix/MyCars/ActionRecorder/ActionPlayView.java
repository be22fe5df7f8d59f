/*
 * View that replays a recorded action. The constructor parses the JSON points into xs, ys and a
 * Path. start resets step, sends the start command and launches an ActionPollTask thread that
 * calls playNextStep. Each step turns the next segment's pixel length into centimeters and a
 * speed, sends them, advances step and redraws the marker. Past the last point it stops and posts
 * message 2 to the activity handler.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.Toast;

import com.bralatix.bluetooth.BleManager;
import com.rocomo.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 动作回放：画出录好的路线，回放时每步（200ms，ActionPollTask）前进一个点，
 * 把这一段的距离（cm）和速度（cm/s）发给车辆，最后一步后发停止。
 */
public final class ActionPlayView extends View {
    /**
     * Used here only as the divisor in playNextStep's speed formula.
     */
    private static final long STEP_MS = 200;

    private ActionRecorderPlayActivity activity;
    boolean isPlaying = false;
    /**
     * Set by start and volatile, so other threads see the latest thread reference.
     */
    volatile Thread worker;
    BleManager connection = BleManager.getInstance();
    private final ActionCommandSender sender = new ActionCommandSender(this);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Empty until parsed, so a bad action leaves nothing to draw or play.
     */
    private float[] xs = new float[0];
    private float[] ys = new float[0];
    private int step = 0;

    public ActionPlayView(ActionRecorderPlayActivity activity, int width, int height, ActionRecord action) {
        super(activity);
        this.activity = activity;
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(6);
        pathPaint.setColor(Color.GRAY);
        markPaint.setColor(Color.RED);
        try {
            // Expects an array of [x, y] pairs, the shape ActionRecordView records.
            JSONArray points = new JSONArray(action.getAction());
            xs = new float[points.length()];
            ys = new float[points.length()];
            for (int i = 0; i < points.length(); i++) {
                xs[i] = (float) points.getJSONArray(i).getDouble(0);
                ys[i] = (float) points.getJSONArray(i).getDouble(1);
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On any parse error both arrays and the path are reset, so a partly read route is
            // dropped, not replayed.
            xs = new float[0];
            ys = new float[0];
            path.reset();
            Toast.makeText(activity, R.string.src_getdatafail, Toast.LENGTH_SHORT).show();
        }
    }

    /** Starts the replay from the first point. */
    final void start() {
        step = 0;
        isPlaying = true;
        sender.sendStart();
        worker = new Thread(new ActionPollTask(this));
        worker.start();
    }

    /** Stops the replay and the car. */
    final void stop() {
        // The guard means repeat calls, or a call before start, send no stop command.
        if (isPlaying) {
            isPlaying = false;
            sender.sendStop();
        }
    }

    static void playNextStep(ActionPlayView view) {
        // With 5 points, steps 0 to 3 send segments and the call at step 4 stops. With 0 or 1
        // points, the first call stops at once.
        if (view.step + 1 >= view.xs.length) {
            view.stop();
            view.activity.handler.sendEmptyMessage(2);
            return;
        }
        // Example: a segment 30 px across and 40 px down is 50 px, which is 0.5 m or 50 cm, sent
        // with speed 50 * 1000 / 200 = 250 cm/s.
        double meters = Math.hypot(view.xs[view.step + 1] - view.xs[view.step],
                view.ys[view.step + 1] - view.ys[view.step]) * ActionRecordView.METERS_PER_PIXEL;
        int centimeters = (int) Math.round(meters * 100);
        view.sender.sendSetting(centimeters, (short) (centimeters * 1000 / STEP_MS));
        view.step++;
        // postInvalidate works from any thread, unlike invalidate.
        view.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, pathPaint);
        // After the final stop, step is the last index, so the marker rests on the last point;
        // with no points nothing is marked.
        if (step < xs.length) {
            canvas.drawCircle(xs[step], ys[step], 12, markPaint);
        }
    }

    public final void release() {
        stop();
    }
}
