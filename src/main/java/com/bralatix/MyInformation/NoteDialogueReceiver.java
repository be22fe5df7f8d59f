/*
 * Reads the action of each broadcast it receives and compares it with one fixed push action
 * string.
 */
package com.bralatix.MyInformation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BroadcastReceiver
 *
 */
final class NoteDialogueReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();

		if (action.equals("com.bralatix.ble.push.note.dialogue")) {
		}
	}
}
