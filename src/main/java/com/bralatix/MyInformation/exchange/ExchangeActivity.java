/*
 * Shows a pull-to-refresh list of exchange categories fetched from the server, one page at a time.
 * onCreate wires the list, the adapter and the buttons to this activity, then calls loadCategories
 * for the first page. onCategoriesLoaded rebuilds items from a first-page response.
 * loadMoreCategories asks for page pageNumber + 1, and onMoreCategoriesLoaded appends that page.
 * Both requests need AppConfig.userToken. pageNumber counts the pages held in items.
 */
package com.bralatix.MyInformation.exchange;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.j;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginHelper;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangeActivity extends BaseActivity implements View.OnClickListener
{
	private TextView addButton;
	private ImageButton backButton;
	private LinearLayout backLayout;
	PullToRefreshListView listView;
	/**
	 * Shared with the adapter. Each response handler either rebuilds or extends this same list and
	 * then hands it back to the adapter.
	 */
	ArrayList<ExchangeCategory> items = new ArrayList<ExchangeCategory>();
	/**
	 * Pages currently held. It is reset to 1 on every successful first-page load and raised by one
	 * after each appended page.
	 */
	int pageNumber = 1;
	private CategoryAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getIntent().getExtras();
		setContentView(R.layout.activity_shop);
		addButton = ((TextView) findViewById(R.id.addBtn));
		backButton = ((ImageButton) findViewById(R.id.backBtn));
		backLayout = ((LinearLayout) findViewById(R.id.toback));
		listView = ((PullToRefreshListView) findViewById(R.id.listV));
		listView.a(new CategoryRefreshListener(this));
		listView.a(j.PULL_FROM_START);
		adapter = new CategoryAdapter(this, items);
		listView.a(adapter);
		listView.a(new CategoryItemClickListener(this));
		backLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		loadCategories();
	}

	final void loadCategories()
	{
		// With no token, no request is made and only a toast is shown.
		if (AppConfig.userToken != null)
		{
			DeviceInfo localDeviceInfo = new DeviceInfo();
			RequestParams localRequestParams = new RequestParams();
			JSONObject jObject = new JSONObject();
			try
			{
				// The token parameter is the encryption of the user token joined with the device
				// id. Unlike loadMoreCategories, no data field is sent here.
				localRequestParams.put("token", CryptoUtil.encrypt(AppConfig.userToken
						+ "" + DeviceInfo.getDeviceId()));
				HttpClient.post(ApiUrls.EXCHANGE_CATEGORY_LIST,
						localRequestParams, new CategoriesResponseHandler(this));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		else
		{
			Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	public final void onCategoriesLoaded(JSONObject jObject)
	{
		try
		{
			String code = jObject.getString("code");
			String result = jObject.getString("message");
			// A code other than AppConfig.SUCCESS_CODE leaves the list as it was and shows
			// nothing.
			if (code.equals(AppConfig.SUCCESS_CODE))
			{
				// The list is cleared and a fixed first entry with an empty name and id "777" is
				// added, so a page of n server rows gives n + 1 entries.
				items.clear();
				ExchangeCategory item = new ExchangeCategory();
				item.setCategoryName("");
				item.setCategoryId("777");
				items.add(item);
				JSONArray data = jObject.getJSONArray("data");
				for (int i = 0; i < data.length(); i++)
				{
					JSONObject o = data.getJSONObject(i);
					ExchangeCategory b = new ExchangeCategory();
					b.setCategoryName(o.getString("categoryName"));
					b.setCategoryId(o.getString("exchangeItemCategoryId"));

					items.add(b);
				}
				// A page is treated as full when it has exactly 30 rows, and only then is BOTH
				// passed. For example, 30 rows pass BOTH, while 12 rows pass PULL_FROM_START.
				if (30 == data.length())
				{
					listView.a(j.BOTH);
				}
				else
				{
					listView.a(j.PULL_FROM_START);
				}
				adapter.setCategories(items);
				listView.a(adapter);
				// A fresh first page means only one page is held, whatever was loaded before.
				pageNumber = 1;
			}
		}
		catch (Exception e)
		{
		}
	}

	public final void onMoreCategoriesLoaded(JSONObject jObj)
	{
		try
		{
			String code = jObj.getString("code");
			if (code.equals(AppConfig.SUCCESS_CODE))
			{
				JSONArray data = jObj.getJSONArray("data");
				// A short page, fewer than 30 rows, is taken as the last one. It switches the list
				// back to PULL_FROM_START before the rows are appended.
				if (30 > data.length())
				{
					listView.a(j.PULL_FROM_START);
				}
				for (int i = 0; i < data.length(); i++)
				{
					JSONObject o = data.getJSONObject(i);
					ExchangeCategory b = new ExchangeCategory();
					b.setCategoryName(o.getString("categoryName"));
					b.setCategoryId(o.getString("exchangeItemCategoryId"));
					items.add(b);
				}
				// Counted only on success. After a first load pageNumber is 1, so the request asks
				// for page 2; on success pageNumber becomes 2, and the next request asks for page
				// 3.
				this.pageNumber += 1;
				adapter.setCategories(items);
				adapter.notifyDataSetChanged();

			}
			else
			{
				Toast.makeText(this, getString(R.string.src_getlistfail), Toast.LENGTH_SHORT)
						.show();
			}
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.addBtn:
			// Guests get the login prompt instead of the exchange log screen.
			if (!AppConfig.isGuest)
			{
				Intent resultIntent = new Intent(this,
						ExchangeLogActivity.class);
				startActivity(resultIntent);
			}
			else
			{
				LoginHelper.getInstance().showLogin(this);
			}
			break;
		// Both back controls close this screen.
		case R.id.toback:
		case R.id.backBtn:
			finish();
			break;
		}
	}

	final void loadMoreCategories()
	{
		if (AppConfig.userToken != null)
		{
			DeviceInfo localDeviceInfo = new DeviceInfo();
			RequestParams localRequestParams = new RequestParams();
			JSONObject jObject = new JSONObject();
			try
			{
				localRequestParams.put("token", CryptoUtil.encrypt(AppConfig.userToken
						+ "" + DeviceInfo.getDeviceId()));
				// The page index is sent as a string inside a JSON object, carried in the data
				// parameter.
				jObject.put("pageIndex", String.valueOf(pageNumber + 1));
				localRequestParams.put("data", jObject.toString());
				HttpClient.post(ApiUrls.EXCHANGE_CATEGORY_LIST,
						localRequestParams, new MoreCategoriesResponseHandler(this));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}
}
