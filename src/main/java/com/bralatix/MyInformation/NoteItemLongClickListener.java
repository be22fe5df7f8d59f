/*
 * Offers to delete a row on long press, but only when the row has no unread notes. It shows the
 * activity's delete dialog at screen width and wires its delete area to a DeleteConfirmListener
 * for this position.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;

final class NoteItemLongClickListener implements View.OnLongClickListener {
	final NoteAdapter adapter;
	final int position;
	
	NoteItemLongClickListener(NoteAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public final boolean onLongClick(View v) {
		if (adapter.activity.newUsers.get(position).unreadCount==0) {
			adapter.activity.loadListener.show();
			adapter.activity.loadListener.getWindow().setLayout(adapter.activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			adapter.activity.loadListener.deleteLayout.setOnClickListener(new DeleteConfirmListener(this));
		}
		return false;
	}
}
