/*
 * Reacts to the note-list push broadcast by first refreshing the empty state. If the sender is
 * already in newUsers, it raises that sender's unread count and redraws its badge. If the sender
 * is not listed, it reloads all notes.
 */
package com.bralatix.MyInformation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NewNotePushReceiver extends BroadcastReceiver {
	private NewNoteActivity activity;
	
	NewNotePushReceiver(NewNoteActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.bralatix.ble.push.note.list")) {
			activity.handler.sendEmptyMessage(0);
			String fromId=intent.getStringExtra("fromUserName");
			boolean hasNote=false;
			for (int i = 0; i < activity.newUsers.size(); i++) {
				if (activity.newUsers.get(i).userName.equals(fromId)) {
					activity.newUsers.get(i).unreadCount++;
					NoteAdapter.updateBadge(activity.adapter, i);
					hasNote=true;
					break;
				}
			}
			if (!hasNote) {
				activity.loadNotes();
			}
		}
	}
}
