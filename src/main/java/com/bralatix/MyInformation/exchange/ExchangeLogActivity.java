/*
 * Shows the signed-in user's exchange history as one text line per record. onCreate ties a plain
 * list view to the rows buffer and posts the encrypted token. ExchangeLogResponseHandler then
 * hands the reply to onLogLoaded, which rebuilds rows and notifies the adapter.
 */
package com.bralatix.MyInformation.exchange;

import com.loopj.android.http.RequestParams;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 兑换记录：每行 名称、金币、时间
 */
public class ExchangeLogActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Backing list of the adapter. It is changed in place, so notifyDataSetChanged sees the new
	 * rows.
	 */
	private ArrayList<String> rows = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_log);
		findViewById(R.id.backBtn).setOnClickListener(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
		((ListView) findViewById(R.id.listV)).setAdapter(adapter);
		RequestParams params = new RequestParams();
		params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
		HttpClient.post(ApiUrls.EXCHANGE_LOG_URL, params, new ExchangeLogResponseHandler(this));
	}

	/** data:[{itemName, price, createTime}] */
	final void onLogLoaded(JSONObject response)
	{
		try
		{
			if (response.getString("code").equals(AppConfig.SUCCESS_CODE))
			{
				// Rows are cleared only on a success code, so a reply with another code keeps the
				// old rows on screen.
				rows.clear();
				JSONArray array = response.getJSONArray("data");
				for (int i = 0; i < array.length(); i++)
				{
					JSONObject o = array.getJSONObject(i);
					// Each record is formatted through the exchange_log_row string with name,
					// integer price and time. A record missing one of these keys throws into the
					// catch below before notifyDataSetChanged runs.
					rows.add(getString(R.string.exchange_log_row, o.getString("itemName"), o.getInt("price"),
							o.getString("createTime")));
				}
				adapter.notifyDataSetChanged();
			}
			else
			{
				Toast.makeText(this, response.getString("message"), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		// Only the back button has this listener, so any click closes the screen.
		finish();
	}
}
