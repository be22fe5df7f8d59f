/*
 * Runs a search with the search box's text when the box loses focus, skipping text that is empty
 * or only whitespace.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

//商品搜索框焦点改变监听器
final class ShoppingSearchFocusListener
  implements View.OnFocusChangeListener
{
  private ShoppingPageActivity activity;

  ShoppingSearchFocusListener(ShoppingPageActivity activity)
  {
	  this.activity = activity;
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (!paramBoolean)
    {
      String str = activity.searchEdit.getText().toString();
      if ((!str.equals("")) && (!str.trim().isEmpty()))
      {
    	  // The untrimmed text is passed on, so leading and trailing spaces reach search as typed.
    	  activity.search(str);
      }
    }
  }
}
