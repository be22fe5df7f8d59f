/*
 * Hands a JSON reply for the order list straight to OrderListActivity.handleOrderList; a Throwable
 * is ignored, so the list stays as it was.
 */
package com.bralatix.MyInformation.CampusOnly;

import org.json.JSONObject;

import com.a.a.a.g;

//加载订单回调
final class OrderLoadCallback extends g
{
  private OrderListActivity activity;

  OrderLoadCallback(OrderListActivity paramOrderListActivity)
  {
    this.activity = paramOrderListActivity;
  }

  public final void a(Throwable paramThrowable)
  {
  }

  public final void a(JSONObject paramJSONObject)
  {
    activity.handleOrderList(paramJSONObject);
  }
}
