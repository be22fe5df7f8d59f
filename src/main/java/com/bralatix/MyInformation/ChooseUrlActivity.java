/*
 * Lists server addresses to pick from and saves the choice, with a static helper that opens a
 * session. Clicks on the list, the save text and the back button are handled by separate listener
 * classes that are given this activity.
 */
package com.bralatix.MyInformation;

import com.loopj.android.http.RequestParams;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoadingDialog2;
import com.rocomo.R;

import java.util.ArrayList;

public class ChooseUrlActivity extends BaseActivity {
    private ImageButton backButton;
    private ListView urlListView;
    private TextView saveTextView;
    private ArrayAdapter<String> adapter;

    ArrayList<String> urls = new ArrayList<String>();
    String selectedUrl = "";

    // 带token请求会话接口
    static void requestSession(ChooseUrlActivity activity) {
        LoadingDialog2.show(activity);
        RequestParams params = new RequestParams();
        params.put("token", CryptoUtil.encode(AppConfig.tokenKey + "" + DeviceInfo.getId()));
        try {
            HttpClient.post(ApiUrls.sessionUrl, params, new ChooseUrlSessionHandler(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_chooseurl_activity);

        backButton = (ImageButton) findViewById(R.id.backBtn);
        saveTextView = (TextView) findViewById(R.id.saveTv);
        urlListView = (ListView) findViewById(R.id.chooseListView);

        backButton.setOnClickListener(new ChooseUrlBackListener(this));
        // Seeds the list with two entries before the adapter is attached.
        urls.add("");
        urls.add("");
        // The adapter is built on the urls list itself, so entries added to that list appear once
        // the adapter is notified.
        adapter = new ArrayAdapter<String> (this, android.R.layout.simple_list_item_1, urls);
        urlListView.setAdapter(adapter);
        urlListView.setOnItemClickListener(new ChooseUrlItemClickListener(this));
        saveTextView.setOnClickListener(new ChooseUrlSaveListener(this));
    }

}
