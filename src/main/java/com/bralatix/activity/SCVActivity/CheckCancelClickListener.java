/*
 * Click handler that ends the check screen and hands checkState back to the calling activity as
 * the mErrorId extra.
 */
package com.bralatix.activity.SCVActivity;

import android.content.Intent;
import android.view.View;

final class CheckCancelClickListener
  implements View.OnClickListener
{
  private CheckSCVActivity activity;
  
  CheckCancelClickListener(CheckSCVActivity checkscvactivity)
  {
    activity = checkscvactivity;
  }
  
  public final void onClick(View view)
  {
    Intent intent = new Intent();
    intent.putExtra("mErrorId", activity.checkState);
    // Result code 0 is Activity.RESULT_CANCELED.
    activity.setResult(0, intent);
    activity.finish();
  }
}
