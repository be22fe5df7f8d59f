/*
 * Turns message 7 into a cancel request and message 8 into a confirm-receipt request through
 * OrderListActivity, showing its progress view first; arg1 holds the row position and obj the
 * order id. Other codes are ignored.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;
import android.os.Handler;
import android.os.Message;

//点击确认收货和取消订单按钮的操作
final class OrderListHandler extends Handler
{
  private OrderListActivity activity;

  OrderListHandler(OrderListActivity paramOrderListActivity)
  {
    this.activity = paramOrderListActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 7:
      // The progress view goes up before the request, and the matching callback hides it.
      activity.progressView.setVisibility(View.VISIBLE);
      OrderListActivity.cancelOrder(activity, (String)paramMessage.obj, paramMessage.arg1);
      break;
    case 8:
      activity.progressView.setVisibility(View.VISIBLE);
      OrderListActivity.confirmReceipt(activity, (String)paramMessage.obj, paramMessage.arg1);
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
