/*
 * Decodes each selected picture path into a bitmap on a worker thread, appends it to
 * SelectedPictures.bitmaps, and reports to the activity's handler with codes 123 (show loading), 1
 * (refresh grid), 2 (merge new pictures) and 321 (dismiss loading).
 */
package com.bralatix.Share;

import android.graphics.Bitmap;

import com.bralatix.Share.pictureSelect.SelectedPictures;

import java.io.IOException;

/**
 * 线程，decode图片，
 * decode后的图片会从 SelectedPictures.paths 中转存到 SelectedPictures.bitmaps 中
 */
final class BitmapLoadRunnable implements Runnable {
	private ShareActivity activity;

	BitmapLoadRunnable(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		//产生加载圈
		activity.handler.sendEmptyMessage(123);
		//当转存条件不满足前,一直循环decode图片，并转存到 SelectedPictures.bitmaps 中
		while (SelectedPictures.loadedCount != SelectedPictures.paths.size()) {
			try {
				// A path that fails to decode is removed at this same index instead of being
				// skipped, so the next path slides into its place and bitmaps stays index-aligned
				// with paths.
				String filePath = SelectedPictures.paths.get(SelectedPictures.loadedCount);
				System.out.println(filePath);
				// decode图片
				Bitmap bitmap = SelectedPictures.decodeBitmap(filePath);
				// 添加bitmap到列表中
				SelectedPictures.bitmaps.add(bitmap);
				//全局变量+1
				SelectedPictures.loadedCount++;
				//通知ui更新grid界面
				activity.handler.sendEmptyMessage(1);
			} catch (IOException e) {
				//解码不了的图片从列表中去掉，不再重试
				SelectedPictures.paths.remove(SelectedPictures.loadedCount);
				//通知ui关闭加载圈
				activity.handler.sendEmptyMessage(321);
				e.printStackTrace();
			}

		}
		//重新设置adapter的项
		activity.handler.sendEmptyMessage(2);
		//关闭加载等待框
		activity.handler.sendEmptyMessage(321);
	}
}
