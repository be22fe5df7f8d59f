/*
 * Sets the activity's selection image to the campus_selcect_no drawable after every change to the
 * watched text; the two other callbacks do nothing.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.text.Editable;
import android.text.TextWatcher;

import com.rocomo.R;

//商品图片重置监听器
final class ShoppingImageResetWatcher
  implements TextWatcher
{
  private ShoppingPageActivity activity;

  ShoppingImageResetWatcher(ShoppingPageActivity activity)
  {
	  this.activity = activity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
	  activity.selectImage.setImageResource(R.drawable.campus_selcect_no);
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
