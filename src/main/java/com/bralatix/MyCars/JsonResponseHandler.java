/*
 * Answers the status screen's request callbacks. On a Throwable it writes the car's battery type
 * to CarDataDao. The no-argument callback dismisses the shared dialog, and a JSON object is
 * dispatched on its "code" field.
 */
package com.bralatix.MyCars;

import android.widget.Toast;

import com.bralatix.database.CarDataDao;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.LoginRedirect;

import org.json.JSONObject;

final class JsonResponseHandler extends
                                com.a.a.a.g
{
  private MyCarStatusActivity activity;

  JsonResponseHandler (MyCarStatusActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void a (Throwable error)
  {
    new StringBuilder (" onFailure").append (error.toString ());

    CarDataDao.getInstance (activity)
              .updateBatteryType (activity.car);
  }

  @Override
  public final void a ()
  {
    CommonUtils.dismissDialog ();
  }

  @Override
  public final void a (JSONObject response)
  {
    String code;
    try
    {
      code = response.getString ("code");
      // If "message" is missing, getString throws here, and the catch below skips every branch,
      // even for a valid code.
      String message = response.getString ("message");

      // Branch order matters: any code containing "N" is taken first, even if it also contains
      // "E". Exactly "E03000" redirects to login, other codes containing "E" toast the message,
      // and any other code does nothing.
      if (code.contains ("N"))
      {
        response.toString ();
      }
      else if (code.equals ("E03000"))
      {
        LoginRedirect.redirect (activity);
      }
      else if (code.contains ("E"))
      {
        Toast.makeText (activity, message, Toast.LENGTH_SHORT).show ();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace ();
    }
  }

}
