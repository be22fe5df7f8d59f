// Stand-in for the WeChat SDK's WXAPIFactory and the WeChat app behind it (neither is served): a payment
// request is answered the way WeChat answers it, by starting the app's <package>.wxapi.WXPayEntryActivity
// with the result. The stand-in answers unpaid (errCode -2, the user cancelled) unless a test's own call
// to setPaid(true) lets payments go through; paid prepay ids are kept for the merchant server to look up.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.HashSet;
import java.util.Set;

public final class WXAPIFactory {
	/** The package the app is registered with at WeChat; its entry activities live in <package>.wxapi. */
	private static final String WECHAT_PACKAGE = "com.bralatix.ble";
	private static boolean paid;
	private static final Set<String> paidPrepayIds = new HashSet<String>();

	private WXAPIFactory() {
	}

	/** For tests only: whether WeChat lets the next payments go through. */
	public static synchronized void setPaid(boolean paid) {
		WXAPIFactory.paid = paid;
	}

	/** Whether WeChat has taken the payment of this prepay id (what the merchant server asks). */
	public static synchronized boolean isPaid(String prepayId) {
		return paidPrepayIds.contains(prepayId);
	}

	private static synchronized int pay(String prepayId) {
		if (!paid)
			return -2;
		paidPrepayIds.add(prepayId);
		return 0;
	}

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean sendReq(BaseReq req) {
				if (!(req instanceof PayReq))
					return false;
				PayReq pay = (PayReq) req;
				Intent intent = new Intent();
				intent.setClassName(context, WECHAT_PACKAGE + ".wxapi.WXPayEntryActivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("_wxapi_command_type", pay.getType());
				intent.putExtra("_wxapi_baseresp_errcode", pay(pay.prepayId));
				intent.putExtra("_wxapi_payresp_prepayid", pay.prepayId);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || intent.getIntExtra("_wxapi_command_type", 0) != 5)
					return false;
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -1);
				resp.prepayId = intent.getStringExtra("_wxapi_payresp_prepayid");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
