/*
 * Main-thread handler that renders the vehicle check on CheckSCVActivity. Message 1 shows the
 * counter and moves the highlight among three rows, message 2 ends the check by marking each area
 * ok or failed from faultCodes and opening the report dialog, and message 3 resets the screen for
 * a new run. It shares stage with CheckStartClickListener, which reads it to pick the button's
 * next action.
 */
package com.bralatix.activity.SCVActivity;

import android.view.ViewGroup;
import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rocomo.R;

import java.util.Iterator;

final class CheckResultHandler extends Handler
{
  final CheckSCVActivity activity;
  
  CheckResultHandler(CheckSCVActivity checkscvactivity)
  {
    activity = checkscvactivity;
  }
  
  public final void handleMessage(Message message)
  {
    if (message.what == 1)
    {
      activity.circleText.setText(String.valueOf(message.arg1));
      activity.currentCheckLayout.setBackgroundResource(R.color.white);
      // The counter cycles the highlight: arg1 7 gives 7 % 3 = 1, so checkLayout2 is lit after the
      // previous row is turned back to white.
      switch (message.arg1 % 3)
      {
        case 0:
          activity.currentCheckLayout = activity.checkLayout1;
          break;
        case 1:
          activity.currentCheckLayout = activity.checkLayout2;
          break;
        case 2:
          activity.currentCheckLayout = activity.checkLayout3;
          break;
        default:
          activity.currentCheckLayout = activity.checkLayout1;
          break;
      }
      activity.currentCheckLayout.setBackgroundResource(R.color.light_white);
    }
    else if (message.what == 2)
    {
      activity.stage = 2;
      // A checkState of -1 stops here, so no icons or report dialog appear after a failed check.
      if (activity.checkState == -1)
      {
        Toast.makeText(activity, "检测失败，请靠近车辆", Toast.LENGTH_SHORT).show();
        return;
      }
      else
      {
        activity.stage = 2;
        activity.checkIcon1.setVisibility(View.VISIBLE);
        activity.checkIcon2.setVisibility(View.VISIBLE);
        activity.checkIcon3.setVisibility(View.VISIBLE);
        activity.checkIcon1.setImageResource(R.drawable.myinformation_check_ok);
        activity.checkIcon2.setImageResource(R.drawable.myinformation_check_ok);
        activity.checkIcon3.setImageResource(R.drawable.myinformation_check_ok);
      }
      // Fault codes map to icons: 0 to 3 mark checkIcon1, 8 to 10, 12 and 13 mark checkIcon2, and
      // 24 to 26 mark checkIcon3; any other code leaves all three ok.
      Iterator<Integer> intergerIterator = activity.faultCodes.iterator();
      while (intergerIterator.hasNext()) {
        switch (intergerIterator.next().intValue())
        {
        case 8:
        case 9:
        case 10:
        case 12:
        case 13:
          activity.checkIcon2.setImageResource(R.drawable.myinformation_check_error);
          continue;
          
        case 24:
        case 25:
        case 26:
          activity.checkIcon3.setImageResource(R.drawable.myinformation_check_error);
          continue;
        case 0:
        case 1:
        case 2:
        case 3:
          activity.checkIcon1.setImageResource(R.drawable.myinformation_check_error);
        }

      }
      if (activity.faultCodes.size() != 0)
      {
        // show() comes before the text views are used because ConfirmDialog fills cancelText and
        // messageText in its onCreate, which runs on a dialog's first show.
        activity.dialog.show();
        activity.dialog.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.cancelText.setText(activity.report.toString());
        activity.messageText.setOnClickListener(new ResultDismissListener(this));
      }
    }
    else if (message.what == 3)
    {
      activity.stage = 0;
      activity.circleText.setText("0");
      activity.currentCheckLayout.setBackgroundResource(R.color.white);
      activity.circleLayout1.setVisibility(View.VISIBLE);
      activity.circleLayout2.setVisibility(View.GONE);
    }
  }
}
