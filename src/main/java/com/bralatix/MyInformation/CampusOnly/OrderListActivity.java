/*
 * Shows the user's orders page by page. onCreate posts for page 1 with a refresh callback that
 * replaces the list, and loadMoreOrders posts for pageIndex with a load callback that appends.
 * Both replies pass through parse, which turns the data array into OrderDetail objects with Gson.
 */
package com.bralatix.MyInformation.CampusOnly;

import com.loopj.android.http.RequestParams;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginRedirect;
import com.google.gson.Gson;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的订单：每页 pageSize 条，滚到底加载下一页；行内去支付、取消订单、确认收货，点行看详情
 */
public class OrderListActivity extends BaseActivity implements View.OnClickListener
{
	View progressView;
	ArrayList<OrderDetail> orders = new ArrayList<OrderDetail>();
	OrderListAdapter adapter;
	boolean isLoading = false;
	int pageSize = 10;
	int pageIndex = 1;
	private Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		progressView = findViewById(R.id.pb);
		findViewById(R.id.backBtn).setOnClickListener(this);
		Handler handler = new OrderListHandler(this);
		adapter = new OrderListAdapter(this, orders, handler);
		ListView listView = (ListView) findViewById(R.id.listV);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new OrderScrollListener(this));
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		progressView.setVisibility(View.VISIBLE);
		HttpClient.post(ApiUrls.ORDER_LIST_URL, params(null, 1), new OrderRefreshCallback(this));
	}

	/**
	 * Builds each request from an encrypted token of the user token and device id, plus a JSON
	 * data field. That field holds orderId when one is given and pageIndex otherwise, so page is
	 * ignored once orderId is set.
	 */
	private static RequestParams params(String orderId, int page)
	{
		RequestParams params = new RequestParams();
		// The empty string forces the token and device id to join as strings.
		params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
		JSONObject data = new JSONObject();
		try
		{
			if (orderId != null)
				data.put("orderId", orderId);
			else
				data.put("pageIndex", page);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		params.put("data", data.toString());
		return params;
	}

	/** 取消订单 */
	static void cancelOrder(OrderListActivity activity, String orderId, int position)
	{
		// Passing 0 as the page has no effect because orderId is set; the callback receives the
		// row position and the id.
		HttpClient.post(ApiUrls.CANCEL_ORDER_URL, params(orderId, 0), new CancelOrderCallback(activity, position, orderId));
	}

	/** 确认收货 */
	static void confirmReceipt(OrderListActivity activity, String orderId, int position)
	{
		HttpClient.post(ApiUrls.CONFIRM_RECEIPT_URL, params(orderId, 0), new ConfirmReceiptCallback(activity, position, orderId));
	}

	/** 下一页的页码，由已加载的条数算出 */
	static void nextPage(OrderListActivity activity)
	{
		// Integer division: with 25 orders loaded and pageSize 10, 25 / 10 + 1 gives page 3, and
		// 20 loaded also gives page 3.
		activity.pageIndex = activity.orders.size() / activity.pageSize + 1;
	}

	final void loadMoreOrders()
	{
		// isLoading stays true until handleOrderList runs.
		isLoading = true;
		HttpClient.post(ApiUrls.ORDER_LIST_URL, params(null, pageIndex), new OrderLoadCallback(this));
	}

	private ArrayList<OrderDetail> parse(JSONObject response) throws Exception
	{
		ArrayList<OrderDetail> list = new ArrayList<OrderDetail>();
		String code = response.getString("code");
		// Only the success code yields orders. The relogin code or any other error returns an
		// empty list, and a missing "code" or "message" throws to the caller's catch.
		String message = response.getString("message");
		if (code.equals(AppConfig.SUCCESS_CODE))
		{
			JSONArray array = response.getJSONArray("data");
			for (int i = 0; i < array.length(); i++)
				list.add(gson.fromJson(array.getJSONObject(i).toString(), OrderDetail.class));
		}
		else if (code.equals("E03000"))
		{
			LoginRedirect.redirect(this);
		}
		else
		{
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
		return list;
	}

	/** 下一页 */
	final void handleOrderList(JSONObject response)
	{
		// Cleared before parsing, so a reply that throws still lets the next page load.
		isLoading = false;
		try
		{
			orders.addAll(parse(response));
			adapter.notifyDataSetChanged();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** 第一页 */
	final void handleRefreshList(JSONObject response)
	{
		progressView.setVisibility(View.GONE);
		try
		{
			// Parsing happens before clear, so a reply that throws leaves the current list shown;
			// an error reply parses to an empty list and empties the screen.
			ArrayList<OrderDetail> list = parse(response);
			orders.clear();
			orders.addAll(list);
			adapter.notifyDataSetChanged();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		// Only the back button uses this listener.
		finish();
	}
}
