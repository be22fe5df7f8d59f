/*
 * Deletes the long-pressed note row: removes the owner's position from the activity's newUsers,
 * saves the list, refreshes the adapter and closes the dialog.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class DeleteConfirmListener implements View.OnClickListener {
	private NoteItemLongClickListener owner;
	
	DeleteConfirmListener(NoteItemLongClickListener owner) {
		this.owner=owner;
	}

	@Override
	public final void onClick(View v) {
		owner.adapter.activity.newUsers.remove(owner.position);
		NewNoteActivity.saveNewUsers(owner.adapter.activity);
		owner.adapter.activity.adapter.notifyDataSetChanged();
		owner.adapter.activity.loadListener.dismiss();
	}
}
