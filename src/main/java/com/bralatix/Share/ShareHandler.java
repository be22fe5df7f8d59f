/*
 * Applies UI changes on the handler's looper thread for messages posted from workers such as
 * BitmapLoadRunnable. Codes 123 and 321 show and dismiss the loading dialog, 1 refreshes the grid,
 * and 2 merges newly decoded pictures into picItems. Codes 1044, 1408 and 1048 report video
 * compression progress, success and failure. Case 2 keeps the add slot last in picItems and drops
 * it once nine paths are selected.
 */
package com.bralatix.Share;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.d;
import com.bralatix.Share.pictureSelect.SelectedPictures;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

import java.util.HashMap;

/**
 * 分享页面 Handler
 */
final class ShareHandler extends Handler {
	private ShareActivity activity;

	ShareHandler(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bitmap bitmap = null;
		switch (msg.what) {
		case 123:
			//产生加载等待框
			CommonUtils.showLoadingDialog(activity);
			break;
			
		case 321:
			//关闭加载等待框
			CommonUtils.dismissDialog();
			break;
			
		case 1:
			//载入图片成功后，刷新grid界面
			activity.gridAdapter.notifyDataSetChanged();
			break;
			
		case 2:
			try {
				// Counts the attached items, leaving out a trailing add slot.
				int localItemCount = activity.picItems.size();

				if (activity.picItems.get(activity.picItems
						.size() - 1).get("state").equals("0")) {
					localItemCount--;
				}

				// Only paths beyond those already in picPaths are appended, so the loop starts at
				// picPaths.size(). For example, picItems [a, b, add] with four paths gives a count
				// of 2 and appends paths 2 and 3.
				if (localItemCount < SelectedPictures.paths.size()) {
					activity.picItems.remove(activity.addItem);
					activity.isPics = true;
					for (int i = activity.picPaths.size(); i < SelectedPictures.paths
							.size(); i++) {
						String filenameString = activity.buildSavePath(SelectedPictures.paths
								.get(i));
						activity.picPaths.add(SelectedPictures.paths.get(i));

						HashMap<String, Object> picItem = new HashMap<String, Object>();
						picItem.put("bitmap", SelectedPictures.bitmaps.get(i));
						// New items start at state "3", so PicGridAdapter shows them as done and
						// does not upload them.
						picItem.put("state", "3");
						picItem.put("type", "1");
						picItem.put("path", filenameString);
						picItem.put("",
								"");
						picItem.put("isupload", "2");

						activity.picItems.add(picItem);

						// A thumbnail copy is written beside the saved path, with "_tn.jpg" in
						// place of ".jpg".
						d.a(SelectedPictures.bitmaps.get(i),
								filenameString.replace(
										".jpg",
										"_tn.jpg"));

					}
					// add调出照相机按钮
					activity.sendButton.setTextColor(activity.sendTextColor);
					activity.sendButton.setClickable(true);
					activity.picItems.add(activity.addItem);
				}
				if (SelectedPictures.paths.size() >= 9) {
					activity.picItems.remove(activity.addItem);
				}
				activity.gridAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				activity.cameraPath = null;
			}
			break;
			
		case 777:
			// Code 777 clears the first item's in-flight flag so a later redraw can upload it
			// again.
			activity.picItems.get(0).put("isupload", "0");
			activity.gridAdapter.setPicItems(activity.picItems);
			activity.gridAdapter.notifyDataSetChanged();
			break;
			
		case 1408:
			activity.compressLayout.setVisibility(View.GONE);
			// msg.obj carries the compressed video's path.
			String en = (String) msg.obj;
			try {
				bitmap = d
						.i(en);
				HashMap<String, Object> picItem = new HashMap<String, Object>();
				picItem.put("bitmap", bitmap);
				picItem.put("state", "3");
				picItem.put("type", "2");
				picItem.put("path", en);
				picItem.put("",
						"");
				picItem.put("isupload", "2");

				d.a(
						bitmap,
						en.replace("", "_tn.jpg"));
				activity.picItems.add(picItem);

				// A video leaves no add slot in the grid.
				activity.picItems.remove(activity.addItem);
				activity.sendButton.setTextColor(activity.sendTextColor);
				activity.sendButton.setClickable(true);
			} catch (OutOfMemoryError e) {
				// Duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(activity,
						activity.getString(R.string.src_memorynotenough), 0).show();
			}
			if (activity.picPaths.size() >= 9) {
				activity.picItems.remove(activity.addItem);
			}
			activity.gridAdapter.setPicItems(activity.picItems);
			activity.gridAdapter.notifyDataSetChanged();
			activity.cameraPath = null;
			break;
			
		case 1044:
			/** 更新压缩视频进度UI */
			// 视频压缩进度
			activity.compressLayout.setVisibility(View.VISIBLE);
			// msg.obj is a Double fraction; 0.456 becomes (int) 45.6, shown as 45%.
			activity.compressText.setText(activity.getString(R.string.video_under_compression)
					+ (int) (((Double) msg.obj).doubleValue() * 100)
					+ "%");
			break;
		case 1048:
			/** 更新UI提示转码失败 */
			activity.compressLayout.setVisibility(View.GONE);
			// Failure discards the video and makes sending clickable again.
			activity.clearVideo();
			activity.sendButton.setClickable(true);
			Toast.makeText(activity,
					activity.getString(R.string.src_videotransfail), 0).show();
			break;

		default:
			break;
		}
	}
}
