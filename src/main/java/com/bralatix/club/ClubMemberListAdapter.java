/*
 * Lists club members for the mention picker, filtered by name. members holds the full list and
 * shown holds the filtered copy read by getCount, getItem and getView; shown is rebuilt only in
 * notifyDataSetChanged, which setFilter calls after storing the new text.
 */
package com.bralatix.club;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.javaBean.Club.ClubMember;
import com.rocomo.R;

import java.util.ArrayList;

/**
 * The members to pick one to mention: those whose name contains the filter text.
 */
final class ClubMemberListAdapter extends BaseAdapter {
	private ClubMemberListActivity activity;
	private ArrayList<ClubMember> members;
	/**
	 * Empty until notifyDataSetChanged first runs, so the adapter reports no rows before that.
	 */
	private ArrayList<ClubMember> shown = new ArrayList<ClubMember>();
	private String filter = "";

	ClubMemberListAdapter(ClubMemberListActivity activity, ArrayList<ClubMember> members) {
		this.activity = activity;
		this.members = members;
	}

	final void setFilter(String filter) {
		this.filter = filter;
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		shown.clear();
		for (ClubMember member : members) {
			// Names match case-sensitively as substrings, and a member with a null name is never
			// shown; for example, filter "an" keeps "Dana" but not "ANNA".
			if (member.getUserName() != null && member.getUserName().contains(filter)) {
				shown.add(member);
			}
		}
		super.notifyDataSetChanged();
	}

	public int getCount() {
		return shown.size();
	}

	public ClubMember getItem(int position) {
		return shown.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_club_member, null);
			// The remove button is hidden once, when the row is inflated; recycled rows keep that
			// state because this adapter never shows it.
			convertView.findViewById(R.id.remove).setVisibility(View.GONE);
		}
		ClubMember member = shown.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(member.getUserName());
		f_2.a().a(member.getAvatar() == null || member.getAvatar().equals("") ? "drawable://2130838184" : member.getAvatar(),
				(ImageView) convertView.findViewById(R.id.head), new e_2().b(R.drawable.new_avatar).d());
		return convertView;
	}
}
