/*
 * Turns a BROADCAST_ACTION broadcast into message 5 on the connection screen's UI handler. It does
 * so only when the screen's carIndex equals AppConfig.currentCarIndex, and ignores other actions
 * and other cars.
 */
package com.bralatix.MyCars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.util.AppConfig;

final class ConnectionActionReceiver extends BroadcastReceiver
{
  private CarConnectionActivity controller;

  ConnectionActionReceiver (CarConnectionActivity controller)
  {
    this.controller = controller;
  }

  @Override
  public void onReceive (Context context, Intent intent)
  {
    if (intent.getAction ().equals (AppConfig.BROADCAST_ACTION))
    {
      if (controller.carIndex == AppConfig.currentCarIndex.intValue ())
      {
        controller.uiHandler.sendEmptyMessage (5);
      }
    }
  }
}
