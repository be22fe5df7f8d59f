/*
 * Feeds the activity's likes list into a list view, mirroring NoteCommentAdapter without a content
 * line: the count is the list size, and each row is inflated fresh, filled from the item at its
 * position and given a NoteLikeClickListener bound to that position. The activity must call
 * notifyDataSetChanged after changing likes.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatix.MyView.UserHeadRelativelayout;
import com.rocomo.R;

final class NoteLikeAdapter extends BaseAdapter{
	
	/**
	 * Package-visible so NoteLikeClickListener can read the likes list and start the next screen
	 * through it.
	 */
	final NoteActivity activity;

	NoteLikeAdapter(NoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.likes.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoteLikeViewHolder holder = new NoteLikeViewHolder();
		View view = activity.inflater.inflate(R.layout.myinformation_note_like_item, null);
		holder.avatarView = (UserHeadRelativelayout) view.findViewById(R.id.userHeadLayout);
		holder.nameView = (TextView) view.findViewById(R.id.nameTextView);
		holder.timeView = (TextView) view.findViewById(R.id.timeTextView);
		
		// A null or empty avatar uses the bundled default image.
		if(activity.likes.get(position).avatar != null && !activity.likes.get(position).avatar.equals("")){
			activity.imageLoader.a(activity.likes.get(position).avatar, holder.avatarView.headImage, activity.displayOptions);
		}else{
			holder.avatarView.headImage.setImageResource(R.drawable.new_avatar);
		}
		holder.avatarView.setUserType(activity.likes.get(position).userType);
		
		// Null name or time leaves the layout's own text in place.
		if(activity.likes.get(position).userName != null){
			holder.nameView.setText(activity.likes.get(position).userName);
		}
		if(activity.likes.get(position).createTime != null){
			holder.timeView.setText(activity.likes.get(position).createTime);
		}
		view.setOnClickListener(new NoteLikeClickListener(this, position));
		return view;
	}
}
