/*
 * Hands a JSON reply to OrderListActivity.handleRefreshList; a Throwable is ignored, so the shown
 * list stays unchanged.
 */
package com.bralatix.MyInformation.CampusOnly;

import org.json.JSONObject;

import com.a.a.a.g;

//刷新订单回调
final class OrderRefreshCallback extends g
{
  private OrderListActivity activity;

  OrderRefreshCallback(OrderListActivity paramOrderListActivity)
  {
    this.activity = paramOrderListActivity;
  }

  public final void a(Throwable paramThrowable)
  {
  }

  public final void a(JSONObject paramJSONObject)
  {
    activity.handleRefreshList(paramJSONObject);
  }
}
