/*
 * Builds one row per comment in EventsDetailActivity.comments, reading the activity's list on
 * every call. Each bind fills avatar, name, text and time, and attaches fresh listeners:
 * CommentReplyClickListener on the whole row, and on the delete view a CommentDeleteClickListener
 * carrying the row position and the comment id.
 */
package com.bralatix.Find;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.javaBean.Task.TaskDetail.CommentData;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

/**
 * The comments of an event; a tap replies to one, one's own has a delete button.
 */
final class CommentAdapter extends BaseAdapter {
	private EventsDetailActivity activity;

	CommentAdapter(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// A null list counts as zero rows, so the adapter works before the first detail arrives.
		return activity.comments == null ? 0 : activity.comments.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.comments.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = activity.layoutInflater.inflate(R.layout.find_events_comment_item, null);
		CommentData comment = activity.comments.get(position);
		activity.imageLoader.a(comment.getAvatar(), (ImageView) convertView.findViewById(R.id.avatarImageView), activity.displayOptions);
		((TextView) convertView.findViewById(R.id.nameTextView)).setText(comment.getUserName());
		String content = comment.getCommentContent();
		// A comment that answers someone is prefixed with the reply string, the target's name and
		// a colon; for target X and text hi the row reads reply-string + X + ": hi".
		if (!TextUtils.isEmpty(comment.getReplyToUserName()))
			content = activity.getString(R.string.events_comment_reply) + comment.getReplyToUserName() + ": " + content;
		((TextView) convertView.findViewById(R.id.contentTextView)).setText(content);
		((TextView) convertView.findViewById(R.id.timeTextView)).setText(comment.getCreateTime());
		View deleteView = convertView.findViewById(R.id.deleteTextView);
		// Ownership is a plain name match against AppConfig.userName; TextUtils.equals also treats
		// two nulls as equal.
		boolean mine = TextUtils.equals(comment.getUserName(), AppConfig.userName);
		deleteView.setVisibility(mine ? View.VISIBLE : View.GONE);
		// The listeners are rebuilt on every bind because a recycled row would otherwise keep the
		// position and comment of the row it showed before; the delete listener is attached even
		// while the view is hidden.
		deleteView.setOnClickListener(new CommentDeleteClickListener(activity, position, comment.getTaskCommentId()));
		convertView.setOnClickListener(new CommentReplyClickListener(activity, comment));
		return convertView;
	}
}
