/*
 * Handles a JSON response for the settings screen, keeping an index that keys the stored result.
 * When the code contains N and data holds featureid, the id is saved under the index in
 * brandStorage and posted as message 5, which SettingMessageHandler passes to
 * applyVisibilityFlags. The no-argument callback hides the progress layout, and the throwable
 * callback does nothing.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;
import com.a.a.a.g;

import org.json.JSONObject;

final class FeatureResponseHandler extends g
{
  private SCVSettingActivity activity;
  private int index;
  
  FeatureResponseHandler(SCVSettingActivity settingactivity, int i)
  {
    activity = settingactivity;
    index = i;
  }

  public final void a(Throwable throwable)
  {
  }

  public final void a()
  {
    activity.progressLayout.setVisibility(View.GONE);
  }

  public final void a(JSONObject jsonobject)
  {
    while (true)
      {
        try
        {
          String code = jsonobject.getString("code");
          jsonobject.getString("message");
          if (code.contains("N"))
          {
            if (jsonobject.has("data"))
            {
              JSONObject jsonObject = jsonobject.getJSONObject("data");
              if (jsonObject.has("featureid"))
              {
                String mSetFlags = jsonObject.getString("featureid");
                // The key is the index as a string, so index 3 is stored under "3".
                activity.brandStorage.savePreference("" + index, mSetFlags);
                activity.handler.obtainMessage();
                activity.handler.obtainMessage(5, mSetFlags).sendToTarget();
              }
            }
          }
          else if (!code.equals("E03000"))
          {
            code.contains("E");
          }
        }
        catch (Exception exception)
        {
          exception.printStackTrace();
        }
        return;
      }
  }
}
