/*
 * Handles the reply to an order cancellation for OrderListActivity. On a success code it shows a
 * toast, removes the cancelled order from the activity's orders list and refreshes its adapter;
 * otherwise it shows the server's message. The position captured at click time is tried first, and
 * if the list has shifted since, the order is found by its id instead. Both outcomes hide the
 * progress view that OrderListHandler showed before the request.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;
import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.json.JSONObject;

//取消订单回调
final class CancelOrderCallback extends g
{
  private OrderListActivity activity;
  private int position;
  private String orderCode;

  CancelOrderCallback(OrderListActivity activity, int position, String orderCode)
  {
    this.activity = activity;
    // The position is only a hint; orderCode is what identifies the order to remove.
    this.position = position;
    this.orderCode = orderCode;
  }

  public final void a(Throwable paramThrowable)
  {
    activity.progressView.setVisibility(View.GONE);
  }

  public final void a(JSONObject paramJSONObject)
  {
    try
    {
      String str1 = paramJSONObject.getString("code");
      String str2 = paramJSONObject.getString("message");
      if (str1.equals(AppConfig.SUCCESS_CODE))
      {
    	      Toast.makeText(activity, activity.getString(R.string.cancel_order_success), 2000).show();
	      // The size and id checks cover a list that was reloaded or shortened while the request
	      // was pending: e.g. position 3 with only 2 orders left falls through to the id search.
	      if (activity.orders.size() > position && activity.orders.get(position).getOrderId().equals(orderCode))
	      {
	    	  activity.orders.remove(position);
	    	  activity.progressView.setVisibility(View.GONE);
	    	  activity.adapter.notifyDataSetChanged();
	      }
	      else
	      {
	    	  //位置已变化时按订单号查找并移除
	    	  activity.progressView.setVisibility(View.GONE);
	    	  for (OrderDetail localOrderDetail : activity.orders)
	    	  {
	    		  if (localOrderDetail.getOrderId().equals(orderCode))
	    		  {
	    			  // The break right after remove matters, because carrying on with a for-each
	    			  // over a list just modified would throw ConcurrentModificationException.
	    			  activity.orders.remove(localOrderDetail);
	    			  activity.progressView.setVisibility(View.GONE);
	    			  activity.adapter.notifyDataSetChanged();
	    			  break;
	    		  }
	    	  }
	      }
      }
      else
      {
    	      activity.progressView.setVisibility(View.GONE);
    	      Toast.makeText(activity, str2, 2000).show();
      }
    }
    catch (Exception localException)
    {
    }
  }
}
