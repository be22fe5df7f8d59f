package com.bralatix.Recordroute.CalendarSelector;

import android.view.View;

/**
 * Starts a ride on the day picked on the route calendar.
 */
final class RideDayClickListener implements View.OnClickListener {
	private CalendarActivity activity;

	RideDayClickListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.createRide();
	}
}
