/*
 * Dismisses the pay page's exit dialog without leaving the page.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

//支付对话框关闭按钮监听器
final class PayDialogDismissClickListener implements View.OnClickListener
{
	private PayPageActivity activity;

	PayDialogDismissClickListener(PayPageActivity activity)
  {
	  this.activity = activity;
  }

  public final void onClick(View paramView)
  {
    activity.exitDialog.dismiss();
  }
}
