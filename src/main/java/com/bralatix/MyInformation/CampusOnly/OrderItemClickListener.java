/*
 * Opens OrderDetailActivity for a tapped row, passing the order and its position, and starts it
 * for a result with request code 7 so OrderListActivity can act on what comes back.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

//订单项点击监听器
final class OrderItemClickListener
  implements AdapterView.OnItemClickListener
{
  private OrderListActivity activity;

  OrderItemClickListener(OrderListActivity paramOrderListActivity)
  {
    this.activity = paramOrderListActivity;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(activity, OrderDetailActivity.class);
    Bundle localBundle = new Bundle();
    // Assumes row positions map one to one onto indexes in activity.orders.
    localBundle.putParcelable("order", activity.orders.get(paramInt));
    localBundle.putInt("position", paramInt);
    localIntent.putExtras(localBundle);
    activity.startActivityForResult(localIntent, 7);
  }
}
