/*
 * Closes the delete-confirmation dialog first, then has EventsDetailActivity.deleteEvent delete
 * the shown event.
 */
package com.bralatix.Find;

import android.view.View;

final class DeleteConfirmListener implements View.OnClickListener {
	private EventsDetailActivity activity;

	DeleteConfirmListener(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.deleteDialog.dismiss();
		EventsDetailActivity.deleteEvent(activity);
	}
}
