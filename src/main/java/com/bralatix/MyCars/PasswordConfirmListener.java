/*
 * Confirms the password typed into the connection dialog. A whole number is stored under the car's
 * serial number and a Bluetooth scan starts. Blank text gets a toast and leaves the dialog open.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.rocomo.R;

final class PasswordConfirmListener implements android.view.View.OnClickListener
{
  private CarConnectionActivity controller;

  PasswordConfirmListener (CarConnectionActivity controller)
  {
    this.controller = controller;
  }

  @Override
  public final void onClick (View v)
  {
    if (!"".equals (controller.passwordDialog.passwordInput.getText ().toString ().trim ()))
    {
      Integer password;
      try
      {
        // Integer.valueOf accepts a sign. Text such as "12a" or anything beyond the int range,
        // like "99999999999", throws and gets the toast.
        password = Integer.valueOf (controller.passwordDialog.passwordInput.getText ()
                                                                           .toString ().trim ());
      }
      catch (NumberFormatException e)
      {
        Toast.makeText (controller.activity,
                        R.string.bluetooth_password_null,
                        Toast.LENGTH_SHORT)
             .show ();
        return;
      }
      controller.passwordDialog.dismiss ();
      // The dialog is dismissed only once the text parses as a whole number; otherwise a toast
      // is shown and the dialog stays open.
      controller.carCodeStore.setPassword (controller.car.getSn(),
                                            password);
      // The scan starts only after the password is stored, so the later connect check can read it.
      controller.startBluetoothScan ();
    }
    else
    {
      Toast.makeText (controller.activity,
                      R.string.bluetooth_password_null,
                      Toast.LENGTH_SHORT)
           .show ();
    }
  }
}
