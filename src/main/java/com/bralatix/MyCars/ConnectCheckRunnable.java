package com.bralatix.MyCars;

import com.bralatix.event.car.IndexedName;
import com.bralatix.util.AppConfig;

import de.greenrobot.event.EventBus;

final class ConnectCheckRunnable implements Runnable
{
  private CarConnectionActivity controller;

  ConnectCheckRunnable (CarConnectionActivity controller)
  {
    this.controller = controller;
  }
  /**
   * Blocks its thread for up to about 15 seconds, so it must run off the UI thread.
   */
  @Override
  public void run ()
  {
    // wait up to 15 seconds for the connection attempt to settle
    int i = 0;
    // Stops early on connect, on failure, when Bluetooth is disabled, or once connecting ends.
    while ((!controller.bluetoothLink.isConnected ())
           && (!controller.bluetoothLink.isConnectFailed ())
           && (controller.bluetoothLink.isEnabled ())
           && (controller.bluetoothLink.isConnecting ()) && i < 15)
    {
      i++;
      try
      {
        Thread.sleep (1000);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace ();
      }
    }

    controller.dismissPasswordDialog ();

    // A pending connect skips every follow-up below.
    if (controller.connectPending)
    {
      return;
    }

    if (!controller.bluetoothLink.isConnected ())
    {
      controller.uiHandler.sendEmptyMessage (7);
    }
    else
    {
      String code = controller.carCodeStore.getVersion (controller.car.getDeviceAddress ());

      // With no stored version yet, the code 10 key is sent.
      if ("".equals (code.trim ()))
      {
        controller.sendCode10Key ();

      }
      else if ((code.compareTo (AppConfig.LEGACY_VERSION) <= 0)
               && (!AppConfig.isSameCode (controller.carModelCode, "0")))
      {
        // Taken when the version is at or below LEGACY_VERSION in string order and the model code
        // is not "0".
        EventBus.getDefault ().post (new IndexedName (3, controller.car.getDeviceAddress ()));
        controller.loadSystemCode ();
      }
      else if (controller.carCodeStore.getPassword (controller.car.getDeviceAddress ()) == -1)
      {
        // A stored password of -1 posts 8, -2 asks for key verification, and any other value is
        // sent as the vehicle code.
        controller.uiHandler.sendEmptyMessage (8);
      }
      else if (controller.carCodeStore.getPassword (controller.car.getDeviceAddress ()) == -2)
      {
        controller.verifyVehicleKey ();
      }
      else
      {
        controller.sendVehicleCode ();
      }
    }
  }

}
