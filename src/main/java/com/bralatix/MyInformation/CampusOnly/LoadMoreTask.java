/*
 * Waits about a second on a background thread, then asks OrderListActivity to load its next page
 * of orders; the returned string goes to onPostExecute, which does not read it.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.os.AsyncTask;

//加载更多订单任务
final class LoadMoreTask extends AsyncTask<Void, Void, String>
{
  private OrderListActivity activity;

  LoadMoreTask(OrderListActivity activity)
  {
	  this.activity = activity;
  }

  private static String buildRefreshText()
  {
    try
    {
      // An interrupt only shortens the wait; the same text is returned either way.
      Thread.sleep(1000L);
      return "Added after refresh...I add";
    }
    catch (InterruptedException localInterruptedException)
    {
    }
    return "Added after refresh...I add";
  }

  protected final String doInBackground(Void[] paramArrayOfVoid)
  {
    return buildRefreshText();
  }

  protected final void onPostExecute(String paramString)
  {
	  // onPostExecute runs on the main thread, so the activity can safely touch its list and views
	  // here.
	  activity.loadMoreOrders();
    super.onPostExecute(paramString);
  }
}
