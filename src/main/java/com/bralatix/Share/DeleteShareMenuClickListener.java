/*
 * Deletes the locally stored share whose flag equals the given position through
 * ShareDataDao.deleteByFlag. It then sends message 666 with that position in arg1 to the adapter's
 * handler and closes the adapter's menu dialog.
 */
package com.bralatix.Share;

import android.os.Message;
import android.view.View;

import com.bralatix.database.ShareDataDao;

final class DeleteShareMenuClickListener implements View.OnClickListener {
	private ShareAdapter adapter;
	private int position;

	DeleteShareMenuClickListener(ShareAdapter adapter,int position) {
		this.adapter = adapter;
		this.position=position;
				
	}

	public final void onClick(View v) {

		ShareDataDao.getInstance(adapter.activity).deleteByFlag(position);

		Message message = new Message();
		message.what = 666;
		message.arg1=position;
		adapter.handler.sendMessage(message);
		adapter.loadingDialog.dismiss();
	}
}
