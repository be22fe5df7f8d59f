/*
 * Shows the partial-payment reminder text as a toast when the pay button of a partly paid order is
 * tapped.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;
import android.widget.Toast;

import com.rocomo.R;

//部分支付提示按钮点击监听器
final class PartPayRemindClickListener implements View.OnClickListener
{
	private OrderListAdapter adapter;

	PartPayRemindClickListener(OrderListAdapter adapter)
  {
	  this.adapter = adapter;
  }

  public final void onClick(View paramView)
  {
    Toast.makeText(adapter.activity, adapter.activity.getString(R.string.part_pay_remind), 5000).show();
  }
}
