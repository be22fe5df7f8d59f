/*
 * Before each draw it checks whether the description web view has a measured height yet; once it
 * does, it fixes webLayout to that height and removes itself.
 */
package com.bralatix.activity.SCVActivity;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class WebViewPreDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{
  private FirmwareInfoHandler parent;
  
  WebViewPreDrawListener(FirmwareInfoHandler firmwareinfohandler)
  {
    parent = firmwareinfohandler;
  }
  
  public final boolean onPreDraw()
  {
    int i = parent.activity.descriptionView.getMeasuredHeight();
    if (i != 0)
    {
      LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutparams.width = -1;
      layoutparams.height = i;
      parent.activity.webLayout.setLayoutParams(layoutparams);
      parent.activity.descriptionView.getViewTreeObserver().removeOnPreDrawListener(this);
    }
    // Returning false cancels the frame in which the height changes so layout can rerun; a height
    // of 0 returns true and drawing goes on.
    return i == 0;
  }
}
