/*
 * Opens PayPageActivity for the tapped order, passing it as the Parcelable extra "order", then
 * finishes the hosting activity so it is not left beneath the pay page.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

//去支付按钮点击监听器
final class GoToPayClickListener implements View.OnClickListener
{
	private OrderListAdapter adapter;
	private OrderDetail order;

	GoToPayClickListener(OrderListAdapter adapter, OrderDetail paramOrderDetail)
  {
	  this.adapter = adapter;
	  this.order = paramOrderDetail;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(adapter.activity, PayPageActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putParcelable("order", order);
    localIntent.putExtras(localBundle);
    adapter.activity.startActivity(localIntent);
    adapter.activity.finish();
  }
}
