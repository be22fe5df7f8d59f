/*
 * Receives WeChat pay results. The WeChat API object routes each incoming intent, from onCreate or
 * onNewIntent, to onResp. For a pay response, onResp forwards the static orderDetail and the pay
 * error code to PayPageActivity and closes this screen. On success it first records the order
 * number in AppPreferences.
 */
package com.bralatix.ble.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bralatix.MyInformation.CampusOnly.OrderDetail;
import com.bralatix.MyInformation.CampusOnly.PayPageActivity;
import com.bralatix.util.AppPreferences;
import com.rocomo.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

// 微信支付回调activity
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * Must be set before the pay response arrives. onResp parcels it into the result and, on
	 * success, reads its order number.
	 */
	public static OrderDetail orderDetail;

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, "");

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() in step with the intent passed to handleIntent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		// 5 即 ConstantsAPI.COMMAND_PAY_BY_WX
		if (resp.getType() == 5) {
			Intent intent = new Intent(this, PayPageActivity.class);
			Bundle b = new Bundle();
			b.putParcelable("order", orderDetail);
			b.putInt("wechatpayres", resp.errCode);
			intent.putExtras(b);

			//微信支付成功，则更改sp该字段
			if (resp.errCode == 0) {
				AppPreferences ap = new AppPreferences(this);
				ap.addOrderNoHasPay(orderDetail.getOrderNumber());
			}

			startActivity(intent);

			finish();
		}


	}
}
