/*
 * Bound service that uploads the media of one queued share group and then posts the group as one
 * share. startSharing fills shareQueue from ShareDataDao, and submitShare uploads the first item
 * that has no remote URL. FileUploadCallback feeds each result back through updateItem, which
 * calls submitShare again until every item has a URL; the URLs are then posted with a
 * ShareCallback. Both callbacks read and reset shareQueue and the uploading flag, and startSharing
 * does nothing while uploading is true.
 */
package com.bralatix.Share.BackStageShare;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.loopj.android.http.RequestParams;
import com.bralatix.database.ShareDataDao;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 分享服务
 */
public class ShareService extends Service {

	/**
	 * 待分享的内容，从 ShareDataDao 读取
	 */
	ArrayList<ShareItem> shareQueue;

	/**
	 * 上传过程中
	 */
	boolean uploading = false;

	/**
	 * 绑定服务时返回的 Binder
	 */
	private final IBinder binder = new ShareBinder(ShareService.this);

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * 开始分享 准备数据
	 */
	public final void startSharing() {

		// While an upload is pending nothing happens here; uploadFile sets the flag, and
		// ShareCallback, cancelByFlag or submitShare clear it.
		if (!uploading) {
			if ((shareQueue == null) || (shareQueue.size() == 0)) {
				// An empty queue is refilled from the database, so a cleared queue moves on to the
				// next stored group.
				shareQueue = ShareDataDao.getInstance(ShareService.this)
						.loadShareGroup();
			}
			// When the database has nothing left, the DAO is closed and the service stays idle.
			if (shareQueue.size() == 0) { // 没有要分享的内容了
				ShareDataDao.getInstance(ShareService.this).close();
			} else {
				submitShare(); // 提交服务端 准备分享
			}
		}
	}

	/**
	 * 先上传还未上传的媒体文件，全部上传完成后提交分享
	 */
	public final synchronized void submitShare() {

		boolean readyShare = true;
		ShareItem readyItem = null;
		for (ShareItem item : shareQueue) {

			if (item.getRemoteUrl() == null || item.getRemoteUrl().equals("")) { // 媒体文件还未上传
				// Only the first item without a remote URL is handled per call; the loop stops
				// there, so each call starts at most one upload.
				boolean exist = fileExists(item.getPath().toString());

				if (exist) {
					readyItem = item;
					readyShare = false;
					uploadFile(readyItem); // 上传成功后会再次调用 submitShare
					break;
				} else {
					// 文件已不存在，从数据库和队列中删除，再用剩下的项提交
					ShareDataDao.getInstance(ShareService.this).deleteById(
							item.getKey());
					// Returning right after the removal keeps the for-each from going on over the
					// changed list; the recursive call restarts the scan.
					shareQueue.remove(item);
					submitShare();
					return;
				}
			}
		}
		if (shareQueue == null || shareQueue.size() == 0) {
			uploading = false; // 没有要分享的东西了
			startSharing();
			return;
		}
		if (readyShare) { // 所有媒体文件都已上传
			String attachmentList = "";
			String shareContent = shareQueue.get(0).getTitle();
			int shareArticleType = shareQueue.get(0).getArticleType();
			int flag = shareQueue.get(0).getFlag();
			// Every URL is followed by a comma, so items with u1 and u2 give "u1,u2,".
			for (Iterator iter = shareQueue.iterator(); iter.hasNext();) {
				ShareItem element = (ShareItem) iter.next();
				attachmentList += element.getRemoteUrl() + ","; // 拼接上传后的地址
			}
			// Without a user token no post is made, yet uploading is still cleared below.
			if (AppConfig.userToken != null) {
				DeviceInfo info = new DeviceInfo();
				RequestParams params = new RequestParams();
				JSONObject jsonAll = new JSONObject();
				try {

					// The token sent is the encrypted concatenation of the user token and the
					// device id; uploadFile builds it the same way.
					params.put("token", CryptoUtil.encrypt(AppConfig.userToken
							+ info.getDeviceId()));
					jsonAll.put("shareContent", shareContent);
					jsonAll.put("attachmentList", attachmentList);
					jsonAll.put("shareArticleType",
							String.valueOf(shareArticleType));
					params.put("data", jsonAll.toString());
					HttpClient.post(ShareService.this, ApiUrls.SHARE_ARTICLE_URL, params, new ShareCallback(
							ShareService.this, flag));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Cleared as soon as the post is issued, not when ShareCallback answers.
			uploading = false;
		}
	}

	/**
	 * 关闭服务
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the HttpClient requests started with this service as context.
		HttpClient.cancelRequests(this);
	}

	/**
	 * 用新的数据替换队列中 key 相同的项，有则重新提交
	 */
	public final void updateItem(ShareItem newItem) {
		boolean queued = false; // 上传中被取消的项已不在队列中
		// Every entry with the same key is replaced. If cancelByFlag has emptied the queue,
		// nothing matches and no resubmit happens.
		for (int i = 0; i < shareQueue.size(); i++) {
			if (shareQueue.get(i).getKey() == newItem.getKey()) {
				shareQueue.set(i, newItem);
				queued = true;
			}
		}
		if (queued) {
			submitShare(); // 准备提交服务器
		}
	}

	/**
	 * 上传媒体文件
	 */
	private synchronized void uploadFile(ShareItem item) {
		// Set before the request, so startSharing returns early until the flag is cleared again.
		uploading = true;
		File file = new File(item.getPath().toString());
		RequestParams params = new RequestParams();
		try {

			params.put("attachment", file);
			if (item.getMediaType() == 2) { // 类型 2 同时上传缩略图
				params.put("thumbImage", new File(file.getAbsolutePath()
						.replace("", "_tn.jpg")));
			}
			String token = AppConfig.userToken;
			DeviceInfo info = new DeviceInfo();
			params.put("token", CryptoUtil.encrypt(token + info.getDeviceId()));
			com.a.a.a.a client = new com.a.a.a.a();
			client.a(3000000);
			client.a(ApiUrls.UPLOAD_ATTACHMENT_URL, params, new FileUploadCallback(
					ShareService.this, item));
		} catch (FileNotFoundException e) {
			// FileUploadCallback then marks the item status 2, saves it and broadcasts the
			// failure.
			new FileUploadCallback(ShareService.this, item).a(e); // 文件打不开，同上传失败
		}

	}

	/**
	 * 若当前队列属于该 flag，则清空队列并处理下一组
	 */
	public final void cancelByFlag(int flag) {
		// Only the group currently in the queue can be cancelled; a flag that belongs to a group
		// still in the database is ignored here.
		if ((shareQueue != null) && !shareQueue.isEmpty()
				&& (shareQueue.get(0).getFlag() == flag)) {
			shareQueue.clear();
			uploading = false;
			startSharing(); // 执行下一项
		}
	}

	/**
	 * Any exception while checking is reported as a missing file.
	 */
	private static boolean fileExists(String path) {
		boolean exists = false;
		try {
			File file = new File(path);
			if (file.exists()) {
				exists = true;
			}

		} catch (Exception e) {
			exists = false;
		}
		return exists;
	}

}
