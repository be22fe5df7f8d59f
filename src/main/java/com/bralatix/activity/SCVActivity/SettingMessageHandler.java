/*
 * Main-thread handler for the settings screen: messages 1 and 2 carry a Packet whose extra goes to
 * updateFastData or updateSlowData, 3 and 4 show the receive and connect failure toasts, and 5
 * passes the feature id string from FeatureResponseHandler to applyVisibilityFlags.
 */
package com.bralatix.activity.SCVActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.bluetooth.Packet;
import com.rocomo.R;

final class SettingMessageHandler extends Handler
{
  private SCVSettingActivity activity;
  
  SettingMessageHandler(SCVSettingActivity settingactivity)
  {
    activity = settingactivity;
  }
  
  public final void handleMessage(Message message)
  {
    if (message.what == 1)
    {
      Packet packet4 = (Packet)message.obj;
      // A packet whose extra is null is ignored.
      if (packet4.extra != null)
        activity.updateFastData(packet4.extra);
      return;
    }
    if (message.what == 2)
    {
      Packet packet3 = (Packet)message.obj;
      if (packet3.extra != null)
      {
        activity.updateSlowData(packet3.extra);
        return;
      }
    }
    else
    {
      if (message.what == 3)
      {
        Toast.makeText(activity, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
        return;
      }
      if (message.what == 4)
      {
        Toast.makeText(activity, R.string.bluetooth_connect_fail, Toast.LENGTH_SHORT).show();
        return;
      }
      if (message.what == 5)
        activity.applyVisibilityFlags((String)message.obj);
    }
  }
}
