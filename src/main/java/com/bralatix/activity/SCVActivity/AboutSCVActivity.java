/*
 * Shows the balance-car about screen: a list filled by AboutInfoAdapter from the slow data packet
 * in the launching intent, plus a back button.
 */
package com.bralatix.activity.SCVActivity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.bralatix.widget.adapter.AboutInfoAdapter;
import com.rocomo.R;

//平衡车--关于页面
public class AboutSCVActivity extends Activity{
	private ListView listView;
	private AboutInfoAdapter adapter;
	private ImageButton backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scv_about);
		
		listView = (ListView)findViewById(R.id.listview_about_SCV);
		backButton = (ImageButton)findViewById(R.id.backBtn);
		backButton.setOnClickListener(new AboutSCVBackListener(this));
		//快速下发数据包
		final byte[] fastData = getIntent().getByteArrayExtra("fastData");
		//慢速下发数据包
		final byte[] slowData = getIntent().getByteArrayExtra("slowData");
		// Only the slow packet reaches the adapter; getByteArrayExtra returns null when the intent
		// has no such extra, and the adapter then receives null.
		adapter = new AboutInfoAdapter(this, slowData);
		listView.setAdapter(adapter);
		
	}
}
