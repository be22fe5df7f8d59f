package com.bralatix.club;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.rocomo.R;

/**
 * The video transcoder's messages: 1408 done (obj is the transcoded file; its first frame becomes
 * the "_tn.jpg" thumbnail and both are uploaded), 1048 failed, 1044 progress.
 */
final class TranscodeHandler extends Handler {
	private ClubDialogActivity activity;

	TranscodeHandler(ClubDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1408:
			String videoPath = (String) msg.obj;
			String thumbPath = videoPath + "_tn.jpg";
			Bitmap thumb = com.handmark.pulltorefresh.library.d.i(videoPath);
			if (thumb != null) {
				com.handmark.pulltorefresh.library.d.a(thumb, thumbPath);
			}
			activity.uploadVideo(videoPath, thumbPath);
			break;
		case 1048:
			activity.progressLayout.setVisibility(View.GONE);
			activity.addBtn.setClickable(true);
			Toast.makeText(activity, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
