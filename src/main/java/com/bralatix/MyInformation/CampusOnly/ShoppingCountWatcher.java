/*
 * Keeps ShoppingPageActivity's quantity in step with the quantity box as the user types, and pulls
 * the box back into range when a positive maximum is set. Values above maxQuantity are replaced
 * with the maximum and values of zero or less with 1, and each rewrite moves the cursor to the
 * end. setText fires this watcher again, and that second pass parses the corrected value and finds
 * it in range.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.text.Editable;
import android.text.TextWatcher;

//商品数量编辑框文本变化监听器
final class ShoppingCountWatcher implements TextWatcher
{
  private ShoppingPageActivity activity;

  ShoppingCountWatcher(ShoppingPageActivity activity)
  {
	  this.activity = activity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // An empty box leaves quantity at its last value, so the checks below test the last number
    // typed.
    if (!activity.quantityEdit.getText().toString().equals(""))
    {
    	try
    	{
    		activity.quantity = Integer.parseInt(activity.quantityEdit.getText().toString());
    	}
    	catch (NumberFormatException e)
    	{
    		// Too many digits for an int: above any limit, so the clamp below applies.
    		activity.quantity = Integer.MAX_VALUE;
    	}
    }
    //数量限制在1到上限之间
    if (activity.maxQuantity > 0)
    {
      // E.g. with a maximum of 5, typing 12 sets the box to 5, and the re-entrant call parses 5
      // and stops.
      if (activity.quantity > activity.maxQuantity)
      {
        activity.quantityEdit.setText(String.valueOf(activity.maxQuantity));
        // setText puts the cursor at the start, so it is moved back to the end for further typing.
        activity.quantityEdit.setSelection(activity.quantityEdit.getText().length());
        return;
      }
      // Zero or a negative value becomes 1; without a positive maximum nothing is clamped.
      if (activity.quantity <= 0)
      {
        activity.quantityEdit.setText("1");
        activity.quantityEdit.setSelection(activity.quantityEdit.getText().length());
        return;
      }
    }
  }
}
