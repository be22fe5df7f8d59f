/*
 * Builds one row per newUsers entry with avatar, name, user type and unread badge. Each row gets
 * click and long-click listeners that carry its position. updateBadge redraws just the badge of a
 * row already on screen when NewNotePushReceiver raises its count.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.MyView.UserHeadRelativelayout;
import com.rocomo.R;

final class NoteAdapter extends BaseAdapter {
	final NewNoteActivity activity;
	
	NoteAdapter(NewNoteActivity activity) {
		this.activity=activity;
	}

	// Refreshes the unread badge of an on-screen row without rebuilding the list
	static void updateBadge(NoteAdapter adapter, int position) {
		// ListView children exist only for visible rows and are indexed from the first visible
		// position: with first at 3, position 5 is child 2.
		int first=adapter.activity.noteListView.getFirstVisiblePosition();
		View vv=adapter.activity.noteListView.getChildAt(position-first);
		// A row that is off screen has no child and is skipped; getView draws its new count when
		// the row scrolls back.
		if (vv==null) {
			return;
		}
		NoteViewHolder vh = new NoteViewHolder();
		vh.badgeImage=(ImageView)vv.findViewById(R.id.noteImageView);
		vh.noteText=(TextView)vv.findViewById(R.id.noteTextView);
		int notes=adapter.activity.newUsers.get(position).unreadCount;
		// Counts above 99 show as 99+ with the num_more drawable; a count of 0 or less hides the
		// badge but keeps its space.
		if (notes>0) {
			vh.badgeImage.setVisibility(View.VISIBLE);
			if (notes<=99) {
				vh.noteText.setText(String.valueOf(notes));
			} else {
				vh.noteText.setText("99+");
				vh.badgeImage.setImageResource(R.drawable.myinformation_note_num_more);
			}
		} else {
			vh.badgeImage.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final int getCount() {
		return activity.newUsers.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		NoteViewHolder holder = new NoteViewHolder();
		// convertView is replaced on every call, so each call inflates a fresh row and sets no
		// tag.
		convertView = activity.inflater.inflate(R.layout.myinformation_note_item, null);
		holder.userHead=(UserHeadRelativelayout)convertView.findViewById(R.id.userHeadLayout);
		holder.nameText=(TextView)convertView.findViewById(R.id.nameTextView);
		holder.badgeImage=(ImageView)convertView.findViewById(R.id.noteImageView);
		holder.noteText=(TextView)convertView.findViewById(R.id.noteTextView);
		// A null or empty avatar URL falls back to the new_avatar drawable.
		if (activity.newUsers.get(position).avatarUrl!=null
				&& !activity.newUsers.get(position).avatarUrl.equals("")) {
			activity.imageLoader.a(activity.newUsers.get(position).avatarUrl, holder.userHead.headImage, activity.displayOptions);
		} else {
			holder.userHead.headImage.setImageResource(R.drawable.new_avatar);
		}
		// A null name leaves the text view as it was inflated.
		if (activity.newUsers.get(position).userName!=null) {
			String name=activity.newUsers.get(position).userName;
			holder.nameText.setText(name);
		}
		holder.userHead.setUserType(activity.newUsers.get(position).userType);
		int notes=activity.newUsers.get(position).unreadCount;
		if (notes>0) {
			holder.badgeImage.setVisibility(View.VISIBLE);
			if (notes<=99) {
				holder.noteText.setText(String.valueOf(notes));
			} else {
				holder.noteText.setText("99+");
				holder.badgeImage.setImageResource(R.drawable.myinformation_note_num_more);
			}
		} else {
			holder.badgeImage.setVisibility(View.INVISIBLE);
		}
		convertView.setOnClickListener(new NoteItemClickListener(this, position));
		convertView.setOnLongClickListener(new NoteItemLongClickListener(this, position));
		return convertView;
	}
}
