/*
 * Turns a tap on an order's cancel button into message 7 on the adapter's handler, carrying the
 * row position and the order id, and drops taps that ClickGuard reports as too fast.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.os.Message;
import android.view.View;

import com.bralatix.util.ClickGuard;

//取消订单按钮点击监听器
final class CancelOrderClickListener implements View.OnClickListener
{
	private OrderListAdapter adapter;
	private int position;
	private OrderDetail order;

	CancelOrderClickListener(OrderListAdapter adapter, int paramInt, OrderDetail paramOrderDetail)
  {
	  this.adapter = adapter;
    this.position = paramInt;
    this.order = paramOrderDetail;
  }

  public final void onClick(View paramView)
  {
    if (!ClickGuard.isFastClick())
    {
      Message localMessage = new Message();
      // OrderListHandler maps 7 to a cancel request; arg1 and obj must carry the position and id
      // that CancelOrderCallback checks later.
      localMessage.what = 7;
      localMessage.arg1 = position;
      localMessage.obj = order.getOrderId();
      adapter.handler.sendMessage(localMessage);
    }
  }
}
