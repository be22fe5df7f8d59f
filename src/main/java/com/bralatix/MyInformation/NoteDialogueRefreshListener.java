package com.bralatix.MyInformation;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Every refresh callback delegates to NoteDialogueActivity.loadOlderMessages.
 */
final class NoteDialogueRefreshListener implements com.handmark.pulltorefresh.library.l<ListView>{
	
	private NoteDialogueActivity activity;

	NoteDialogueRefreshListener(NoteDialogueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		NoteDialogueActivity.loadOlderMessages(activity);
	}
}
