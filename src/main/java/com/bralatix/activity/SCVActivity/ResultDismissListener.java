/*
 * Closes the check report dialog, reaching the activity through the handler's activity field
 * because it holds only the handler.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;

final class ResultDismissListener
  implements View.OnClickListener
{
  private CheckResultHandler handler;
  
  ResultDismissListener(CheckResultHandler resulthandler)
  {
    handler = resulthandler;
  }
  
  public final void onClick(View view)
  {
    handler.activity.dialog.dismiss();
  }
}
