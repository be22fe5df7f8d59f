/*
 * Leaves the pay page by finishing the activity, then dismisses its exit dialog.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

//支付页面离开按钮监听器
final class PayPageExitClickListener
  implements View.OnClickListener
{
	private PayPageActivity activity;

	PayPageExitClickListener(PayPageActivity activity)
  {
	  this.activity = activity;
  }

  public final void onClick(View paramView)
  {
	  activity.finish();
	  activity.exitDialog.dismiss();
  }
}
