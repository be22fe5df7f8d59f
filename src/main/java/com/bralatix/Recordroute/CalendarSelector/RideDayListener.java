package com.bralatix.Recordroute.CalendarSelector;

import android.widget.CalendarView;

/**
 * A day picked on the route calendar starts a ride on it.
 */
final class RideDayListener implements CalendarView.OnDateChangeListener {
	private CalendarActivity activity;

	RideDayListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
		activity.createRide(year, month, dayOfMonth);
	}
}
