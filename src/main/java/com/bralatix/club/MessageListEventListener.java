/*
 * Listens to the message list of ClubDialogActivity; the window token comes from dialogueEditText,
 * the field that holds the keyboard.
 */
package com.bralatix.club;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * Scrolling the messages puts the keyboard away.
 */
final class MessageListEventListener implements AbsListView.OnScrollListener {
	private ClubDialogActivity activity;

	MessageListEventListener(ClubDialogActivity activity) {
		this.activity = activity;
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a drag by the finger triggers this; flings and the idle state are ignored, so the
		// keyboard is hidden once per drag.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.dialogueEditText.getWindowToken(), 0);
		}
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
