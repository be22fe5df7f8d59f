package com.bralatix.MyInformation;

/**
 * Moves the message list to its last row (the keyboard has opened).
 */
final class UnreadCountUpdater implements Runnable {
	/**
	 * 父Activity
	 */
	private NoteDialogueActivity activity;

	UnreadCountUpdater(final NoteDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.listView.b(activity.messages.size());
	}
}
