/*
 * Lists the user's support questions. onCreate binds a ServiceAdapter to the list view, attaches
 * back and add-question listeners, and calls loadServices. That method shows the progress layout
 * and sends a GET with the encrypted token to SERVICE_LIST_URL, and ServicesCallback handles the
 * reply. Returning from a launched screen with RESULT_CANCELED reloads the list.
 */
package com.bralatix.MyInformation;

import com.loopj.android.http.RequestParams;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 我的问题界面
 *
 */
public class ServiceActivity extends BaseActivity {
	
	private ImageButton backButton;
	private ImageButton addButton;
	private ListView serviceList;
	ServiceAdapter adapter;
	LayoutInflater inflater;
	/**
	 * Raw JSON entries for the questions; the adapter and callback classes reach them through this
	 * package-visible field.
	 */
	ArrayList<JSONObject> services = new ArrayList<JSONObject>();
	LinearLayout progressLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_service_activity);
		
		backButton = (ImageButton) findViewById(R.id.backBtn);
		addButton = (ImageButton) findViewById(R.id.addBtn);
		serviceList = (ListView) findViewById(R.id.listView);
		adapter = new ServiceAdapter(this, (byte) 0);
		serviceList.setAdapter(adapter);
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		backButton.setOnClickListener(new ServiceBackClickListener(this));
		addButton.setOnClickListener(new ServiceAddProblemClickListener(this));
		// Looked up before loadServices runs, because that method shows this layout straight away.
		progressLayout = (LinearLayout) findViewById(R.id.listviewpProgressLayout);

		loadServices();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_CANCELED triggers a reload; other result codes leave the current list as it
		// is.
		if (resultCode == RESULT_CANCELED) {
			loadServices();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 加载反馈列表
	 */
	private void loadServices() {
		// The spinner is shown before the request; only the GET itself is wrapped, and exceptions
		// from it are just printed.
		progressLayout.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
		try {
			HttpClient.get(ApiUrls.SERVICE_LIST_URL, params, new ServicesCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
