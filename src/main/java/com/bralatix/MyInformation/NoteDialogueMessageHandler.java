/*
 * Runs UI work for the dialogue screen on the handler's thread, chosen by message code: refreshing
 * the list, clearing upload state with a failure toast, making a thumbnail for a finished video
 * and sending it, reconnecting the socket, and showing or dismissing the loading dialog.
 */
package com.bralatix.MyInformation;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

final class NoteDialogueMessageHandler extends Handler{
	
	private NoteDialogueActivity activity;

	NoteDialogueMessageHandler(NoteDialogueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Codes not listed fall through and do nothing.
		switch (msg.what) {
		
		case 1101:
			activity.adapter.notifyDataSetChanged();
            activity.listView.b(activity.messages.size());
			
			break;
		case 1048:
			activity.progressLayout.setVisibility(View.GONE);
			activity.uploading = false;
			Toast.makeText(activity, activity.getString(R.string.src_videotransfail), Toast.LENGTH_SHORT).show();
			break;
			
		// 视频压缩完成：生成缩略图
		case 1408:
			activity.progressLayout.setVisibility(View.GONE);
			// msg.obj must be the video path; the thumbnail path replaces .mp4 with _tn.jpg, so
			// clip.mp4 gives clip_tn.jpg.
			String videoPath = (String) msg.obj;
	    	try{
		    	Bitmap videoThumb = com.handmark.pulltorefresh.library.d.i(videoPath);
		    	String saveVideoThumb = videoPath.replace(".mp4", "_tn.jpg");
		    	com.handmark.pulltorefresh.library.d.a(videoThumb, saveVideoThumb);
		    	
		    	NoteDialogueActivity.sendVideo(activity, videoPath, saveVideoThumb);
	    	}catch(OutOfMemoryError e){
	    		Toast.makeText(activity, activity.getString(R.string.src_memorynotenough), Toast.LENGTH_SHORT).show();
	    	}
	    	// Cleared whether or not the thumbnail step ran out of memory.
	    	activity.pendingVideoPath = null;
			break;
			
		case 1102:
			activity.socket.connect(ApiUrls.SOCKET_HOST, ApiUrls.SOCKET_PORT);
			
			break;
			
		case 123:
			CommonUtils.showLoadingDialog(activity);
			break;
		case 321:
			CommonUtils.dismissDialog();
			break;
		}
	}
}
