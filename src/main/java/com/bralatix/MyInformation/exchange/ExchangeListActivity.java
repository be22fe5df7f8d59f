/*
 * Lists either the exchange items of one category or the exchangeable features, chosen by the
 * "type" intent extra: 1 means items, and any other value means features. The type picks the
 * request URL, the shape of the JSON response, the list that is filled and the adapter mode (1 or
 * 2). Paging follows the same scheme as the category screen: loadItems and onItemsLoaded rebuild
 * the first page, and loadMoreItems and onMoreItemsLoaded append page pageNumber + 1. The list
 * stays hidden until a first page loads successfully, and then contentLayout is hidden.
 */
package com.bralatix.MyInformation.exchange;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ExchangeListActivity extends BaseActivity implements
		View.OnClickListener
{
	private TextView addButton;
	private ImageButton backButton;
	private LinearLayout backLayout;
	PullToRefreshListView listView;
	ArrayList<ExchangeItem> items = new ArrayList<ExchangeItem>();
	/**
	 * Filled only in feature mode, just as items is filled only in item mode. The adapter receives
	 * both lists.
	 */
	ArrayList<ExchangeFeature> features = new ArrayList<ExchangeFeature>();
	int pageNumber = 1;
	String categoryId;
	private ExchangeItemAdapter adapter;
	RelativeLayout contentLayout;
	private TextView titleText;
	private TextView typeText;
	int type;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		setContentView(R.layout.activity_buy);
		// The extras bundle must be present. A missing "type" reads as 0 and so selects feature
		// mode.
		type = bundle.getInt("type");
		addButton = ((TextView) findViewById(R.id.addBtn));
		backButton = ((ImageButton) findViewById(R.id.backBtn));
		backLayout = ((LinearLayout) findViewById(R.id.toback));
		typeText = ((TextView) findViewById(R.id.type));
		contentLayout = ((RelativeLayout) findViewById(R.id.re));
		listView = ((PullToRefreshListView) findViewById(R.id.listV));
		titleText = ((TextView) findViewById(R.id.titleTx));
		listView.a(new ItemRefreshListener(this));
		listView.a(j.PULL_FROM_START);
		// Kept invisible until onItemsLoaded succeeds, which also hides contentLayout.
		listView.setVisibility(View.INVISIBLE);
		adapter = new ExchangeItemAdapter(this, items, features, type);
		listView.a(adapter);
		listView.a(new ItemClickListener(this));
		if (1 == type)
		{
			// Only item mode needs a category. It is sent with every item-list request.
			categoryId = bundle.getString("exchangeItemCategoryId");
			titleText.setText(getString(R.string.src_changegood));
		}
		else
		{
			typeText.setText(getString(R.string.src_function));
			titleText.setText(getString(R.string.src_changefunction));
		}
		backLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		loadItems();
	}

	final void loadItems()
	{
		if (AppConfig.userToken != null)
		{
			DeviceInfo localDeviceInfo = new DeviceInfo();
			RequestParams localRequestParams = new RequestParams();
			JSONObject jObject = new JSONObject();
			try
			{
				String url = "";
				if (1 == type)
				{
					url = ApiUrls.EXCHANGE_ITEM_LIST;
				}
				else
				{
					url = ApiUrls.EXCHANGE_FEATURE_LIST;
				}
				localRequestParams.put("token", CryptoUtil.encrypt(AppConfig.userToken
						+ "" + DeviceInfo.getDeviceId()));
				// Feature requests carry only the token, with no data parameter.
				if (1 == type)
				{
					jObject.put("exchangeItemCategoryId", categoryId);
					localRequestParams.put("data", jObject.toString());
				}
				HttpClient.post(url, localRequestParams,
						new ItemsResponseHandler(this));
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

	public final void onItemsLoaded(JSONObject jObject)
	{
		try
		{
			String code = jObject.getString("code");
			String result = jObject.getString("message");
			if (code.equals(AppConfig.SUCCESS_CODE))
			{
				if (1 == type)
				{
					items.clear();
					// Item responses nest the row array one level deeper than feature responses,
					// under data.data.
					JSONArray array = jObject.getJSONObject("data")
							.getJSONArray("data");
					for (int i = 0; i < array.length(); i++)
					{

						JSONObject o = array.getJSONObject(i);
						ExchangeItem b = new ExchangeItem();
						// Each setter runs only if its key is present, so a missing field is
						// simply left unset on the new object.
						if (o.has("description"))
						{
							b.setDescription(o.getString("description"));
						}
						if (o.has("exchangeItemId"))
						{
							b.setExchangeItemId(o.getString("exchangeItemId"));
						}
						if (o.has("itemName"))
						{
							b.setItemName(o.getString("itemName"));
						}
						if (o.has("userLevel"))
						{
							b.setUserLevel(o.getInt("userLevel"));
						}
						if (o.has("price"))
						{
							b.setPrice(o.getInt("price"));
						}
						if (o.has("openAddress"))
						{
							b.setOpenAddress(o.getString("openAddress"));
						}
						items.add(b);
					}
					// The list was just cleared, so its size equals the number of rows. Exactly 30
					// is treated as a full page, which may have more after it.
					if (30 == items.size())
					{
						listView.a(j.BOTH);
					}
					else
					{
						listView.a(j.PULL_FROM_START);
					}
					adapter.setItems(items);
					// The adapter mode must match the list just supplied: 1 for items, 2 for
					// features.
					adapter.setType(1);
					listView.a(adapter);
				}
				else
				{
					// Feature responses keep their rows directly under data.
					features.clear();
					JSONArray array = jObject.getJSONArray("data");
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject o = array.getJSONObject(i);
						ExchangeFeature a = new ExchangeFeature();
						if (o.has("description"))
						{
							a.setDescription(o.getString("description"));
						}
						if (o.has(""))
						{
							a.setFeatureId(o.getString(""));
						}
						if (o.has("featureName"))
						{
							a.setFeatureName(o.getString("featureName"));
						}
						if (o.has("userLevel"))
						{
							a.setUserLevel(o.getInt("userLevel"));
						}
						if (o.has("supportCarTypes"))
						{
							a.setSupportCarTypes(o.getString("supportCarTypes"));
						}
						if (o.has("isPurchased"))
						{
							a.setPurchased(o.getInt("isPurchased"));
						}
						if (o.has("price"))
						{
							a.setPrice(o.getInt("price"));
						}
						features.add(a);
					}
					if (30 == features.size())
					{
						listView.a(j.BOTH);
					}
					else
					{
						listView.a(j.PULL_FROM_START);
					}
					adapter.setFeatures(features);
					adapter.setType(2);
					listView.a(adapter);

				}

				// Runs only on a successful code, after either branch, so a failed first load
				// leaves the list hidden.
				listView.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
				// A fresh first page means one page is held.
				pageNumber = 1;
			}
		}
		catch (Exception e)
		{
		}
	}

	public final void onMoreItemsLoaded(JSONObject jObject)
	{
		try
		{
			String code = jObject.getString("code");
			if (code.equals(AppConfig.SUCCESS_CODE))
			{
				if (1 == type)
				{
					JSONArray array = jObject.getJSONObject("data")
							.getJSONArray("data");
					for (int i = 0; i < array.length(); i++)
					{

						JSONObject o = array.getJSONObject(i);
						ExchangeItem b = new ExchangeItem();
						// Only description, id, name and price are read here. optString falls back
						// to null and optInt falls back to 0 for absent keys.
						b.setDescription(o.optString("description", null));
						b.setExchangeItemId(o.optString("exchangeItemId", null));
						b.setItemName(o.optString("itemName", null));
						b.setPrice(o.optInt("price"));
						items.add(b);
					}
					adapter.setItems(items);
					adapter.setType(1);
					// The rows are appended to the same list and the adapter is told to redraw.
					// The list is not replaced.
					adapter.notifyDataSetChanged();
					// Fewer than 30 rows is taken as the last page.
					if (30 > array.length())
					{

						listView.a(j.PULL_FROM_START);
					}
				}
				else
				{
					JSONArray array = jObject.getJSONArray("data");
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject o = array.getJSONObject(i);
						ExchangeFeature a = new ExchangeFeature();
						// Absent keys fall back to null for strings and 0 for numbers.
						a.setDescription(o.optString("description", null));
						a.setFeatureId(o.optString("", null));
						a.setFeatureName(o.optString("featureName", null));
						a.setPurchased(o.optInt("isPurchased"));
						a.setPrice(o.optInt("price"));
						features.add(a);
					}
					adapter.setFeatures(features);
					adapter.setType(2);
					adapter.notifyDataSetChanged();
					if (30 > array.length())
					{

						listView.a(j.PULL_FROM_START);
					}
				}
				// Incremented only after a successful page of either kind. For example, pageNumber
				// 1 asks for page 2 and then becomes 2.
				this.pageNumber += 1;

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
		case R.id.toback:
		case R.id.backBtn:
			finish();
			break;
		}
	}

	final void loadMoreItems()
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
				// The next page index is sent as a string in the data JSON.
				jObject.put("pageIndex", String.valueOf(pageNumber + 1));
				localRequestParams.put("data", jObject.toString());
				if (1 == type)
				{
					localRequestParams.put("exchangeItemCategoryId", categoryId);
				}
				// The same URL choice as in loadItems, made inline from type.
				HttpClient.post(1 == type ? ApiUrls.EXCHANGE_ITEM_LIST : ApiUrls.EXCHANGE_FEATURE_LIST,
						localRequestParams, new MoreItemsResponseHandler(this));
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
