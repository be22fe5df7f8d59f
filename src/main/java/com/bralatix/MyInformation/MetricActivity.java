/*
 * Screen for choosing the distance unit (kilometre or mile) for the current user. onCreate reads
 * the unit names from resources and opens UserDataPreferences for AppConfig.userName. It turns
 * userData.getMetric() into selectedIndex and gives the activity to MetricAdapter. Back clicks go
 * to MetricCloseListener and save clicks go to MetricDialogOpenListener; both receive the activity
 * and can reach its package-private state.
 */
package com.bralatix.MyInformation;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.javaBean.UserData;
import com.bralatix.ui.dialog.ConfirmDialog;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.DistanceUnit;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import java.util.ArrayList;

public class MetricActivity extends BaseActivity {
    private ImageButton backButton;
    private ListView metricListView;
    private TextView saveTextView;
    LayoutInflater inflater;
    private MetricAdapter adapter;

    String[] metricNames;
    ArrayList<ImageView> checkedIcons = new ArrayList<ImageView>();
    View selectedView = null;
    UserDataPreferences helper;
    /**
     * Taken from AppConfig when the activity is constructed, so the starting selection reflects
     * the user data at that moment.
     */
    UserData userData = AppConfig.userData;
    int selectedIndex;
    ConfirmDialog bridge;
    int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_config_metric_activity);

        backButton = (ImageButton) findViewById(R.id.backBtn);
        metricListView = (ListView) findViewById(R.id.metricListView);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        saveTextView = (TextView) findViewById(R.id.saveTv);

        metricNames = getResources().getStringArray(R.array.myinformation_metric);
        // The preferences are keyed by the user name, so each account keeps its own stored
        // settings.
        helper = new UserDataPreferences(this, AppConfig.userName);

        // DistanceUnit.KM gives row 0 and MILE gives row 1. Any other value leaves the default of
        // 0.
        if (userData.getMetric() == DistanceUnit.KM) {
            selectedIndex = 0;
        } else if (userData.getMetric() == DistanceUnit.MILE) {
            selectedIndex = 1;
        }

        adapter = new MetricAdapter(this);
        metricListView.setAdapter(adapter);

        backButton.setOnClickListener(new MetricCloseListener(this));
        saveTextView.setOnClickListener(new MetricDialogOpenListener(this));
        bridge = new ConfirmDialog(this);

        // Screen width in pixels, stored for the classes that receive this activity.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back-key press closes with a slide. Repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_left_in,
                    R.anim.slide_right_out);
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
