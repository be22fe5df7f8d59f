/*
 * Handles the reply to the share post for one flag group. A success code deletes the group's rows
 * and starts the next group. Any other code, or a Throwable, is broadcast as a shareService intent
 * with the flag: type 3 with the server message, or type 2 with a local string.
 */
package com.bralatix.Share.BackStageShare;

import android.content.Intent;

import com.a.a.a.g;
import com.bralatix.database.ShareDataDao;
import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 分享的回调
 */
final class ShareCallback extends g {

	private ShareService service;
	private int flag;

	ShareCallback(ShareService service, int flag) {
		super();
		this.service = service;
		this.flag = flag;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(JSONObject json) { // 成功
		// A missing code or message field, or any other exception, is swallowed and nothing is
		// broadcast.
		try {
			String code = json.getString("code");
			String message = json.getString("message");

			if (code.equals(AppConfig.SUCCESS_CODE)) {
				ShareDataDao.getInstance(service).deleteByFlag(flag);
				// Clearing both the queue and the uploading flag lets startSharing load the next
				// group from the database instead of returning early.
				service.shareQueue.clear();
				service.uploading = false;
				service.startSharing();
			} else {
				if (code.equals("")) {
					LoginRedirect.redirect(service
							.getApplicationContext());
				}
				Intent broadCast = new Intent();
				broadCast.setAction("shareService");
				broadCast.putExtra("type", 3);
				broadCast.putExtra("message", message);
				broadCast.putExtra("flag", flag);
				service.sendBroadcast(broadCast);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final void a(Throwable error) { // 错误
		// 发送广播通知分享失败
		Intent broadCast = new Intent();
		broadCast.setAction("shareService");
		broadCast.putExtra("type", 2);
		broadCast.putExtra("message", service.getString(R.string.sharefail));
		broadCast.putExtra("flag", flag);
		service.sendBroadcast(broadCast);
	}
}
