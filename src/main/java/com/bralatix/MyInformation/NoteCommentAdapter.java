/*
 * Feeds the activity's comments list into a list view: the count comes straight from that list's
 * size, and each row is inflated fresh and filled from the item at its position. The adapter holds
 * no data of its own, so the activity must call notifyDataSetChanged after changing comments, as
 * NoteCommentResponseHandler does. Each row gets its own click listener bound to the row position.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatix.MyView.UserHeadRelativelayout;
import com.rocomo.R;

/**
 * 评论列表适配器
 */
final class NoteCommentAdapter extends BaseAdapter{
	
	/**
	 * Package-visible so NoteCommentClickListener can reach the comments list and start the next
	 * screen through it.
	 */
	final NoteActivity activity;

	NoteCommentAdapter(NoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.comments.size();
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
		NoteCommentViewHolder holder = new NoteCommentViewHolder();
		View view = activity.inflater.inflate(R.layout.myinformation_note_comment_item, null);
		holder.avatarView = (UserHeadRelativelayout) view.findViewById(R.id.userHeadLayout);
		holder.nameView = (TextView) view.findViewById(R.id.nameTextView);
		holder.timeView = (TextView) view.findViewById(R.id.timeTextView);
		holder.contentView = (TextView) view.findViewById(R.id.commentContentTextView);
		
		// A null or empty avatar URL falls back to the bundled default avatar instead of going to
		// the image loader.
		if(activity.comments.get(position).avatar != null && !activity.comments.get(position).avatar.equals("")){
			activity.imageLoader.a(activity.comments.get(position).avatar,holder.avatarView.headImage, activity.displayOptions);
		}else{
			holder.avatarView.headImage.setImageResource(R.drawable.new_avatar);
		}
		holder.avatarView.setUserType(activity.comments.get(position).userType);
		// Null fields leave whatever text the inflated layout already has.
		if(activity.comments.get(position).userName != null){
			holder.nameView.setText(activity.comments.get(position).userName);
		}
		if(activity.comments.get(position).createTime != null){
			holder.timeView.setText(activity.comments.get(position).createTime);
		}
		if(activity.comments.get(position).commentContent != null){
			holder.contentView.setText(activity.comments.get(position).commentContent);
		}
		view.setOnClickListener(new NoteCommentClickListener(this, position));
		return view;
	}
}
