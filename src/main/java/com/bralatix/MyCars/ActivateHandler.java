/*
 * Updates an ActivateActivity's screen on the handler's thread, choosing the change by each
 * message's what code. The codes cover countdown text on the verification button, re-enabling that
 * button, setting the location text, clearing a failed request with a toast, and hiding the
 * progress layout. Messages whose code matches no case are ignored.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.util.CommonUtils;
import com.rocomo.R;

/** 定时激活消息监听  */
final class ActivateHandler extends Handler
{
	private ActivateActivity activity;
	
	ActivateHandler(ActivateActivity activity)
	{
		this.activity = activity;
	}
	@Override public final void handleMessage(Message message)
	{
		switch(message.what)
		{
			case 3:
				// The sender must put a String in obj, or the cast throws ClassCastException.
				final String minute = (String)message.obj;
				this.activity.locationTextView.setText(minute);
				break;
				
			case 4:
				this.activity.verificationButton.setBackgroundResource(R.drawable.confirm_red_button);
				this.activity.verificationButton.setText(this.activity.getString(R.string.src_getagain));
				// Registering the activity as the click listener again makes the button usable
				// after the countdown ends.
				this.activity.verificationButton.setOnClickListener(this.activity);
				break;
				
			case 1:
			case 2:
				// arg1 carries the remaining count, so arg1 = 45 shows the retry text followed by
				// "(45)".
				this.activity.verificationButton.setText(this.activity.getString(R.string.src_getagain_english) + "(" +message.arg1+ ")");
				break;
				
			case 7:
				this.activity.visitorLayout.setVisibility(View.GONE);
				// Clearing the password and phone before the toast means a retry has to supply
				// them again.
				this.activity.activateRequest.setPassword(null);// 清除未使用完的密码
				this.activity.activateRequest.setPhone(null);
				CommonUtils.dismissDialog();
				Toast.makeText(this.activity, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				this.activity.visitorLayout.setVisibility(View.GONE);
				this.activity.activateRequest.setPassword(null);// 清除未使用完的密码
				this.activity.activateRequest.setPhone(null);
				CommonUtils.dismissDialog();
				Toast.makeText(this.activity, R.string.mycar_activate_faile, Toast.LENGTH_SHORT).show();
				break;
			case 5:
				// When ready is false, the progress layout stays as it is.
				if(this.activity.ready) this.activity.progressLayout.setVisibility(View.GONE);// 还未退出
				break;
				
				
			case 6:
				CommonUtils.dismissDialog();// 取消对话框;
				this.activity.progressLayout.setVisibility(View.GONE);
				break;
		}
	}
}
