/*
 * On click, starts TaskDetailActivity from the given activity and copies every key of the task
 * bundle captured at construction into the intent's extras.
 */
package com.bralatix.MyCars.GoogleMap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.Play.TaskDetailActivity;

final class TaskDetailClickListener implements View.OnClickListener{
	private NearbyActivityWithGoogle activity;
	private Bundle taskBundle;
	TaskDetailClickListener(NearbyActivityWithGoogle activity,Bundle taskBundle){
		this.activity = activity;
		this.taskBundle = taskBundle;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent00 = new Intent(activity, TaskDetailActivity.class);
		intent00.putExtras(taskBundle);
		activity.startActivity(intent00);
	}

}
