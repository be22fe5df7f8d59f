/*
 * Translucent, untitled report dialog for the check screen that, once created, publishes its two
 * text views into CheckSCVActivity fields.
 */
package com.bralatix.activity.SCVActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

public final class ConfirmDialog extends AlertDialog
{
  private CheckSCVActivity activity;
  
  public ConfirmDialog(CheckSCVActivity checkscvactivity, Context context)
  {
    super(context, R.style.Translucent_NoTitle);
    activity = checkscvactivity;
  }
  
  protected final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.myinformation_dialog_confirm);
    // These fields stay unassigned by this dialog until its onCreate has run, which happens on its
    // first show().
    activity.cancelText = (TextView)findViewById(R.id.titleTv);
    activity.messageText = (TextView)findViewById(R.id.confirmTv);
  }
}
