/*
 * Runs R0 status screen work on the thread whose Looper the handler was built on. Message 1
 * refreshes environmental data, 2 applies a Packet's extra bytes as settings, and 3 and 4 toast
 * receive and connect failures. Other numbers are ignored.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.bluetooth.Packet;
import com.rocomo.R;

final class R0StatusHandler extends Handler
{
  private MyCarStatusActivityWithR0 activity;

  R0StatusHandler (MyCarStatusActivityWithR0 activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage (Message msg)
  {
    if (msg.what == 1)
    {
      MyCarStatusActivityWithR0.updateEnvironmentalData (activity);

    }
    else if (msg.what == 2)
    {
      Packet result = (Packet) msg.obj;
      // A null extra leaves the screen as is. msg.obj must be a Packet, or the cast throws.
      if (result.extra != null)
      {
        byte[] data = result.extra;
        MyCarStatusActivityWithR0.updateSettings (activity, data);
      }

    }
    else if (msg.what == 3)
    {
      Toast.makeText (activity,
                      R.string.bluetooth_receive_data_fail,
                      Toast.LENGTH_SHORT)
           .show ();
    }
    else if (msg.what == 4)
    {
      Toast.makeText (activity,
                      R.string.bluetooth_connect_fail,
                      Toast.LENGTH_SHORT)
           .show ();
    }
  }
}
