/*
 * Updates the record screen's chronometer text on each tick with the time since its base,
 * formatted by the activity's timeFormat.
 */
package com.bralatix.Recordroute;

import android.os.SystemClock;
import android.widget.Chronometer;

final class RecordChronometerListener implements Chronometer.OnChronometerTickListener {
	private RecordActivity activity;

	RecordChronometerListener(RecordActivity runningInterface) {
		activity = runningInterface;
	}

	@Override
	public final void onChronometerTick(Chronometer chronometer) {
		// Elapsed milliseconds since the chronometer's base; e.g. a base set 65,000 ms earlier
		// gives 65000, which timeFormat turns into text.
		long time = SystemClock.elapsedRealtime() - chronometer.getBase();
		chronometer.setText(activity.timeFormat.format(time));
	}
}
