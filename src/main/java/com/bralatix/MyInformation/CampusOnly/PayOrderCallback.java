/*
 * Handles the server's reply to a pay-order request on PayPageActivity. When both the outer code
 * and the inner retcode report success, it builds a WeChat PayReq from the returned prepay fields
 * and sends it through the activity's wxApi. Before sending, it stores the activity's order in the
 * static WXPayEntryActivity.orderDetail. Any other outcome shows a message and hides the progress
 * view.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;
import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.ble.wxapi.WXPayEntryActivity;
import com.bralatix.util.AppConfig;
import com.rocomo.R;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

//订单支付回调
final class PayOrderCallback extends g
{
  private PayPageActivity activity;

  PayOrderCallback(PayPageActivity activity)
  {
	  this.activity = activity;
  }

  public final void a(Throwable paramThrowable)
  {
    Toast.makeText(activity, activity.getString(R.string.src_requestfail), 3000).show();
    activity.progressView.setVisibility(View.INVISIBLE);
  }

  public final void a(JSONObject paramJSONObject)
  {
    try
    {
      String str1 = paramJSONObject.getString("code");
      String str2 = paramJSONObject.getString("message");
      if (str1.equals(AppConfig.SUCCESS_CODE))
      {
	        JSONObject localJSONObject1 = paramJSONObject.getJSONObject("data");
	        // getJSONObject throws instead of returning null when data is absent, so a missing
	        // data object ends in the JSONException handler.
	        if ((localJSONObject1 != null) && (localJSONObject1.getInt("retcode") == 0))
	        {
	          PayReq localPayReq = new PayReq();
	          localPayReq.appId = "YOUR_WECHAT_APP_ID";
	          localPayReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
	          // The signed fields are copied straight from data; if any is missing, JSONException
	          // aborts before sendReq.
	          localPayReq.prepayId = localJSONObject1.getString("prepayid");
	          localPayReq.nonceStr = localJSONObject1.getString("noncestr");
	          localPayReq.timeStamp = localJSONObject1.getString("timestamp");
	          localPayReq.packageValue = localJSONObject1.getString("package");
	          localPayReq.sign = localJSONObject1.getString("sign");
	          localPayReq.extData = "app data";
  	        // Set before sendReq, so the order is in place before WeChat is invoked.
  	        WXPayEntryActivity.orderDetail = activity.order;
  	        
	          Toast.makeText(activity, activity.getString(R.string.start_wechatpay), 3000).show();
	          // Unlike the failure paths, this one leaves the progress view showing.
	          activity.wxApi.sendReq(localPayReq);
	        }
	        else
	        {
	        	Toast.makeText(activity, str2, 3000).show();
	        	activity.progressView.setVisibility(View.INVISIBLE);
	        }
      }
      else
      {
    	 Toast.makeText(activity, str2, 3000).show();
    	 activity.progressView.setVisibility(View.INVISIBLE);
      }
    }
    catch (JSONException localJSONException)
    {
      // A malformed reply hides the progress view so the page is not left loading.
      activity.progressView.setVisibility(View.INVISIBLE);
      localJSONException.printStackTrace();
    }
  }
}
