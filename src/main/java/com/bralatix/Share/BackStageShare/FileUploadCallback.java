/*
 * Handles the outcome of one media upload for ShareService. On a JSON reply it stores the data
 * field as the item's remote URL, sets status 3, saves the item and passes it to
 * service.updateItem, which resubmits the queue. On a Throwable it sets status 2, saves the item
 * and broadcasts a type 1 shareService intent carrying the item's flag.
 */
package com.bralatix.Share.BackStageShare;

import android.content.Intent;

import com.a.a.a.g;
import com.bralatix.database.ShareDataDao;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片 视频的回调
 */
final class FileUploadCallback extends g {

	private ShareService service;
	private ShareItem item;

	FileUploadCallback(ShareService service, ShareItem item) {
		super();
		this.service = service;
		this.item = item;
	}

	@Override
	public final void a(JSONObject json) { // 成功

		try {
			String remoteUrl = json.getString("data");
			item.setRemoteUrl(remoteUrl);
			item.setStatus(3);
			ShareDataDao.getInstance(service).updateShare(item);
			service.updateItem(item);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void a(Throwable e) { // 失败
		item.setStatus(2);
		ShareDataDao.getInstance(service).updateShare(item);

		// 发送广播通知文件上传失败
		Intent broadCast = new Intent();
		broadCast.setAction("shareService");
		broadCast.putExtra("type", 1);
		broadCast.putExtra("message",
				service.getString(R.string.fileuploadfail));
		broadCast.putExtra("flag", item.getFlag());
		service.sendBroadcast(broadCast);
	}
}
