/*
 * Decides the next unlock step after a Bluetooth connection attempt. It waits for the link to stop
 * connecting, closes the password dialog, then reports a failure or chooses a step. The choice
 * depends on the firmware version and the password that carCodeStore keeps under the car's serial
 * number.
 */
package com.bralatix.MyCars;

import com.bralatix.model.indexed.IndexedName;
import com.bralatix.util.AppConfig;

import de.greenrobot.event.EventBus;

final class ConnectCheckRunnable implements Runnable
{
  private CarConnectionActivity controller;

  ConnectCheckRunnable (CarConnectionActivity controller)
  {
    this.controller = controller;
  }
  @Override
  public void run ()
  {
    // wait up to 15 seconds for the connection attempt to settle
    int i = 0;
    while ((!controller.bluetoothLink.isConnected ())
           && (!controller.bluetoothLink.isDisconnected ())
           && (controller.bluetoothAdapter.isEnabled ())
           && (controller.bluetoothLink.isConnecting ()) && i < 15)
    {
      i++;
      try
      {
        Thread.sleep (1000);
      }
      catch (InterruptedException e)
      {
        // An interrupt only prints the trace and the loop goes on, so the wait still runs its full
        // count.
        e.printStackTrace ();
      }
    }

    controller.passwordDialog.dismiss ();

    // While connectPending is set, the dialog is still closed, but no message is sent and no step
    // starts.
    if (controller.connectPending)
    {
      return;
    }

    // Covers a timeout after 15 checks, a disabled adapter and an explicit disconnect alike: the
    // UI gets message 7.
    if (!controller.bluetoothLink.isConnected ())
    {
      controller.uiHandler.sendEmptyMessage (7);
    }
    else
    {
      String code = controller.carCodeStore.getVersion (controller.car.getSn());

      if ("".equals (code.trim ()))
      {
        // A blank stored version goes to the firmware check instead of any password step.
        CarConnectionActivity.checkFirmwareVersion (controller);

      }
      else if ((code.compareTo (AppConfig.LEGACY_VERSION) <= 0)
               && (!AppConfig.isSeries(controller.carModelCode, "0")))
      {
        // Reached when the stored version is at or below LEGACY_VERSION under String.compareTo, a
        // character-by-character comparison, and the model is not series "0". The unlock is then
        // marked as done without sending a password.
        EventBus.getDefault ().post (new IndexedName (3, controller.car.getSn()));
        CarConnectionActivity.markUnlockSucceeded (controller);
      }
      else if (controller.carCodeStore.getPassword (controller.car.getSn()) == -1)
      {
        // A stored password of -1 sends message 8 and -2 runs verifyVehicleKey. Any other value is
        // sent as the vehicle code.
        controller.uiHandler.sendEmptyMessage (8);
      }
      else if (controller.carCodeStore.getPassword (controller.car.getSn()) == -2)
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
