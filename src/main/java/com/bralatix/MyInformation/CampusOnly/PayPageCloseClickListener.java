/*
 * Dismisses the pay page's close dialog.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

//支付页面关闭按钮监听器
final class PayPageCloseClickListener
  implements View.OnClickListener
{
	private PayPageActivity activity;

	PayPageCloseClickListener(PayPageActivity activity)
  {
	  this.activity = activity;
  }

  public final void onClick(View paramView)
  {
	  activity.closeDialog.dismiss();
  }
}
