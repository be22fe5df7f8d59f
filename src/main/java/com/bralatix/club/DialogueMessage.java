/*
 * Adapts the activity's member list to rows and routes remove taps to the handler. getView tags
 * each remove button with its row's ClubMember and sets this adapter as its listener. onClick
 * wraps that tag in a what-1 message, so the handler gets the member last bound to that row.
 */
package com.bralatix.club;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.javaBean.Club.ClubMember;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import java.util.ArrayList;

/**
 * The club's members, one row each (avatar and name). In managerMode each other member's row has
 * a remove button, which posts what 1 with the member to the handler.
 */
final class DialogueMessage extends BaseAdapter implements View.OnClickListener {
	private ClubMemberActivity activity;
	private ArrayList<ClubMember> members;
	private Handler handler;
	/**
	 * Package-visible and not final, so the activity can switch it; rows pick up a change only
	 * when they are next bound.
	 */
	boolean managerMode;

	DialogueMessage(ClubMemberActivity activity, ArrayList<ClubMember> members, Handler handler, boolean managerMode) {
		this.activity = activity;
		this.members = members;
		this.handler = handler;
		this.managerMode = managerMode;
	}

	public int getCount() {
		return members.size();
	}

	public Object getItem(int position) {
		return members.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_club_member, null);
		}
		ClubMember member = members.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(member.getUserName());
		f_2.a().a(member.getAvatar() == null || member.getAvatar().equals("") ? "drawable://2130838184" : member.getAvatar(),
				(ImageView) convertView.findViewById(R.id.head), new e_2().b(R.drawable.new_avatar).d());
		View remove = convertView.findViewById(R.id.remove);
		// Visibility is set on every bind, because a recycled row may have held another member;
		// the signed-in user's own row, matched by userId, never shows the button.
		remove.setVisibility(managerMode && !member.getUserId().equals(AppConfig.userData.getUserId()) ? View.VISIBLE : View.GONE);
		remove.setTag(member);
		remove.setOnClickListener(this);
		return convertView;
	}

	public void onClick(View v) {
		Message msg = handler.obtainMessage(1, v.getTag());
		handler.sendMessage(msg);
	}
}
