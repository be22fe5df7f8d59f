/*
 * Implements a listener interface from the list library whose single callback here calls
 * NoteDialogueActivity.loadMoreHistory with the stored activity, ignoring the view argument.
 */
package com.bralatix.MyInformation;

import android.widget.ListView;


final class NoteDialogueRefreshListener implements com.handmark.pulltorefresh.library.k<ListView>{
	
	private NoteDialogueActivity activity;

	NoteDialogueRefreshListener(NoteDialogueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.handmark.pulltorefresh.library.q refreshView) {
		NoteDialogueActivity.loadMoreHistory(activity);
	}
}
