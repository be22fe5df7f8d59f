/*
 * Opens TaskDetailActivity from the nearby screen, forwarding the marker's Bundle as the intent
 * extras unchanged.
 */
package com.bralatix.Play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class TaskDetailOpenListener implements View.OnClickListener {
	
	private NearbyActivity activity;
	private Bundle extras;
	
	TaskDetailOpenListener(NearbyActivity activity, Bundle extras)
	{
		this.activity = activity;
		this.extras = extras;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, TaskDetailActivity.class);
		intent.putExtras(extras);
		activity.startActivity(intent);
	}
}
