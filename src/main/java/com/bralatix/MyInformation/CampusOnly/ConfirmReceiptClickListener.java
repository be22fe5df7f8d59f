/*
 * Turns a tap on an order's confirm-receipt button into message 8 on the adapter's handler, with
 * the row position and order id, and drops taps that ClickGuard reports as too fast.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.os.Message;
import android.view.View;

import com.bralatix.util.ClickGuard;

//确认收货按钮点击监听器
final class ConfirmReceiptClickListener implements View.OnClickListener
{
	private OrderListAdapter adapter;
	private int position;
	private OrderDetail order;

	ConfirmReceiptClickListener(OrderListAdapter adapter, int paramInt, OrderDetail paramOrderDetail)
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
      // OrderListHandler maps 8 to a confirm-receipt request; arg1 and obj carry the position and
      // id that ConfirmReceiptCallback checks.
      localMessage.what = 8;
      localMessage.arg1 = position;
      localMessage.obj = order.getOrderId();
      adapter.handler.sendMessage(localMessage);
    }
  }
}
