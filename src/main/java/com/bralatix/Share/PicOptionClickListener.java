/*
 * Acts on the choice made in the dialog for an attached grid item: index 0 previews it, 1 deletes
 * it, 2 marks it for re-upload. Deletion removes the same position from the activity's picItems
 * and picPaths and from SelectedPictures' bitmaps and paths, and decrements loadedCount to keep
 * them in step, then refreshes the grid and send button.
 */
package com.bralatix.Share;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bralatix.Share.pictureSelect.SelectedPictures;
import com.bralatix.util.HttpClient;


final class PicOptionClickListener implements DialogInterface.OnClickListener {
	private GridItemClickListener clickListener;
	private int position;
	PicOptionClickListener(GridItemClickListener clickListener, int position) {
		this.clickListener = clickListener;
		this.position = position;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:

			// Pictures open the whole path list at the tapped position; a video opens its single
			// file in a video viewer through a file URI.
			if (true == clickListener.activity.isPics) {
				// 预览图片
				String url[] = new String[clickListener.activity.picPaths
						.size()];
				// 转为String[]数组
				url = clickListener.activity.picPaths
						.toArray(url);
				clickListener.activity.previewPictures(position, url);
			} else if (true == clickListener.activity.isVideo) {
				Intent intent = new Intent(
						Intent.ACTION_VIEW);
				Uri uri = Uri.parse("file://"
						+ clickListener.activity.picPaths.get(0));
				intent.setDataAndType(uri, "video/*");
				clickListener.activity.startActivity(intent);
			}

			break;
		case 1:
			if(!clickListener.activity.isVideo){
				// Nine items whose last is not the add slot means the grid is full and the add
				// slot was removed, so after the deletion it is appended back. For example,
				// deleting one of nine pictures leaves eight pictures plus the add slot.
				if ((clickListener.activity.picItems.size() == 9)
						&& !clickListener.activity.picItems
								.get(8).get("state").equals("0")) {
					clickListener.activity.picItems.remove(position);
					SelectedPictures.bitmaps.remove(position);
					SelectedPictures.paths.remove(position);
					SelectedPictures.loadedCount--;
					// 删除图片后如果没有图片就把isPics置false
					if (clickListener.activity.picItems.size() == 1) {
						clickListener.activity.isPics = false;
					}
					clickListener.activity.picItems.add(clickListener.activity.addItem);
				} else {
					// 删除图片后如果没有图片就把isPics置false
					clickListener.activity.picItems.remove(position);
					SelectedPictures.bitmaps.remove(position);
					SelectedPictures.paths.remove(position);
					SelectedPictures.loadedCount--;
					// A size of one means only the add slot remains, so no pictures are attached.
					if (clickListener.activity.picItems.size() == 1) {
						clickListener.activity.isPics = false;
					}
				}
			}else{
				clickListener.activity.picItems.remove(position);
				clickListener.activity.picItems.add(clickListener.activity.addItem);
				clickListener.activity.clearVideo();
				clickListener.activity.isPics = false;
				// Requests registered for the activity are cancelled along with the removed video.
				HttpClient.cancelRequests(clickListener.activity);
			}
			clickListener.activity.picPaths.remove(position);
			clickListener.activity.gridAdapter.setPicItems(clickListener.activity.picItems);
			clickListener.activity.gridAdapter.notifyDataSetChanged();
			clickListener.activity.updateSendButton();
			break;
		case 2:
			// Setting state "1" makes PicGridAdapter.getView restart the upload on the next
			// redraw, because the failure callback left isupload at "0".
			clickListener.activity.picItems.get(position)
					.put("state", "1");
			clickListener.activity.gridAdapter.setPicItems(clickListener.activity.picItems);
			clickListener.activity.gridAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
