package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A #topic# in a share's text: a click opens the topic's share list (TopicActivity, extra "topic" with the #s).
 */
final class TopicSpan extends ClickableSpan
{
	private Context context;
	private String topic;

	TopicSpan(Context context, String topic)
	{
		this.context = context;
		this.topic = topic;
	}

	@Override
	public final void onClick(View widget)
	{
		Intent intent = new Intent();
		intent.setClassName(context, "com.bralatix.Share.TopicActivity");
		intent.putExtra("topic", topic);
		context.startActivity(intent);
	}
}
