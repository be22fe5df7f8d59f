/*
 * Shows the order passed as the "order" extra and runs its WeChat payment in two requests. A tap
 * on pay shows the spinner and posts the order id to the pay-order URL. When the activity is
 * opened again with a "wechatpayres" extra, a value of 0 starts a status query and any other value
 * shows a failure toast. Both requests build their parameters through params(), so they send the
 * same token and order id. The back button and the back key both open a confirmation dialog
 * instead of leaving at once.
 */
package com.bralatix.MyInformation.CampusOnly;

import com.loopj.android.http.RequestParams;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.rocomo.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 微信支付订单：extra order。点支付向服务器取预支付数据并调起微信（PayOrderCallback）；
 * 微信回到 WXPayEntryActivity 后带 wechatpayres 重新打开本页，成功时查询支付状态（PayStatusCallback，最多3次）。
 */
public class PayPageActivity extends BaseActivity implements View.OnClickListener
{
	View progressView;
	OrderDetail order;
	IWXAPI wxApi;
	int queryCount = 0;
	/**
	 * Set to true by onQueryTimeout; nothing in this class sets it back to false.
	 */
	boolean isQueryStopped = false;
	Dialog exitDialog;
	Dialog closeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_page);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		Bundle bundle = getIntent().getExtras();
		// The order extra is required, because the name, the sum and every request read from it.
		order = bundle.getParcelable("order");
		// Below, the sum is shown after the fullwidth ¥ sign with two decimals, so 12.5 becomes
		// ￥12.50.
		progressView = findViewById(R.id.pb);
		((TextView) findViewById(R.id.name)).setText(order.getName());
		((TextView) findViewById(R.id.sum)).setText("\uffe5" + new DecimalFormat("0.00").format(order.getSum()));
		findViewById(R.id.pay).setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);
		if (bundle.containsKey("wechatpayres"))
		{
			// A result of 0 starts the status query with the spinner visible; any other result
			// only shows the toast and leaves the page ready to pay again.
			if (bundle.getInt("wechatpayres") == 0)
			{
				progressView.setVisibility(View.VISIBLE);
				queryPayStatus();
			}
			else
			{
				Toast.makeText(this, getString(R.string.wechatpay_fail), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private RequestParams params()
	{
		// The token is the encrypted user token followed by the device id; the data is a JSON
		// object holding only the order id.
		RequestParams params = new RequestParams();
		params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
		JSONObject data = new JSONObject();
		try
		{
			data.put("orderId", order.getOrderId());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		params.put("data", data.toString());
		return params;
	}

	/** 查询支付状态 */
	final void queryPayStatus()
	{
		HttpClient.post(ApiUrls.PAY_STATUS_URL, params(), new PayStatusCallback(this));
	}

	/** 查询3次仍未付：提示后关闭 */
	final void onQueryTimeout()
	{
		// Polling is marked as stopped and the spinner hidden before the close dialog appears.
		isQueryStopped = true;
		progressView.setVisibility(View.INVISIBLE);
		closeDialog = new Dialog(this);
		closeDialog.setContentView(R.layout.dialog_pay_close);
		closeDialog.findViewById(R.id.confirmTv).setOnClickListener(new PayPageCloseClickListener(this));
		closeDialog.show();
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.pay)
		{
			// The spinner is shown before the request so the wait is visible.
			progressView.setVisibility(View.VISIBLE);
			HttpClient.post(ApiUrls.PAY_ORDER_URL, params(), new PayOrderCallback(this));
		}
		else
		{
			showExitDialog();
		}
	}

	/** 离开支付页前确认 */
	private void showExitDialog()
	{
		exitDialog = new Dialog(this);
		exitDialog.setContentView(R.layout.dialog_pay_exit);
		exitDialog.findViewById(R.id.confirmTv).setOnClickListener(new PayPageExitClickListener(this));
		exitDialog.findViewById(R.id.cancleTv).setOnClickListener(new PayDialogDismissClickListener(this));
		exitDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back key event opens the dialog; repeats from a held key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
