/*
 * Builds its three children in code: a 120 by 120 pixel avatar, the sender's name and the open
 * button, stacked vertically and centred. setAvatar and setUserName fill them in, and setListener
 * passes the button's taps to the caller.
 */
package com.bralatix.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.rocomo.R;

/**
 * The red packet shown over the club chat: the sender's avatar and name and an open button, whose
 * taps go to the listener set.
 */
public class LuckyMoneyDialog extends LinearLayout
{
	private final ImageView avatarView;
	private final TextView userNameView;
	private final Button openButton;

	public LuckyMoneyDialog(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundColor(getResources().getColor(R.color.luckymoney_red));
		avatarView = new ImageView(context);
		avatarView.setImageResource(R.drawable.new_avatar);
		addView(avatarView, new LayoutParams(120, 120));
		userNameView = new TextView(context);
		userNameView.setTextColor(getResources().getColor(R.color.luckymoney_yellow));
		addView(userNameView);
		openButton = new Button(context);
		// A fixed id lets a shared click listener recognise the open button.
		openButton.setId(R.id.lucky_money_open);
		openButton.setText(R.string.lucky_money_open);
		addView(openButton);
	}

	public void setListener(View.OnClickListener listener)
	{
		openButton.setOnClickListener(listener);
	}

	public void setAvatar(String avatar)
	{
		// The placeholder is set first, so a reused view does not keep showing an earlier avatar
		// when the new one is null or blank; those inputs stop here.
		avatarView.setImageResource(R.drawable.new_avatar);
		if (avatar != null && !avatar.trim().equals(""))
		{
			f_2.a().a(avatar, avatarView, new e_2().d());
		}
	}

	public void setUserName(String userName)
	{
		userNameView.setText(userName);
	}
}
