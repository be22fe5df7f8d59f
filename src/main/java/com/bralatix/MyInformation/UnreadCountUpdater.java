package com.bralatix.MyInformation;

/**
 * Pushes the current size of the message list to the activity's logger as the count.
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
		activity.logger.updateCount(activity.messages.size());
	}
}
