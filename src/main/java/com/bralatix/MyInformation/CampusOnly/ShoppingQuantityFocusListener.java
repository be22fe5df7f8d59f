/*
 * Fills the quantity box with 1 when it loses focus while empty, and ShoppingCountWatcher then
 * parses that value, so leaving the box never leaves it blank.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

//商品数量框焦点改变监听器
final class ShoppingQuantityFocusListener
  implements View.OnFocusChangeListener
{
  private ShoppingPageActivity activity;

  ShoppingQuantityFocusListener(ShoppingPageActivity activity)
  {
	  this.activity = activity;
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if ((!paramBoolean) && (activity.quantityEdit.getText().toString().equals(""))) {
    	activity.quantityEdit.setText("1");
    }
  }
}
