/*
 * Looks up campus goods by keyword, shows the first match and places an order for it. onCreate
 * wires the quantity and search fields to watchers and focus listeners, then runs a first search.
 * GoodsCallback hands the reply to onGoodsLoaded, which fills good, the labels and maxQuantity,
 * and resets the quantity text. Buy posts the good's ids and quantity through OrderCreateCallback
 * to onOrdered, which opens the order list on success. Both requests carry the same encrypted
 * token built by params.
 */
package com.bralatix.MyInformation.CampusOnly;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 校园商城商品页：搜索商品（搜索框失去焦点时），数量限制在 1..maxQuantity（限购和库存中较小者），
 * 下单后打开我的订单
 */
public class ShoppingPageActivity extends BaseActivity implements View.OnClickListener
{
	EditText quantityEdit;
	/**
	 * order() sends whatever value this holds when buy is tapped.
	 */
	int quantity = 1;
	/**
	 * Stays 0 until a good loads; after that it is the smaller of limit and stock, or the stock
	 * alone when limitCount is 0 or less.
	 */
	int maxQuantity = 0;
	ImageView selectImage;
	EditText searchEdit;
	CampusGood good;
	private TextView nameText, priceText, stockText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_page);
		quantityEdit = (EditText) findViewById(R.id.num);
		searchEdit = (EditText) findViewById(R.id.search);
		selectImage = (ImageView) findViewById(R.id.image);
		nameText = (TextView) findViewById(R.id.name);
		priceText = (TextView) findViewById(R.id.price);
		stockText = (TextView) findViewById(R.id.stock);
		quantityEdit.addTextChangedListener(new ShoppingCountWatcher(this));
		quantityEdit.setOnFocusChangeListener(new ShoppingQuantityFocusListener(this));
		searchEdit.addTextChangedListener(new ShoppingImageResetWatcher(this));
		searchEdit.setOnFocusChangeListener(new ShoppingSearchFocusListener(this));
		findViewById(R.id.buy).setOnClickListener(this);
		findViewById(R.id.addBtn).setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);
		// The first load runs with an empty keyword, before the user has typed anything.
		search("");
	}

	private RequestParams params(JSONObject data)
	{
		RequestParams params = new RequestParams();
		params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
		params.put("data", data.toString());
		return params;
	}

	/** 按名称找商品，显示第一件 */
	final void search(String keyword)
	{
		JSONObject data = new JSONObject();
		try
		{
			data.put("keyword", keyword);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		HttpClient.post(ApiUrls.CAMPUS_GOODS_URL, params(data), new GoodsCallback(this));
	}

	final void onGoodsLoaded(JSONObject response)
	{
		try
		{
			// A non-success code shows the server message and leaves the current good and fields
			// unchanged.
			if (!response.getString("code").equals(AppConfig.SUCCESS_CODE))
			{
				Toast.makeText(this, response.getString("message"), Toast.LENGTH_SHORT).show();
				return;
			}
			JSONArray array = response.getJSONArray("data");
			// An empty result keeps any good loaded earlier, so buy still orders that one.
			if (array.length() == 0)
			{
				Toast.makeText(this, getString(R.string.campus_no_good), Toast.LENGTH_SHORT).show();
				return;
			}
			// Only the first result is used.
			JSONObject o = array.getJSONObject(0);
			good = new CampusGood();
			good.goodId = o.getString("goodId");
			good.goodName = o.getString("goodName");
			good.goodPrice = o.getString("goodPrice");
			good.goodColor = o.getString("goodColor");
			good.colorId = o.getString("colorId");
			good.stock = o.getInt("stock");
			good.limitCount = o.getInt("limitCount");
			nameText.setText(good.goodName + " " + good.goodColor);
			priceText.setText("\uffe5" + good.goodPrice);
			stockText.setText(getString(R.string.campus_stock, good.stock));
			// For example, limitCount 5 and stock 3 give 3, while limitCount 0 and stock 8 give 8.
			maxQuantity = good.limitCount > 0 ? Math.min(good.limitCount, good.stock) : good.stock;
			// The quantity is reset to 1 for each new good, and setText also fires the count
			// watcher added in onCreate.
			quantityEdit.setText("1");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** 下单 */
	private void order()
	{
		JSONObject data = new JSONObject();
		try
		{
			data.put("goodId", good.goodId);
			data.put("colorId", good.colorId);
			data.put("quantity", quantity);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		HttpClient.post(ApiUrls.CAMPUS_ORDER_URL, params(data), new OrderCreateCallback(this));
	}

	/** 下单结果：成功后打开我的订单 */
	final void onOrdered(JSONObject response)
	{
		try
		{
			// On success the order list replaces this screen; otherwise the server message is
			// shown and the user stays here.
			if (response.getString("code").equals(AppConfig.SUCCESS_CODE))
			{
				startActivity(new Intent(this, OrderListActivity.class));
				finish();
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
		switch (v.getId())
		{
		case R.id.buy:
			// Buy does nothing until a good has loaded.
			if (good != null)
				order();
			break;
		case R.id.addBtn:
			startActivity(new Intent(this, OrderListActivity.class));
			break;
		// Only the back button reaches here.
		default:
			finish();
			break;
		}
	}
}
