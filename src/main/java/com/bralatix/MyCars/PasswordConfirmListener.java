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
    // Blank input shows a toast and leaves the dialog open.
    if (!"".equals (controller.passwordDialog.passwordInput.getText ().toString ().trim ()))
    {
      controller.passwordDialog.dismiss ();
      // The dialog is dismissed first; text that is not a whole number makes Integer.valueOf throw
      // before the scan starts.
      controller.carCodeStore.setPassword (controller.car.getSn(),
                                            Integer.valueOf (controller.passwordDialog.passwordInput.getText ()
                                                                                                     .toString ().trim ()));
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
