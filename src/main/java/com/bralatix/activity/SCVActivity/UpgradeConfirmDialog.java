/*
 * Single-button translucent dialog that, in onCreate, publishes its title and confirm text views
 * into the firmware activity.
 */
package com.bralatix.activity.SCVActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

public final class UpgradeConfirmDialog extends AlertDialog
{
  private SCVFirmwareUpgradeActivity activity;
  
  public UpgradeConfirmDialog(SCVFirmwareUpgradeActivity scvfirmwareupgradeactivity, Context context)
  {
    super(context, R.style.Translucent_NoTitle);
    activity = scvfirmwareupgradeactivity;
  }
  
  protected final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.myinformation_dialog_confirm);
    // UpgradeDialog writes the same two fields, so they refer to whichever dialog was created
    // last.
    activity.dialogMessage = (TextView)findViewById(R.id.titleTv);
    activity.confirmText = (TextView)findViewById(R.id.confirmTv);
  }
}
