/*
 * Polls the payment status of PayPageActivity's order, keeping its attempt count in the activity's
 * queryCount. When handed a Throwable it counts the attempt and queries again, unless the count
 * has passed 3 or polling was stopped. A success reply with payStatus 2 copies the status and
 * amount into the order, opens OrderDetailActivity and finishes the pay page; any other success
 * reply only counts the attempt and ends polling once the count exceeds 3.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.os.Bundle;

import com.a.a.a.g;
import com.bralatix.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

//获取订单支付状态回调
final class PayStatusCallback extends g
{
  private PayPageActivity activity;

  PayStatusCallback(PayPageActivity activity)
  {
	  this.activity = activity;
  }

  public final void a(Throwable paramThrowable)
  {
    activity.queryCount = (1 + activity.queryCount);
    // E.g. a count of 3 becomes 4 here and calls onQueryTimeout instead of another query.
    if (activity.queryCount > 3)
    {
    	activity.onQueryTimeout();
      return;
    }
    if (!activity.isQueryStopped)
    {
    	activity.queryPayStatus();
    }
  }

  public final void a(JSONObject paramJSONObject)
  {
    try
    {
      String str1 = paramJSONObject.getString("code");
      // The result is discarded, but getString still throws if message is missing, which skips the
      // rest.
      paramJSONObject.getString("message");
      if (str1.equals(AppConfig.SUCCESS_CODE))
      {
    	  JSONObject localJSONObject1 = paramJSONObject.getJSONObject("data");
          activity.queryCount = (1 + activity.queryCount);
          // Only status 2 counts as paid, the same value the adapter's paid branch uses.
          if (localJSONObject1.getInt("payStatus") == 2)
      	{
            activity.order.setPayStatus(localJSONObject1.getInt("payStatus"));
            activity.order.setPayMoney(Double.valueOf(localJSONObject1.getDouble("payMoney")));
            Intent localIntent = new Intent(activity, OrderDetailActivity.class);
            Bundle localBundle = new Bundle();
            localBundle.putParcelable("order", activity.order);
            localIntent.putExtras(localBundle);
            activity.startActivity(localIntent);
            activity.finish();
          }
          else if (activity.queryCount > 3)
          {
            activity.onQueryTimeout();
          }
          // A reply whose code is not success falls through without counting the attempt.
          return;
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
