/*
 * Screen for recording an action on an ActionRecordView, which fills the space left between the
 * title bar, the information strip and the start button. It shows distance, time and average speed
 * in the user's unit. One RecorderClickListener serves all three buttons. RecorderUpdateTask
 * threads and RecorderHandler carry background updates, and uploadAction sends the result with
 * UploadResponseHandler receiving the reply. State sits in package-private fields that these
 * helpers can reach.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.javaBean.UserData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.DistanceUnit;
import com.bralatix.util.HttpClient;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionRecorderActivity extends BaseActivity {
    /**
     * Formats with the default locale, so display text may use a comma as the decimal separator.
     * uploadAction uses a separate Locale.US formatter, so 12.34 is sent as "12.3" on any device.
     */
    DecimalFormat distanceFormat = new DecimalFormat("#.#");
    TextView distanceView;
    TextView timeView;
    TextView averageSpeedView;
    private TextView distanceUnitView;
    private TextView averageSpeedUnitView;
    TextView distanceUnitView2;
    TextView averageSpeedUnitView2;
    ImageButton startButton;
    ImageButton backButton;
    ImageButton actionListButton;
    private FrameLayout actionFrameLayout;

    long startTime;
    long runTime;
    double distance;
    double averageSpeed;
    boolean isRecording = false;
    boolean isPaused = false;
    boolean isActive = false;
    boolean isFirstStart = true;
    ActionRecordView actionView;
    EditText actionNameEdit;

    private RecorderClickListener buttonClickListener;

    private Typeface typeface;

    Handler handler = new RecorderHandler(this);
    RecorderDialog progressDialog;

    RelativeLayout progressLayout;

    File actionImageFile;
    private UserData userData = AppConfig.userData;
    /**
     * 1 for KM and 3.28 for MILE, and left at 1 when user data or its metric is missing. For
     * example, a distance of 10 shows as 32.8 beside the MILE labels.
     */
    double unitScale = 1;

    int screenWidth;

    BleManager recorder;

    /**
     * Starts a new thread on every call; nothing here stops an earlier one, so callers decide how
     * many run.
     */
    static void startUpdateThread(ActionRecorderActivity activity) {
        new Thread(new RecorderUpdateTask(activity)).start();
    }

    /**
     * Shows the progress overlay, then posts a multipart request with a JSON "data" field, the
     * rendered action image and an encrypted token. The reply is handled asynchronously by
     * UploadResponseHandler. Errors raised while building or issuing the request are only logged.
     */
    static void uploadAction(ActionRecorderActivity activity) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        // All puts share one try block, so if one throws, the keys after it are missing from the
        // JSON.
        try {
            object.put("actionName", activity.actionNameEdit.getText().toString().trim());
            object.put("action", activity.actionView.getActionData().toString().trim());
            // The double nearest to the float 0.1f, sent the same on every upload.
            object.put("timespan", 0.10000000149011612);
            object.put("runTime", String.valueOf(activity.runTime));
            // Locale.US keeps a dot as the separator whatever the device locale; "#.#" keeps at
            // most one decimal.
            object.put("distance", new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US)).format(activity.distance));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The file is kept in a field as well as attached. If it is not found, the request
            // still goes out without an image.
            activity.actionImageFile = activity.actionView.createImageFile();
            params.put("actionImage", activity.actionImageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        params.put("data", object.toString());
        // The token is the encryption of the user token followed by the device id; the empty
        // string between them adds nothing.
        params.put("token", com.bralatix.util.CryptoUtil.encrypt(AppConfig.userToken + "" + com.bralatix.util.DeviceInfo.getDeviceId()));
        try {
            HttpClient.post(ApiUrls.uploadAction, params, new UploadResponseHandler(activity, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mycars_action_recorder_activity);

        actionFrameLayout = (FrameLayout) findViewById(R.id.actionFrameLayout);
        startButton = (ImageButton) findViewById(R.id.startButton);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        actionListButton = (ImageButton) findViewById(R.id.actionListBtn);

        // A single listener serves all three buttons.
        buttonClickListener = new RecorderClickListener(this, (byte) 0);
        startButton.setOnClickListener(buttonClickListener);
        backButton.setOnClickListener(buttonClickListener);
        actionListButton.setOnClickListener(buttonClickListener);

        distanceView = (TextView) findViewById(R.id.distanceTv);
        timeView = (TextView) findViewById(R.id.timeTv);
        averageSpeedView = (TextView) findViewById(R.id.averageSpeedTv);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-UltLtEx.otf");
        distanceView.setTypeface(typeface);
        timeView.setTypeface(typeface);
        averageSpeedView.setTypeface(typeface);

        Bitmap backGroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.title_backgroud);
        Bitmap backGroundBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.mycars_action_recorder_information_under);
        Bitmap btnBackGroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mycars_action_recorder_start_btn);
        int title_height = backGroundBitmap.getHeight();
        int information_under_height = backGroundBitmap2.getHeight();
        int start_btn_height = btnBackGroundBitmap.getHeight();
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // The three bitmaps are decoded only to read their heights. For example, 1280 - 100 - 200
        // - 150 gives a drawing area 830 pixels high at full screen width.
        int actionDrawingAreaHeight = getWindowManager().getDefaultDisplay().getHeight() - title_height - information_under_height - start_btn_height;
        actionView = new ActionRecordView(this, screenWidth, actionDrawingAreaHeight);
        actionFrameLayout.addView(actionView);

        progressDialog = new RecorderDialog(this, this);
        progressDialog.setCanceledOnTouchOutside(false);

        // recorder stays null when Bluetooth is unsupported, so users of it must allow for that.
        if (AppConfig.bluetoothSupported) {
            recorder = BleManager.getInstance();
        }

        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        progressLayout.setOnClickListener(new ProgressClickListener());

        new UserDataPreferences(this, AppConfig.userName);
        distanceUnitView = (TextView) findViewById(R.id.distanceUnitTv);
        averageSpeedUnitView = (TextView) findViewById(R.id.averageSpeedUnitTv);
        // When neither KM nor MILE matches, the scale and the layout's unit labels are left
        // unchanged.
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
    }

    /**
     * Clears isActive before releasing the view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        actionView.release();
    }
}
