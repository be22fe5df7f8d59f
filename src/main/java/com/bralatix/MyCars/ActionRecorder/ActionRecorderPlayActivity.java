/*
 * Replays a saved ActionRecord received as the "ACTION" intent extra. It shows the record's stored
 * time, distance and average speed, and hosts an ActionPlayView built from the record. The extra
 * must be present, because onCreate reads its run time and distance straight away. One
 * PlayClickListener serves both buttons, while PlayUpdateTask threads and PlayHandler carry
 * updates. onDestroy clears isPaused and releases the view.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.javaBean.UserData;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.DistanceUnit;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import java.text.DecimalFormat;

public class ActionRecorderPlayActivity extends BaseActivity {
    private DecimalFormat distanceFormat = new DecimalFormat("#.#");
    private TextView distanceView;
    TextView timeView;
    private TextView averageSpeedView;
    private TextView distanceUnitView;
    private TextView averageSpeedUnitView;
    ImageButton startButton;
    ImageButton backButton;
    private FrameLayout frameLayout;

    /**
     * Whole seconds taken from the record's run time.
     */
    Long duration;

    ActionRecord action;
    boolean isRecording = false;
    boolean isPaused = false;
    boolean isFirstStart = true;
    ActionPlayView playView;

    private PlayClickListener buttonClickListener;

    private Typeface typeface;

    Handler handler = new PlayHandler(this);
    private UserData userData = AppConfig.userData;
    private double unitScale = 1;

    BleManager recorder;

    /**
     * Starts a new thread on every call; nothing here stops an earlier one.
     */
    static void startUpdateThread(ActionRecorderPlayActivity activity) {
        new Thread(new PlayUpdateTask(activity)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mycars_action_recorder_play_activity);
        action = (ActionRecord) getIntent().getSerializableExtra("ACTION");

        frameLayout = (FrameLayout) findViewById(R.id.actionFrameLayout);
        startButton = (ImageButton) findViewById(R.id.startButton);
        backButton = (ImageButton) findViewById(R.id.backBtn);

        buttonClickListener = new PlayClickListener(this, (byte) 0);
        startButton.setOnClickListener(buttonClickListener);
        backButton.setOnClickListener(buttonClickListener);

        distanceView = (TextView) findViewById(R.id.distanceTv);
        timeView = (TextView) findViewById(R.id.timeTv);
        averageSpeedView = (TextView) findViewById(R.id.averageSpeedTv);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-UltLtEx.otf");
        distanceView.setTypeface(typeface);
        timeView.setTypeface(typeface);
        averageSpeedView.setTypeface(typeface);
        // Parses the text as a float and truncates toward zero, so "125.9" becomes 125. Text that
        // is not a number makes Float.valueOf throw NumberFormatException.
        duration = (long) Float.valueOf(action.getRunTime()).floatValue();
        // Builds mm:ss one digit at a time. For example, 125 seconds gives minutes 2 as "02" and
        // seconds 5 as "05", so "02:05"; 6000 seconds shows "100:00".
        timeView.setText((duration / 60) / 10 + "" + (duration / 60) % 10 + ":" + (duration % 60) / 10 + "" + (duration % 60) % 10);

        Bitmap backGroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.title_backgroud);
        Bitmap backGroundBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.mycars_action_recorder_information_under);
        Bitmap btnBackGroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mycars_action_recorder_start_btn);
        int title_height = backGroundBitmap.getHeight();
        int information_under_height = backGroundBitmap2.getHeight();
        int start_btn_height = btnBackGroundBitmap.getHeight();
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // The same sizing as the recorder screen: display height minus the title, information
        // strip and start button heights.
        int actionDrawingAreaHeight = getWindowManager().getDefaultDisplay().getHeight() - title_height - information_under_height - start_btn_height;

        new UserDataPreferences(this, AppConfig.userName);

        // Created only after its size is known, and given the record it replays.
        playView = new ActionPlayView(this, screenWidth, actionDrawingAreaHeight, action);
        frameLayout.addView(playView);

        // recorder stays null when Bluetooth is unsupported.
        if (AppConfig.bluetoothSupported) {
            recorder = BleManager.getInstance();
        }

        distanceUnitView = (TextView) findViewById(R.id.distanceUnitTv);
        averageSpeedUnitView = (TextView) findViewById(R.id.averageSpeedUnitTv);

        if (userData != null && userData.getMetric() != null) {
            if (userData.getMetric() == DistanceUnit.KM) {
                unitScale = 1;
                distanceUnitView.setText(R.string.mycar_action_distance);
                averageSpeedUnitView.setText(R.string.mycar_action_averageSpeed);
            } else if (userData.getMetric() == DistanceUnit.MILE) {
                unitScale = 3.28;
                distanceUnitView.setText(R.string.mycar_action_distance_ft);
                averageSpeedUnitView.setText(R.string.mycar_action_averageSpeed_ft);
            }
        }

        // The stored distance times unitScale, with at most one decimal.
        distanceView.setText(distanceFormat.format(Float.valueOf(action.getDistance()).floatValue() * unitScale));
        // Scaled distance divided by duration in double arithmetic. A distance of 10 over 4
        // seconds shows 2.5, or 8.2 with MILE. A duration of 0 yields infinity or NaN, which
        // DecimalFormat prints as its special symbols.
        averageSpeedView.setText(distanceFormat.format((Float.valueOf(action.getDistance()).floatValue()) * unitScale / duration));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears isPaused before the view is released.
        isPaused = false;
        playView.release();
    }
}
