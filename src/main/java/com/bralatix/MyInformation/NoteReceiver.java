/*
 * Broadcast receiver whose onReceive reads the intent's action and changes no state.
 */
package com.bralatix.MyInformation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NoteReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		intent.getAction().equals("com.bralatix.ble.push.note.list");
	}
}
