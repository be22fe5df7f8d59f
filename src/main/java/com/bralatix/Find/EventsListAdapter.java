/*
 * Binds the host fragment's task list to rows of the events list, each showing the author's
 * avatar, gender, name, task title, address, remaining time and a state badge. The adapter reads
 * the host's taskList, inflater, imageLoader and avatarOptions directly, so the host must set
 * these before the list is shown. Each bind attaches fresh avatar and row click listeners that
 * carry that row's task.
 */
package com.bralatix.Find;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.MyView.UserHeadRelativelayout;
import com.bralatix.javaBean.Task.TaskData;
import com.rocomo.R;

/**
 * 活动列表的适配器
 */
final class EventsListAdapter extends BaseAdapter {
	/**
	 * Shared with the click listeners, which reach the activity through it.
	 */
	final TaskListFragment host;

	EventsListAdapter(TaskListFragment host) {
		this.host = host;
	}

	@Override
	public final int getCount() {
		return host.taskList.size();
	}

	/**
	 * Returns null and id 0 for every row; row data is read from host.taskList by position
	 * instead.
	 */
	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		EventViewHolder holder;
		// Recycled rows take their holder from the tag; new rows are inflated and their views
		// looked up once.
		if (convertView == null) {
			holder = new EventViewHolder();
			convertView = host.inflater.inflate(R.layout.find_events_list_fragment_listview_item, null);
			holder.userHeadLayout = (UserHeadRelativelayout) convertView.findViewById(R.id.userHeadLayout);
			holder.genderImage = (ImageView) convertView.findViewById(R.id.genderImageView);
			holder.officialImage = (ImageView) convertView.findViewById(R.id.officialImageView);
			holder.nameText = (TextView) convertView.findViewById(R.id.nameTextView);
			holder.titleText = (TextView) convertView.findViewById(R.id.titleTextView);
			holder.positionText = (TextView) convertView.findViewById(R.id.positionTextView);
			holder.timeText = (TextView) convertView.findViewById(R.id.timeTextView);
			convertView.setTag(holder);
		} else {
			holder = (EventViewHolder) convertView.getTag();
		}

		TaskData data = host.taskList.get(position);
		
		// Reset first because a recycled row may still show the previous row's icon; sex values
		// other than 1 or 2 leave it hidden.
		holder.genderImage.setVisibility(View.GONE);
		if(data.getSex() == 1){
			holder.genderImage.setVisibility(View.VISIBLE);
			holder.genderImage.setImageResource(R.drawable.events_list_male);
		}else if(data.getSex() == 2){
			holder.genderImage.setVisibility(View.VISIBLE);
			holder.genderImage.setImageResource(R.drawable.events_list_female);
		}

		// A null field skips setText, leaving whatever text the view held before.
		if (data.getUserName() != null) {
			holder.nameText.setText(data.getUserName());
		}
		if (data.getTaskName() != null) {
			holder.titleText.setText(data.getTaskName());
		}
		if (data.getAddress() != null) {
			holder.positionText.setText(data.getAddress());
		}
		if(data.getIsExpired() == 1){
			holder.timeText.setText(R.string.events_time_expired);
		}else{
			// The fraction is truncated: 0.5 hours gives hour 0 and the "will" text, 5.9 gives 5
			// hours, 24.5 still gives 24 hours, and 50.2 gives 2 days 2 hours.
			double leftHourTime = data.getLeftHourTime();
			int hour = (int) leftHourTime;
			// Zero or negative time left shows the "now" text.
			if(leftHourTime <= 0){
				holder.timeText.setText(R.string.events_time_now);
			}else if(hour <= 0){
				holder.timeText.setText(R.string.events_time_will);
			}else if(hour <= 24){
				holder.timeText.setText(host.getString(R.string.events_time_text) + " " + hour + " " + host.getString(R.string.events_time_hour));
			}else{
				int day = hour / 24;
				hour = hour % 24;
				// Unlike the hours branch, this string has no spaces between its parts.
				holder.timeText.setText(host.getString(R.string.events_time_text) + day + host.getString(R.string.events_time_day) + hour + host.getString(R.string.events_time_hour));
			}
		}
		
		// Badge priority is finished over expired over unfinished; a task that is not expired and
		// whose finished flag is neither 1 nor 0 shows no badge.
		holder.officialImage.setVisibility(View.GONE);
		if(data.getIsFinished() == 1){
			holder.officialImage.setVisibility(View.VISIBLE);
			holder.officialImage.setImageResource(R.drawable.events_list_my_finish);
		}else if(data.getIsExpired() == 1){
			holder.officialImage.setVisibility(View.VISIBLE);
			holder.officialImage.setImageResource(R.drawable.events_list_my_expired);
		}else if(data.getIsFinished() == 0){
			holder.officialImage.setVisibility(View.VISIBLE);
			holder.officialImage.setImageResource(R.drawable.events_list_my_unfinish);
		}
		
		// 加载头像
		host.imageLoader.displayImage(data.getAvatar(), holder.userHeadLayout.headImage, host.avatarOptions);
		holder.userHeadLayout.setUserType(data.getUserType());
		
		// 点击头像的事件
		holder.userHeadLayout.setOnClickListener(new AvatarClickListener(this, data));
		
		// 点击进入详情页面的事件
		convertView.setOnClickListener(new EventItemClickListener(this, data));

		// The row and avatar listeners are replaced on every bind, so a recycled row always acts
		// on its current task.
		return convertView;
	}

}
