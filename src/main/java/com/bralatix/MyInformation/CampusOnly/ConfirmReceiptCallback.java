/*
 * Handles the reply to a confirm-receipt request for OrderListActivity. On a success code it sets
 * the order's receipt status to 1 in the activity's orders list and refreshes the adapter, so the
 * row redraws without action buttons; any other code shows the server's message. As in the cancel
 * flow, the clicked position is tried first, with a fallback to matching the order id. When handed
 * a Throwable it hides the progress view and shows a failure toast.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;
import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.json.JSONObject;

//确认收货回调
final class ConfirmReceiptCallback extends g
{
  private OrderListActivity activity;
  private int position;
  private String orderCode;

  ConfirmReceiptCallback(OrderListActivity activity, int position, String orderCode)
  {
	  this.activity = activity;
    this.position = position;
    this.orderCode = orderCode;
  }

  public final void a(Throwable paramThrowable)
  {
	  activity.progressView.setVisibility(View.GONE);
    Toast.makeText(activity, activity.getString(R.string.confirm_receipt_fail), 2000).show();
  }

  public final void a(JSONObject paramJSONObject)
  {
    try
    {
      String str1 = paramJSONObject.getString("code");
      String str2 = paramJSONObject.getString("message");
      if (str1.equals(AppConfig.SUCCESS_CODE))
      {
    	  Toast.makeText(activity, activity.getString(R.string.confirm_receipt_success), 2000).show();
	      // Position and id must both match, since a list changed during the request can leave the
	      // saved position pointing at another order.
	      if (activity.orders.size() > position && activity.orders.get(position).getOrderId().equals(orderCode))
	      {
	    	  // Any non-zero receipt status sends OrderListAdapter.getView into its received
	    	  // branch, which hides the button row.
	    	  activity.orders.get(position).setReceiptStatus(1);
	    	  activity.progressView.setVisibility(View.GONE);
	    	  activity.adapter.notifyDataSetChanged();
	      }
	      else
	      {
	    	  activity.progressView.setVisibility(View.GONE);
	    	  //位置已变化时按订单号查找
	    	  for (OrderDetail localOrderDetail : activity.orders)
	    	  {
	        	  // There is no break here; the list is only changed in place, not resized, so
	        	  // iterating on is allowed and every order with this id gets marked.
	        	  if (localOrderDetail.getOrderId().equals(orderCode))
	        	  {
	        		  localOrderDetail.setReceiptStatus(1);
	              
	        		  activity.progressView.setVisibility(View.GONE);
	        		  activity.adapter.notifyDataSetChanged();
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
