/*
 * Handles a task detail reply for EventsDetailActivity. On a success code with data, it copies the
 * task, join mode, comments and applicants into the activity, builds the list header once through
 * makeHeader, fills the header views and refreshes both adapters. The view holder is shared with
 * the activity, and its view fields stay null until the first successful reply. Finally, it shows
 * an empty notice under whichever tab is active when that tab's list is empty.
 */
package com.bralatix.Find;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.javaBean.Task.TaskData;
import com.bralatix.javaBean.Task.TaskDetail.CommentData;
import com.bralatix.javaBean.Task.TaskDetail.TaskDetailResponse;
import com.bralatix.javaBean.Task.TaskDetail.UserData;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import java.util.ArrayList;

/**
 * Shows the detail: the header (made with the first reply) and the comments or applicants below.
 */
final class TaskDetailSuccessListener implements Response.Listener<TaskDetailResponse> {
	private EventsDetailActivity activity;

	TaskDetailSuccessListener(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(TaskDetailResponse response) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.listView.p();
		// Any code other than SUCCESS_CODE, or a success without data, shows the server message
		// and leaves the previous task and lists as they were.
		if (!AppConfig.SUCCESS_CODE.equals(response.getCode()) || response.getData() == null) {
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		TaskData task = response.getData();
		activity.task = task;
		activity.selectedMode = task.getJoinMode();
		// Missing lists become empty ones, so the size checks below never meet null.
		activity.comments = task.getCommentList() != null ? task.getCommentList() : new ArrayList<CommentData>();
		activity.applicants = task.getApplyList() != null ? task.getApplyList() : new ArrayList<UserData>();
		DetailViewHolder holder = activity.viewHolder;
		// contentList is set only at the end of makeHeader, so it marks whether the header already
		// exists. Building it on every refresh would add duplicate headers.
		if (holder.contentList == null)
			makeHeader(holder);
		activity.imageLoader.a(task.getAvatar(), holder.avatarImage, activity.displayOptions);
		holder.nameText.setText(task.getUserName());
		holder.titleText.setText(task.getTaskName());
		holder.timeText.setText(task.getStartTime() + activity.getString(R.string.src_to) + task.getEndTime());
		holder.addressText.setText(task.getAddress());
		holder.contentText.setText(task.getContent());
		// The delete button shows only when the poster's name equals AppConfig.userName.
		// TextUtils.equals also counts two nulls as equal.
		boolean mine = TextUtils.equals(task.getUserName(), AppConfig.userName);
		holder.deleteButton.setVisibility(mine ? View.VISIBLE : View.GONE);
		// Join shows only for someone else's task that the user has not joined (isJoin 0) and that
		// has not expired (isExpired 0). For example, isJoin 1 or isExpired 1 hides it.
		holder.joinButton.setVisibility(!mine && task.getIsJoin() == 0 && task.getIsExpired() == 0 ? View.VISIBLE : View.GONE);
		activity.commentAdapter.notifyDataSetChanged();
		activity.applyAdapter.notifyDataSetChanged();
		// The visible underline tells which tab is active, and commentsLayout is the comment tab's
		// underline.
		boolean commentsShown = holder.commentsLayout.getVisibility() == View.VISIBLE;
		// Hidden first, so a refresh that now has items clears an earlier empty notice.
		holder.emptyView.setVisibility(View.GONE);
		// For example, on the comment tab with 0 comments the comment notice shows; on the apply
		// tab with 3 applicants nothing shows.
		if (commentsShown && activity.comments.size() == 0) {
			holder.emptyView.setVisibility(View.VISIBLE);
			holder.emptyText.setText(R.string.events_comment_null);
		} else if (!commentsShown && activity.applicants.size() == 0) {
			holder.emptyView.setVisibility(View.VISIBLE);
			holder.emptyText.setText(R.string.events_apply_null);
		}
	}

	/**
	 * Inflates the header and binds its views into the shared holder. It also collapses the
	 * expandable area, sends clicks to the activity, and attaches the header and comment adapter
	 * to the refresh view's inner ListView.
	 */
	private void makeHeader(DetailViewHolder holder) {
		View header = activity.layoutInflater.inflate(R.layout.find_events_detail_header, null);
		holder.avatarImage = (ImageView) header.findViewById(R.id.avatarImageView);
		holder.nameText = (TextView) header.findViewById(R.id.nameTextView);
		holder.titleText = (TextView) header.findViewById(R.id.titleTextView);
		holder.timeText = (TextView) header.findViewById(R.id.timeTextView);
		holder.addressText = (TextView) header.findViewById(R.id.positionTextView);
		holder.contentText = (TextView) header.findViewById(R.id.contentTextView);
		holder.commentTab = (LinearLayout) header.findViewById(R.id.commentTab);
		holder.applyTab = (LinearLayout) header.findViewById(R.id.applyTab);
		holder.commentTabText = (TextView) header.findViewById(R.id.commentTabText);
		holder.applyTabText = (TextView) header.findViewById(R.id.applyTabText);
		holder.commentsLayout = header.findViewById(R.id.commentUnderline);
		holder.applyLayout = header.findViewById(R.id.applyUnderline);
		holder.emptyView = header.findViewById(R.id.emptyLayout);
		holder.emptyText = (TextView) header.findViewById(R.id.emptyTextView);
		holder.deleteButton = (Button) header.findViewById(R.id.deleteButton);
		holder.locationButton = (Button) header.findViewById(R.id.locationButton);
		holder.joinButton = (Button) header.findViewById(R.id.joinButton);
		holder.expandToggle = (ImageView) header.findViewById(R.id.expandImageView);
		holder.expandContainer = (LinearLayout) header.findViewById(R.id.expandLayout);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.expandContainer.getLayoutParams();
		// The cast drops any fraction of collapsedHeight; for example, 120.7 becomes 120 px.
		params.height = (int) activity.collapsedHeight;
		holder.expandContainer.setLayoutParams(params);
		// The activity is the single click handler for these header controls and for the comment
		// button.
		View[] clickable = { holder.commentTab, holder.applyTab, holder.deleteButton, holder.locationButton,
				holder.joinButton, holder.expandToggle };
		for (View view : clickable)
			view.setOnClickListener(activity);
		activity.commentButton.setOnClickListener(activity);
		// addHeaderView runs before setAdapter, an order that older platform versions require for
		// list headers.
		holder.contentList = (ListView) activity.listView.findViewById(android.R.id.list);
		holder.contentList.addHeaderView(header);
		holder.contentList.setAdapter(activity.commentAdapter);
	}
}
