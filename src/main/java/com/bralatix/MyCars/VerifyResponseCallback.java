/*
 * Handles responses tied to one local file and an error code. The Throwable override calls
 * showUploadFailDialog with the same path and code. The JSON override deletes the file on the
 * success code and then calls uploadFirstLog. For any other code it posts message 768 to the
 * activity's handler and toasts the message field. For one specific code it first calls
 * LoginRedirect.redirect.
 */
package com.bralatix.MyCars;

import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;

import java.io.File;

import org.json.JSONObject;

final class VerifyResponseCallback extends g
{
	private CheckV3Activity activity;
	
	private String filePath;
	private int errorCode;
	
	VerifyResponseCallback(CheckV3Activity activity, String filePath, int errorCode)
	{
		this.activity = activity;
		this.filePath = filePath;
		this.errorCode = errorCode;
	}
	
	@Override public final void a() {}
	
	// 请求失败
	@Override public final void a(Throwable error)
	{
		this.activity.showUploadFailDialog(filePath, errorCode);
	}
	
	// 返回结果
	@Override public final void a(JSONObject resultObject)
	{
		try
		{
			// If either key is missing, getString throws JSONException; the catch below ends the
			// method with nothing else done.
			String code = resultObject.getString("code");
			String msg = resultObject.getString("message");
			
			if(code.equals(AppConfig.SUCCESS_CODE))
			{
				File file = new File(filePath);
				// The file is deleted only if it still exists, so a path that is already gone does
				// not stop uploadFirstLog.
				if(file.exists()) file.delete();
				
				this.activity.uploadFirstLog();
			}
			else
			{
				if(code.equals("E03000")) LoginRedirect.redirect(this.activity.getApplicationContext());
				
				this.activity.handler.sendEmptyMessage(768);
				Toast.makeText(this.activity, msg, 2000).show();
			}
		}
		catch(Exception e)
		{
			// 解析错误
		}
	}
}
