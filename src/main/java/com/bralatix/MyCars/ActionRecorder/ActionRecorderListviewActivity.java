/*
 * Lists the user's saved actions and lets one be chosen. onCreate wires the adapter, listeners,
 * unit scale and image display options, then calls loadActions. loadActions posts only the
 * encrypted token to the action-list endpoint, and ActionListResponseHandler receives the reply.
 * sendCarActionRequest posts a single action id to the car-action endpoint, with
 * CarActionResponseHandler receiving that reply. Both requests first show a progress layout.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.javaBean.UserData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.DistanceUnit;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionRecorderListviewActivity extends BaseActivity {
    /**
     * Taken from the width of the slide-button frame bitmap, decoded only to measure it.
     */
    int imageWidth;
    private ImageButton backButton;
    LinearLayout noActionLayout;
    LinearLayout listProgressLayout;
    RelativeLayout progressLayout;
    ArrayList<ActionRecord> actions;
    ActionListAdapter adapter;
    LayoutInflater inflater;
    View emptyView = null;

    /**
     * "#" rounds to a whole number with DecimalFormat's default half-even rounding, so 2.5 gives
     * "2" and 3.5 gives "4".
     */
    DecimalFormat integerFormat = new DecimalFormat("#");
    DecimalFormat distanceFormat = new DecimalFormat("#.#");

    protected f_2 imageLoader = f_2.a();
    d_2 displayOptions;

    private ListView listView;

    Handler handler = new ListHandler(this);
    private UserData userData = AppConfig.userData;
    /**
     * Set the same way as on the recorder screen, but here no unit labels are changed.
     */
    double unitScale = 1;

    /**
     * Shows the full-screen progress layout, wraps the id in a JSON "data" field and adds the same
     * encrypted token as the other requests. Exceptions while posting are only logged.
     */
    static void sendCarActionRequest(ActionRecorderListviewActivity activity, String carActionId) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("carActionId", carActionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", object.toString());
        params.put("token", com.bralatix.util.CryptoUtil.encrypt(AppConfig.userToken + "" + com.bralatix.util.DeviceInfo.getDeviceId()));
        try {
            HttpClient.post(ApiUrls.carAction, params, new CarActionResponseHandler(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycars_action_recorder_listview_activity);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mycar_manager_slide_btn_frame);
        imageWidth = bitmap.getWidth();

        // The list starts empty; loadActions at the end of onCreate requests its content.
        actions = new ArrayList<ActionRecord>();

        listView = (ListView) findViewById(R.id.listview);
        adapter = new ActionListAdapter(this);
        listView.setAdapter(adapter);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        listView.setOnItemClickListener(new ActionItemClickListener(this));

        backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new ListBackClickListener(this));

        noActionLayout = (LinearLayout) findViewById(R.id.noActionLinearLayout);

        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        progressLayout.setOnClickListener(new ListProgressClickListener());
        // Must be found before loadActions runs, because loadActions makes it visible first.
        listProgressLayout = (LinearLayout) findViewById(R.id.listviewpProgressLayout);

        if (userData != null && userData.getMetric() != null) {
            if (userData.getMetric() == DistanceUnit.KM) {
                unitScale = 1;
            } else if (userData.getMetric() == DistanceUnit.MILE) {
                unitScale = 3.28;
            }
        }
        BitmapFactory.Options cacheOptions = new BitmapFactory.Options();
        displayOptions = new e_2().b().c().a(true).d(com.b.a.b.a.e.f).a(Bitmap.Config.RGB_565).a(cacheOptions).d();

        // Runs last, after the list, adapter and progress layouts exist.
        loadActions();
    }

    /**
     * Shows the in-list progress layout and posts only the token.
     */
    final void loadActions() {
        listProgressLayout.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("token", com.bralatix.util.CryptoUtil.encrypt(AppConfig.userToken + "" + com.bralatix.util.DeviceInfo.getDeviceId()));
        try {
            HttpClient.post(ApiUrls.actionList, params, new ActionListResponseHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
