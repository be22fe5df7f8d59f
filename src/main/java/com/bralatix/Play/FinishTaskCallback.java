/*
 * Handles the reply to a request made from TaskDetailActivity. An error shows the src_requestfail
 * toast. A JSON reply whose code matches AppConfig.SUCCESS_CODE confirms with a toast and switches
 * the buttons to the finished state; any other code toasts the reply's own message.
 */
package com.bralatix.Play;

import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class FinishTaskCallback extends com.a.a.a.g {
	
		private TaskDetailActivity activity;
		
		FinishTaskCallback(TaskDetailActivity activity) {
			super();
			this.activity = activity;
		}
		
		public final void a(Throwable error) {
			Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
		}
		
		public final void a(JSONObject response) {
			try {
				// Both keys must be present: getString throws JSONException when one is missing,
				// and the catch only logs it, so the user sees nothing.
				String code = response.getString("code");
				String message = response.getString("message");
				
				
				if( code.equals(AppConfig.SUCCESS_CODE) )
				{
					Toast.makeText(activity, activity.getString(R.string.src_finishtasksucess), Toast.LENGTH_SHORT).show();
					// Arguments are (finished, joined), the order LoadTaskCallback uses, so 1, 0
					// means finished and not joined.
					activity.updateButtons(1, 0);
				}
				else
				{
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
}
