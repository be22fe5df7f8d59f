/*
 * Pages the order list when it comes to rest with its last row visible and no load is already
 * running. It advances the activity's page, then starts LoadMoreTask only if at least a full page
 * of orders is already held.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.widget.AbsListView;

//订单滚动监听器
final class OrderScrollListener
  implements AbsListView.OnScrollListener
{
  private OrderListActivity activity;

  OrderScrollListener(OrderListActivity paramOrderListActivity)
  {
    this.activity = paramOrderListActivity;
  }

  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    synchronized (this)
    {
      //列表停止滚动且已到底部时加载更多
      if (paramInt == 0 && paramAbsListView.getLastVisiblePosition() == paramAbsListView.getCount() - 1 && !activity.isLoading)
      {
        // Scroll state 0 is SCROLL_STATE_IDLE; nextPage runs before the size check below.
        OrderListActivity.nextPage(activity);
        // A short list means the last load was short, e.g. 7 orders with a page size of 10, so no
        // further load is started.
        if (activity.orders.size() >= activity.pageSize)
        {
          new LoadMoreTask(activity).execute(new Void[0]);
        }
      }
    }
  }
}
