/*
 * Applies UI updates to the publish screen from messages. Messages 100 and 200 write the "time"
 * string of the message bundle into the start and end time fields, and message 1 rechecks the
 * form. The form counts as complete only when title, content, start time, end time and location
 * are all non-empty; only then does the publish button get the activity as its click listener.
 */
package com.bralatix.Find;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rocomo.R;

final class PublishEventsHandler extends Handler {

	private PublishEventsActivity activity;

	PublishEventsHandler(PublishEventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			activity.startTimeText.setText(msg.getData().getString("time"));
			break;

		case 200:
			activity.endTimeText.setText(msg.getData().getString("time"));
			break;

		case 1:
			// Any empty field removes the click listener, so taps on the button do nothing until
			// the form is complete.
			if (TextUtils.isEmpty(activity.titleEditText.getText()) || TextUtils.isEmpty(activity.contentEditText.getText())
					|| TextUtils.isEmpty(activity.startTimeText.getText()) || TextUtils.isEmpty(activity.endTimeText.getText())
					|| TextUtils.isEmpty(activity.locationEditText.getText())) {
				activity.publishButton.setTextColor(activity.getResources().getColor(R.color.text_button_press));
				activity.publishButton.setOnClickListener(null);
			} else {
				activity.publishButton.setTextColor(activity.getResources().getColor(R.drawable.back_text_color));
				activity.publishButton.setOnClickListener(activity);
			}
			break;

		default:
			break;
		}
	}

}
