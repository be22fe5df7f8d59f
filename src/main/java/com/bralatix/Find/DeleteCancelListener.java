/*
 * Closes the activity's delete-confirmation dialog without deleting anything.
 */
package com.bralatix.Find;

import android.view.View;

final class DeleteCancelListener implements View.OnClickListener {
	private EventsDetailActivity activity;

	DeleteCancelListener(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.deleteDialog.dismiss();
	}
}
